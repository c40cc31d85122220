package com.ibm.aem.common.polling;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess;

import java.util.EnumMap;
import java.util.Map;

/**
 * One poll of one resource (or group): its time span and the data of each kind, with the units
 * the values are expressed in. The data filed under a type must be of the matching class:
 * TYPE_AC_POWER_DATA ACPowerData, TYPE_AC_POWER_DATA_OUT ACPowerDataOut, TYPE_DC_POWER_DATA
 * PowerData, TYPE_DC_POWER_DATA_IN DCPowerDataIn, TYPE_POWER_CAP_DATA PowerCapData,
 * TYPE_ENVIRONMENT_DATA EnvironmentData, TYPE_CPU_DATA CPUData, UNINITIALIZED_VALUE any (events
 * that belong to no reading).
 */
public class AbstractDataCollection {

    private long _moid;
    private int _timeStart;
    private int _timeStop;
    private GlobalSettingsAccess.PowerUnitType _powerMeasurementUnit = GlobalSettingsAccess.PowerUnitType.WATTS;
    private GlobalSettingsAccess.ThermalUnitType _thermalMeasurementUnit = GlobalSettingsAccess.ThermalUnitType.CELSIUS;
    private final Map<AbstractData.AbstractDataType, AbstractData> _data =
            new EnumMap<AbstractData.AbstractDataType, AbstractData>(AbstractData.AbstractDataType.class);

    public AbstractDataCollection() {
    }

    /** The data of a kind, or null if the poll has none. */
    public AbstractData getData(AbstractData.AbstractDataType type) { return _data.get(type); }
    /** Files data under a kind; null removes it. */
    public void setData(AbstractData.AbstractDataType type, AbstractData data) {
        if (data == null) {
            _data.remove(type);
        } else {
            _data.put(type, data);
        }
    }

    /** The input power: AC input, or DC input for a DC-fed resource; null if neither. */
    public PowerData getInputData() {
        PowerData pd = (PowerData) getData(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA);
        return pd != null ? pd : (PowerData) getData(AbstractData.AbstractDataType.TYPE_DC_POWER_DATA_IN);
    }

    /** The output power: AC output, or DC output (a server's); null if neither. */
    public PowerData getOutputData() {
        PowerData pd = (PowerData) getData(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA_OUT);
        return pd != null ? pd : (PowerData) getData(AbstractData.AbstractDataType.TYPE_DC_POWER_DATA);
    }

    public long getMoid() { return _moid; }
    public void setMoid(long moid) { _moid = moid; }

    /** Epoch seconds at which the poll interval starts. */
    public int getTimeStart() { return _timeStart; }
    public void setTimeStart(int seconds) { _timeStart = seconds; }

    /** Epoch seconds at which the poll interval ends (equal to the start for a single sample). */
    public int getTimeStop() { return _timeStop; }
    public void setTimeStop(int seconds) { _timeStop = seconds; }

    /** The unit of the power values (watts unless set). */
    public GlobalSettingsAccess.PowerUnitType getPowerMeasurementUnit() { return _powerMeasurementUnit; }
    public void setPowerMeasurementUnit(GlobalSettingsAccess.PowerUnitType unit) { _powerMeasurementUnit = unit; }

    /** The unit of the temperatures (Celsius unless set). */
    public GlobalSettingsAccess.ThermalUnitType getThermalMeasurementUnit() { return _thermalMeasurementUnit; }
    public void setThermalMeasurementUnit(GlobalSettingsAccess.ThermalUnitType unit) { _thermalMeasurementUnit = unit; }
}
