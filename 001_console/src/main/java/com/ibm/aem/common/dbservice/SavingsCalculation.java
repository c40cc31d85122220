package com.ibm.aem.common.dbservice;

/**
 * What power saving saved a resource over a period: energy in kWh, cost in the price currency,
 * actual and as it would have been with static, dynamic-power or dynamic-performance saving.
 * Null means "not known".
 */
public class SavingsCalculation {

    private Float _percentInSavingsMode;
    private Float _energySavings;
    private Float _costSavings;
    private Float _staticEnergySavings;
    private Float _staticCostSavings;
    private Float _dynamicPowerEnergySavings;
    private Float _dynamicPowerCostSavings;
    private Float _dynamicPerformanceEnergySavings;
    private Float _dynamicPerformanceCostSavings;

    public SavingsCalculation() {
    }

    /** Percentage of the period spent in a saving mode. */
    public Float getPercentInSavingsMode() { return _percentInSavingsMode; }
    public void setPercentInSavingsMode(Float v) { _percentInSavingsMode = v; }

    public Float getEnergySavings() { return _energySavings; }
    public void setEnergySavings(Float v) { _energySavings = v; }

    public Float getCostSavings() { return _costSavings; }
    public void setCostSavings(Float v) { _costSavings = v; }

    public Float getStaticEnergySavings() { return _staticEnergySavings; }
    public void setStaticEnergySavings(Float v) { _staticEnergySavings = v; }

    public Float getStaticCostSavings() { return _staticCostSavings; }
    public void setStaticCostSavings(Float v) { _staticCostSavings = v; }

    public Float getDynamicPowerEnergySavings() { return _dynamicPowerEnergySavings; }
    public void setDynamicPowerEnergySavings(Float v) { _dynamicPowerEnergySavings = v; }

    public Float getDynamicPowerCostSavings() { return _dynamicPowerCostSavings; }
    public void setDynamicPowerCostSavings(Float v) { _dynamicPowerCostSavings = v; }

    public Float getDynamicPerformanceEnergySavings() { return _dynamicPerformanceEnergySavings; }
    public void setDynamicPerformanceEnergySavings(Float v) { _dynamicPerformanceEnergySavings = v; }

    public Float getDynamicPerformanceCostSavings() { return _dynamicPerformanceCostSavings; }
    public void setDynamicPerformanceCostSavings(Float v) { _dynamicPerformanceCostSavings = v; }
}
