/*
 * A SWITCH_DEVICE resource that carries only the basic capability flags.
 */
package com.ibm.aem.common.resource;

/**
 * A network switch.
 */
public class SwitchDevice extends EnergyManagedResource {

    public SwitchDevice() {
        super(ResourceType.SWITCH_DEVICE, new ResourceCapabilities());
    }
}
