package com.ibm.aem.common.resource;

/**
 * A power domain of a BladeCenter.
 */
public class BladeCenterPowerDomain extends EnergyManagedResource {

    public BladeCenterPowerDomain() {
        super(ResourceType.BLADE_CENTER_POWER_DOMAIN, new ResourceCapabilities());
    }
}
