/*
 * A RACK resource with basic capability flags that declares CostCalculatorI and LabelPowerInI.
 */
package com.ibm.aem.common.resource;

/**
 * A rack.
 */
public class Rack extends EnergyManagedResource implements CostCalculatorI, LabelPowerInI {

    public Rack() {
        super(ResourceType.RACK, new ResourceCapabilities());
    }
}
