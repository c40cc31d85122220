package com.ibm.aem.common.resource;

import com.ibm.aem.common.polling.AbstractData;

/**
 * A resource's power cap: whether it is on, its value and limits (watts; on a resource model, in
 * its power unit), and whether it caps input (AC) or output (DC) power.
 */
public class PowerCapSettings {

    private boolean _enabled;
    private int _pCap;
    private int _pCapMax;
    private int _pCapMin;
    private int _pCapSoftMin;
    private AbstractData.AbstractDataType _powerCapType = AbstractData.AbstractDataType.TYPE_AC_POWER_DATA;

    public PowerCapSettings() {
    }

    public boolean isEnabled() { return _enabled; }
    public void setEnabled(boolean enabled) { _enabled = enabled; }

    public int getPCap() { return _pCap; }
    public void setPCap(int watts) { _pCap = watts; }

    public int getPCapMax() { return _pCapMax; }
    public void setPCapMax(int watts) { _pCapMax = watts; }

    public int getPCapMin() { return _pCapMin; }
    public void setPCapMin(int watts) { _pCapMin = watts; }

    /** The minimum guaranteed cap. */
    public int getPCapSoftMin() { return _pCapSoftMin; }
    public void setPCapSoftMin(int watts) { _pCapSoftMin = watts; }

    /** TYPE_DC_POWER_DATA when the cap is on output power, TYPE_AC_POWER_DATA when on input power. */
    public AbstractData.AbstractDataType getPowerCapType() { return _powerCapType; }
    public void setPowerCapType(AbstractData.AbstractDataType type) { _powerCapType = type; }
}
