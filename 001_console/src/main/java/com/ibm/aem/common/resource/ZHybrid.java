/*
 * A ZHYBRID resource with basic capability flags that declares CostCalculatorI and LabelPowerInI.
 */
package com.ibm.aem.common.resource;

/**
 * A hybrid mainframe ensemble.
 */
public class ZHybrid extends EnergyManagedResource implements CostCalculatorI, LabelPowerInI {

    public ZHybrid() {
        super(ResourceType.ZHYBRID, new ResourceCapabilities());
    }
}
