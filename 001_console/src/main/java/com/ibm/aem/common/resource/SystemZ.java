/*
 * A SYSTEM_Z resource that carries ServerCapabilities, which the overridden getter casts back to.
 */
package com.ibm.aem.common.resource;

/**
 * A mainframe.
 */
public class SystemZ extends EnergyManagedResource {

    public SystemZ() {
        super(ResourceType.SYSTEM_Z, new ServerCapabilities());
    }

    @Override
    public ServerCapabilities getResourceCapabilities() {
        return (ServerCapabilities) super.getResourceCapabilities();
    }
}
