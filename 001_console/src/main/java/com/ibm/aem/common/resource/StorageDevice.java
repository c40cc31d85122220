package com.ibm.aem.common.resource;

/**
 * A storage device.
 */
public class StorageDevice extends EnergyManagedResource {

    private long _opsPerHr = -1L;

    public StorageDevice() {
        super(ResourceType.STORAGE_DEVICE, new ResourceCapabilities());
    }

    /** I/O operations per hour, -1 if not reported. */
    public long getOpsPerHr() { return _opsPerHr; }
    public void setOpsPerHr(long ops) { _opsPerHr = ops; }
}
