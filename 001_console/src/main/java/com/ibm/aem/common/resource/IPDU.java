package com.ibm.aem.common.resource;

/**
 * An intelligent power distribution unit.
 */
public class IPDU extends PowerUnit {

    public IPDU() {
        super(ResourceType.IPDU);
    }
}
