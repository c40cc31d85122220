/*
 * Five independent flags, all off by default because boolean fields start false, each filled
 * through its own setter. No setter checks one flag against another, so static and dynamic saving
 * can both read as enabled.
 */
package com.ibm.aem.common.resource;

/**
 * A resource's power saver state.
 */
public class PowerSaverSettings {

    private boolean _staticPowerSaverEnabled;
    private boolean _dynamicPowerSaverEnabled;
    private boolean _performanceBoostEnabled;
    /**
     * The inherited and derived flags are stored apart from the three saving flags, and setting
     * either leaves those untouched.
     */
    private boolean _settingInherited;
    private boolean _derived;

    public PowerSaverSettings() {
    }

    public boolean isStaticPowerSaverEnabled() { return _staticPowerSaverEnabled; }
    public void setStaticPowerSaverEnabled(boolean b) { _staticPowerSaverEnabled = b; }

    public boolean isDynamicPowerSaverEnabled() { return _dynamicPowerSaverEnabled; }
    public void setDynamicPowerSaverEnabled(boolean b) { _dynamicPowerSaverEnabled = b; }

    /** Dynamic saving favours performance. */
    public boolean isPerformanceBoostEnabled() { return _performanceBoostEnabled; }
    public void setPerformanceBoostEnabled(boolean b) { _performanceBoostEnabled = b; }

    public boolean isSettingInherited() { return _settingInherited; }
    public void setSettingInherited(boolean b) { _settingInherited = b; }

    /** The setting comes from a policy rather than from the resource itself. */
    public boolean isDerived() { return _derived; }
    public void setDerived(boolean b) { _derived = b; }
}
