/*
 * Plain holder for thirteen boxed environment readings of one poll, each starting null and set
 * independently by its setter. The values carry no unit of their own: the temperatures and dew
 * points depend on the thermal unit of the AbstractDataCollection they are filed in, so moving
 * this object to another collection needs the unit carried along. The setters store values as
 * given, with no check that a minimum stays below its maximum.
 */
package com.ibm.aem.common.polling;

/**
 * Temperature, dew point and humidity readings of a poll (temperatures in the collection's
 * thermal unit, humidity in percent); null means "not measured" (TYPE_ENVIRONMENT_DATA).
 */
public class EnvironmentData extends AbstractData {

    /**
     * Ambient readings come in four: the reading itself, an external reading, and the poll's
     * maximum and minimum. Exhaust has no external reading, and dew point and humidity have no
     * minimum.
     */
    private Float _ambientTemp;
    private Float _ambientTempExternal;
    private Float _ambientTempMax;
    private Float _ambientTempMin;
    private Float _exhaustTemp;
    private Float _exhaustTempMax;
    private Float _exhaustTempMin;
    /**
     * Dew point is a temperature, so it follows the collection's thermal unit just as the ambient
     * and exhaust values do, and any unit conversion must include it.
     */
    private Float _dewPoint;
    private Float _dewPointExternal;
    private Float _dewPointMax;
    /**
     * Humidity stays in percent whatever the collection's thermal unit is set to.
     */
    private Float _humidityPercentage;
    private Float _humidityPercentageExternal;
    private Float _humidityPercentageMax;

    public EnvironmentData() {
    }

    /**
     * Each getter returns the stored reference as it is. A null means not measured, and unboxing
     * it throws NullPointerException.
     */
    public Float getAmbientTemp() { return _ambientTemp; }
    public void setAmbientTemp(Float value) { _ambientTemp = value; }

    public Float getAmbientTempExternal() { return _ambientTempExternal; }
    public void setAmbientTempExternal(Float value) { _ambientTempExternal = value; }

    public Float getAmbientTempMax() { return _ambientTempMax; }
    public void setAmbientTempMax(Float value) { _ambientTempMax = value; }

    public Float getAmbientTempMin() { return _ambientTempMin; }
    public void setAmbientTempMin(Float value) { _ambientTempMin = value; }

    public Float getExhaustTemp() { return _exhaustTemp; }
    public void setExhaustTemp(Float value) { _exhaustTemp = value; }

    public Float getExhaustTempMax() { return _exhaustTempMax; }
    public void setExhaustTempMax(Float value) { _exhaustTempMax = value; }

    public Float getExhaustTempMin() { return _exhaustTempMin; }
    public void setExhaustTempMin(Float value) { _exhaustTempMin = value; }

    public Float getDewPoint() { return _dewPoint; }
    public void setDewPoint(Float value) { _dewPoint = value; }

    public Float getDewPointExternal() { return _dewPointExternal; }
    public void setDewPointExternal(Float value) { _dewPointExternal = value; }

    public Float getDewPointMax() { return _dewPointMax; }
    public void setDewPointMax(Float value) { _dewPointMax = value; }

    public Float getHumidityPercentage() { return _humidityPercentage; }
    public void setHumidityPercentage(Float value) { _humidityPercentage = value; }

    public Float getHumidityPercentageExternal() { return _humidityPercentageExternal; }
    public void setHumidityPercentageExternal(Float value) { _humidityPercentageExternal = value; }

    public Float getHumidityPercentageMax() { return _humidityPercentageMax; }
    public void setHumidityPercentageMax(Float value) { _humidityPercentageMax = value; }
}
