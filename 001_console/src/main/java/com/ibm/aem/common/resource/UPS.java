package com.ibm.aem.common.resource;

/**
 * An uninterruptible power supply. Battery readings of -1 mean "not reported".
 */
public class UPS extends PowerUnit {

    private float _batteryLifePercent = -1f;
    private float _batteryTemp = -1f;
    private long _batteryTimeRemaining = -1L;

    public UPS() {
        super(ResourceType.UPS);
    }

    public float getBatteryLifePercent() { return _batteryLifePercent; }
    public void setBatteryLifePercent(float percent) { _batteryLifePercent = percent; }

    /** Battery temperature, in the resource's thermal measurement unit. */
    public float getBatteryTemp() { return _batteryTemp; }
    public void setBatteryTemp(float temp) { _batteryTemp = temp; }

    /** Battery time remaining in minutes. */
    public long getBatteryTimeRemaining() { return _batteryTimeRemaining; }
    public void setBatteryTimeRemaining(long minutes) { _batteryTimeRemaining = minutes; }
}
