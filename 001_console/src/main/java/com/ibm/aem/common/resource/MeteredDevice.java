package com.ibm.aem.common.resource;

/**
 * A device known only through the meters attached to it.
 */
public class MeteredDevice extends EnergyManagedResource implements CostCalculatorI, LabelPowerInI {

    private boolean _isComputerSystem;

    public MeteredDevice() {
        super(ResourceType.METERED_DEVICE, new ResourceCapabilities());
    }

    public boolean getIsComputerSystem() { return _isComputerSystem; }

    /** Adds a cooling unit to the ones that cool this device. */
    public void addCoolingReference(long moid) { getCoolingReferences().add(moid); }
}
