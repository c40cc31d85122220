/*
 * Plain holder for one poll's processor readings with no logic between the fields; it inherits the
 * event list from AbstractData, so events about the processor travel with these values.
 */
package com.ibm.aem.common.polling;

/**
 * Processor readings of a poll (percentages); null means "not measured" (TYPE_CPU_DATA).
 */
public class CPUData extends AbstractData {

    private Float _actualCPUutilization;
    private Float _latentCPUutilization;
    private Float _averageCPU;
    private Float _nominalCPU;
    /**
     * Held as a Double, unlike the Float readings above, so code that treats all five alike must
     * convert it.
     */
    private Double _effectiveCpuSpeedInPercent;

    public CPUData() {
    }

    /**
     * Unboxing a null result into a float throws NullPointerException, so test for null first.
     */
    public Float getActualCPUutilization() { return _actualCPUutilization; }
    public void setActualCPUutilization(Float value) { _actualCPUutilization = value; }

    public Float getLatentCPUutilization() { return _latentCPUutilization; }
    public void setLatentCPUutilization(Float value) { _latentCPUutilization = value; }

    public Float getAverageCPU() { return _averageCPU; }
    public void setAverageCPU(Float value) { _averageCPU = value; }

    public Float getNominalCPU() { return _nominalCPU; }
    public void setNominalCPU(Float value) { _nominalCPU = value; }

    public Double getEffectiveCpuSpeedInPercent() { return _effectiveCpuSpeedInPercent; }
    public void setEffectiveCpuSpeedInPercent(Double value) { _effectiveCpuSpeedInPercent = value; }
}
