package com.ibm.aem.common.resource;

/**
 * A sensor that measures one quantity. Its last value is in the resource's measurement unit for
 * that quantity; a voltage of -1 means the global setting applies.
 */
public class PhysicalSensor extends EnergyManagedResource {

    /** What a sensor measures. */
    public enum SensorType {
        TYPE_TEMPERATURE, TYPE_HUMIDITY, TYPE_DEW_POINT, TYPE_POWER_CONSUMPTION, TYPE_CURRENT, TYPE_VOLTAGE
    }

    private SensorType _sensorType = SensorType.TYPE_TEMPERATURE;
    private float _lastValue = -1f;
    private float _voltage = -1f;

    public PhysicalSensor() {
        super(ResourceType.SENSOR, new ResourceCapabilities());
    }

    public SensorType getSensorType() { return _sensorType; }
    public void setSensorType(SensorType sensorType) { _sensorType = sensorType; }

    public float getLastValue() { return _lastValue; }
    public void setLastValue(float value) { _lastValue = value; }

    public float getVoltage() { return _voltage; }
    /** Null clears the value (-1). */
    public void setVoltage(Float voltage) { _voltage = voltage != null ? voltage : -1f; }
}
