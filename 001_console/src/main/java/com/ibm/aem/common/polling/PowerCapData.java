package com.ibm.aem.common.polling;

/**
 * The power cap in force during a poll and its limits, in the collection's power unit; null
 * means "not reported" (TYPE_POWER_CAP_DATA).
 */
public class PowerCapData extends AbstractData {

    private Integer _pCap;
    private Integer _pCapMax;
    private Integer _pCapMin;
    private Integer _pCapSoftMin;

    public PowerCapData() {
    }

    public Integer getPCap() { return _pCap; }
    public void setPCap(Integer cap) { _pCap = cap; }

    public Integer getPCapMax() { return _pCapMax; }
    public void setPCapMax(Integer cap) { _pCapMax = cap; }

    public Integer getPCapMin() { return _pCapMin; }
    public void setPCapMin(Integer cap) { _pCapMin = cap; }

    public Integer getPCapSoftMin() { return _pCapSoftMin; }
    public void setPCapSoftMin(Integer cap) { _pCapSoftMin = cap; }
}
