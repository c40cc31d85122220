package com.ibm.aem.common.resource;

/**
 * A metering unit (a meter that measures other devices).
 */
public class MeteringUnit extends EnergyManagedResource {

    private boolean _displayPollingData;

    public MeteringUnit() {
        super(ResourceType.METERING_UNIT, new ResourceCapabilities());
    }

    /** True if the unit's own polling data is shown. */
    public boolean displayPollingData() { return _displayPollingData; }
    public void setDisplayPollingData(boolean display) { _displayPollingData = display; }
}
