package com.ibm.aem.common.polling;

/**
 * Power readings of a poll, in the collection's power unit; null means "not measured". A plain
 * PowerData is filed as TYPE_DC_POWER_DATA (a server's DC output).
 */
public class PowerData extends AbstractData {

    private Float _avgPower;
    private Float _maxPower;
    private Float _minPower;
    private Float _auxPower;

    public PowerData() {
    }

    public Float getAvgPower() { return _avgPower; }
    public void setAvgPower(Float power) { _avgPower = power; }

    public Float getMaxPower() { return _maxPower; }
    public void setMaxPower(Float power) { _maxPower = power; }

    public Float getMinPower() { return _minPower; }
    public void setMinPower(Float power) { _minPower = power; }

    public Float getAuxPower() { return _auxPower; }
    public void setAuxPower(Float power) { _auxPower = power; }
}
