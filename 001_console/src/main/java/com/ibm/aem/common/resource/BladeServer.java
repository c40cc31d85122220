package com.ibm.aem.common.resource;

/**
 * A blade server in a BladeCenter.
 */
public class BladeServer extends Server {

    public BladeServer() {
        super(ResourceType.BLADE_SERVER);
    }
}
