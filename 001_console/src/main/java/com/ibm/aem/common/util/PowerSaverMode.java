package com.ibm.aem.common.util;

/**
 * A power saver mode; for DYNAMIC, whether it favours performance over saving.
 */
public class PowerSaverMode {

    /** The power saver modes. */
    public enum PowerSaverValue { UNKNOWN, INHERIT, STATIC_POWER_SAVER, STATIC_HIGH_PERFORMANCE, DYNAMIC }

    private PowerSaverValue _powerSaverValue = PowerSaverValue.UNKNOWN;
    private boolean _favorPerformance;

    public PowerSaverMode() {
    }

    public PowerSaverValue getPowerSaverValue() { return _powerSaverValue; }
    public void setPowerSaverValue(PowerSaverValue value) { _powerSaverValue = value; }

    public boolean isFavorPerformance() { return _favorPerformance; }
    public void setFavorPerformance(boolean favorPerformance) { _favorPerformance = favorPerformance; }
}
