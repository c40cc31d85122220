package com.ibm.aem.common.resource;

/**
 * A group of outlets of a power unit; its first resource reference is the powered device.
 * Amperage of -1 means "not reported"; a voltage of -1 means the global setting applies.
 */
public class PowerUnitOutletGroup extends EnergyManagedResource {

    private int _amperageCapacity = -1;
    private int _amperageUsed = -1;
    private float _voltage = -1f;

    public PowerUnitOutletGroup() {
        super(ResourceType.IPDU_OUTLET_GROUP, new ResourceCapabilities());
    }

    public int getAmperageCapacity() { return _amperageCapacity; }
    public void setAmperageCapacity(int amps) { _amperageCapacity = amps; }

    public int getAmperageUsed() { return _amperageUsed; }
    public void setAmperageUsed(int amps) { _amperageUsed = amps; }

    public float getVoltage() { return _voltage; }
    /** Null clears the value (-1). */
    public void setVoltage(Float voltage) { _voltage = voltage != null ? voltage : -1f; }
}
