package com.ibm.aem.common.polling;

/**
 * AC input power (TYPE_AC_POWER_DATA), with the value an external meter measured.
 */
public class ACPowerData extends PowerData {

    private Float _avgPowerExternal;

    public ACPowerData() {
    }

    public Float getAvgPowerExternal() { return _avgPowerExternal; }
    public void setAvgPowerExternal(Float power) { _avgPowerExternal = power; }
}
