package com.ibm.aem.common.resource;

/**
 * A power distribution unit (the base of IPDU and UPS). Amperage of -1 means "not reported".
 */
public class PowerUnit extends EnergyManagedResource implements CostCalculatorI {

    private int _amperageCapacity = -1;
    private int _amperageUsed = -1;

    protected PowerUnit(ResourceType type) {
        super(type, new ResourceCapabilities());
    }

    public int getAmperageCapacity() { return _amperageCapacity; }
    public void setAmperageCapacity(int amps) { _amperageCapacity = amps; }

    public int getAmperageUsed() { return _amperageUsed; }
    public void setAmperageUsed(int amps) { _amperageUsed = amps; }
}
