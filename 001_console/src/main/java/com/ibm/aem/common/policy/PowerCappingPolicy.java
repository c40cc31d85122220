package com.ibm.aem.common.policy;

/**
 * A policy that caps power, either to an absolute value in watts or to a percentage.
 */
public class PowerCappingPolicy extends PowerPolicy {

    /** How the cap is given; OFF removes it. */
    public enum PowerCapType { OFF, ABSOLUTE, PERCENT }

    /** Whether the cap applies to input or output power. */
    public enum PowerCapPowerType { INPUT, OUTPUT }

    private PowerCapType _powerCapType = PowerCapType.OFF;
    private PowerCapPowerType _powerCapPowerType = PowerCapPowerType.INPUT;
    private int _absolutePowerCap;
    private int _percentPowerCap;

    public PowerCappingPolicy() {
    }

    public PowerCapType getPowerCapType() { return _powerCapType; }
    public void setPowerCapType(PowerCapType type) { _powerCapType = type; }

    public PowerCapPowerType getPowerCapPowerType() { return _powerCapPowerType; }
    public void setPowerCapPowerType(PowerCapPowerType type) { _powerCapPowerType = type; }

    /** The cap in watts (for ABSOLUTE). */
    public int getAbsolutePowerCap() { return _absolutePowerCap; }
    public void setAbsolutePowerCap(int watts) { _absolutePowerCap = watts; }

    /** The cap in percent (for PERCENT). */
    public int getPercentPowerCap() { return _percentPowerCap; }
    public void setPercentPowerCap(int percent) { _percentPowerCap = percent; }
}
