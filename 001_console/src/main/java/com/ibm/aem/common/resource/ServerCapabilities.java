/*
 * Extends the basic capability flags with what a server-like resource supports: power capping,
 * static and dynamic power saving, inheriting the saver setting, and performance boost. It also
 * records which readings the resource reports, such as power cycles, CPU utilisation, output power
 * and I/O drawer power. Every boolean starts false and both enums start at NO_SUPPORT, so an unset
 * capability reads as unsupported. Server, ProcessorPool and SystemZ hand an instance to their
 * superclass and read it back through their cast getters.
 */
package com.ibm.aem.common.resource;

/**
 * The capabilities of a server-like resource: power capping, power saving and what it reports.
 * All false (and NO_SUPPORT) until set.
 */
public class ServerCapabilities extends ResourceCapabilities {

    /** How far the user can change the power cap. */
    public enum PowerCappingCapability { NO_SUPPORT, VIEW_AND_SET_INDIRECT, FULL_SUPPORT }

    /** Whether the server reports the power of an I/O drawer. */
    public enum IoDrawerCapability { NO_SUPPORT, SUPPORTED }

    private boolean _canUserViewPowerCap;
    private boolean _canUserSetPowerCap;
    private boolean _softPowerCappingCapable;
    private boolean _powerSaverCapable;
    private boolean _powerSavingsCapable;
    private boolean _pSavInheritCapable;
    private boolean _perfBoostCapable;
    private boolean _powerCycleInfoCapable;
    private boolean _cpuUtilizationCapable;
    private boolean _outputPowerCapable;
    private boolean _rackPowerManaged;
    /**
     * The enum fields default to NO_SUPPORT rather than null, so callers can compare them without
     * a null check unless a setter stores null.
     */
    private PowerCappingCapability _powerCappingCapability = PowerCappingCapability.NO_SUPPORT;
    private IoDrawerCapability _ioDrawerCapability = IoDrawerCapability.NO_SUPPORT;

    public ServerCapabilities() {
    }

    /**
     * Viewing and setting the cap are separate flags, and nothing here makes one imply the other,
     * so callers that need both must check both.
     */
    public boolean canUserViewPowerCap() { return _canUserViewPowerCap; }
    public void setCanUserViewPowerCap(boolean b) { _canUserViewPowerCap = b; }

    public boolean canUserSetPowerCap() { return _canUserSetPowerCap; }
    public void setCanUserSetPowerCap(boolean b) { _canUserSetPowerCap = b; }

    public boolean isSoftPowerCappingCapable() { return _softPowerCappingCapable; }
    public void setSoftPowerCappingCapable(boolean b) { _softPowerCappingCapable = b; }

    /** Static power saver. */
    public boolean isPowerSaverCapable() { return _powerSaverCapable; }
    public void setPowerSaverCapable(boolean b) { _powerSaverCapable = b; }

    /** Dynamic power saving. */
    public boolean isPowerSavingsCapable() { return _powerSavingsCapable; }
    public void setPowerSavingsCapable(boolean b) { _powerSavingsCapable = b; }

    /** The power saver setting can be inherited. */
    public boolean isPSavInheritCapable() { return _pSavInheritCapable; }
    public void setPSavInheritCapable(boolean b) { _pSavInheritCapable = b; }

    public boolean isPerfBoostCapable() { return _perfBoostCapable; }
    public void setPerfBoostCapable(boolean b) { _perfBoostCapable = b; }

    public boolean isPowerCycleInfoCapable() { return _powerCycleInfoCapable; }
    public void setPowerCycleInfoCapable(boolean b) { _powerCycleInfoCapable = b; }

    public boolean isCpuUtilizationCapable() { return _cpuUtilizationCapable; }
    public void setCpuUtilizationCapable(boolean b) { _cpuUtilizationCapable = b; }

    public boolean isOutputPowerCapable() { return _outputPowerCapable; }
    public void setOutputPowerCapable(boolean b) { _outputPowerCapable = b; }

    public boolean isRackPowerManaged() { return _rackPowerManaged; }

    /**
     * The capping level grades how far capping is supported, and it is stored independently of the
     * two user permission flags above.
     */
    public PowerCappingCapability getPowerCappingCapability() { return _powerCappingCapability; }
    public void setPowerCappingCapability(PowerCappingCapability c) { _powerCappingCapability = c; }

    public IoDrawerCapability getIoDrawerCapability() { return _ioDrawerCapability; }
    public void setIoDrawerCapability(IoDrawerCapability c) { _ioDrawerCapability = c; }
}
