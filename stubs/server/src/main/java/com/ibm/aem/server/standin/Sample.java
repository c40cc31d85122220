/*
 * Stand-in for the energy-management server: one poll of one resource or group, its values kept
 * in watts and degrees Celsius (null = not measured), turned into the model's polling data in the
 * units a caller wants.
 */
package com.ibm.aem.server.standin;

import java.util.List;
import java.util.Set;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess.PowerUnitType;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess.ThermalUnitType;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.polling.ACPowerData;
import com.ibm.aem.common.polling.ACPowerDataOut;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractData.AbstractDataType;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.polling.CPUData;
import com.ibm.aem.common.polling.DCPowerDataIn;
import com.ibm.aem.common.polling.EnvironmentData;
import com.ibm.aem.common.polling.PowerCapData;
import com.ibm.aem.common.polling.PowerData;
import com.ibm.aem.common.util.DataConverter;

final class Sample {

    final long moid;
    final int start;
    final int stop;
    /** AC input, the AC input an external meter measured, DC input. */
    Float acIn;
    Float acInExternal;
    Float dcIn;
    Float output;
    /** True if the output is a server's DC output (TYPE_DC_POWER_DATA), else AC output. */
    boolean dcOutput;
    Float ambient;
    Float ambientExternal;
    Float exhaust;
    Float humidity;
    Float humidityExternal;
    Float dewPoint;
    Float dewPointExternal;
    Float cpu;
    Double cpuSpeed;
    /** The nominal processor speed in MHz. */
    Float cpuMHz;
    Integer pCap;
    Integer pCapMax;
    Integer pCapMin;
    Integer pCapSoftMin;

    Sample(long moid, int start, int stop) {
        this.moid = moid;
        this.start = start;
        this.stop = stop;
    }

    /** True if the poll measured nothing. */
    boolean isEmpty() {
        return acIn == null && acInExternal == null && dcIn == null && output == null && ambient == null
                && ambientExternal == null && exhaust == null && humidity == null && humidityExternal == null
                && dewPoint == null && dewPointExternal == null && cpu == null && pCapMax == null;
    }

    /** The input power, own or else external, or null. */
    Float input() {
        if (acIn != null || dcIn != null) {
            return (acIn != null ? acIn : 0f) + (dcIn != null ? dcIn : 0f);
        }
        return acInExternal;
    }

    /** The ambient temperature, own or else external, or null. */
    Float ambientTemp() {
        return ambient != null ? ambient : ambientExternal;
    }

    /**
     * The poll as polling data in the given units, with the events raised during it.
     *
     * @param types the kinds of data wanted, null for all
     */
    AbstractDataCollection toCollection(PowerUnitType power, ThermalUnitType thermal, List<EventData> events,
            Set<AbstractDataType> types) {
        AbstractDataCollection c = new AbstractDataCollection();
        c.setMoid(moid);
        c.setTimeStart(start);
        c.setTimeStop(stop);
        c.setPowerMeasurementUnit(power);
        c.setThermalMeasurementUnit(thermal);
        boolean btu = power == PowerUnitType.BTUHOUR;
        boolean fahrenheit = thermal == ThermalUnitType.FAHRENHEIT;
        if (acIn != null || acInExternal != null) {
            ACPowerData d = power(new ACPowerData(), acIn, btu);
            d.setAvgPowerExternal(watts(acInExternal, btu));
            c.setData(AbstractDataType.TYPE_AC_POWER_DATA, d);
        }
        if (dcIn != null) {
            c.setData(AbstractDataType.TYPE_DC_POWER_DATA_IN, power(new DCPowerDataIn(), dcIn, btu));
        }
        if (output != null) {
            c.setData(dcOutput ? AbstractDataType.TYPE_DC_POWER_DATA : AbstractDataType.TYPE_AC_POWER_DATA_OUT,
                    power(dcOutput ? new PowerData() : new ACPowerDataOut(), output, btu));
        }
        if (pCapMax != null) {
            PowerCapData d = new PowerCapData();
            d.setPCap(watts(pCap, btu));
            d.setPCapMax(watts(pCapMax, btu));
            d.setPCapMin(watts(pCapMin, btu));
            d.setPCapSoftMin(watts(pCapSoftMin, btu));
            c.setData(AbstractDataType.TYPE_POWER_CAP_DATA, d);
        }
        if (ambient != null || ambientExternal != null || exhaust != null || humidity != null
                || humidityExternal != null || dewPoint != null || dewPointExternal != null) {
            EnvironmentData d = new EnvironmentData();
            d.setAmbientTemp(degrees(ambient, fahrenheit));
            d.setAmbientTempMax(degrees(plus(ambient, 0.5f), fahrenheit));
            d.setAmbientTempMin(degrees(plus(ambient, -0.5f), fahrenheit));
            d.setAmbientTempExternal(degrees(ambientExternal, fahrenheit));
            d.setExhaustTemp(degrees(exhaust, fahrenheit));
            d.setExhaustTempMax(degrees(plus(exhaust, 0.8f), fahrenheit));
            d.setExhaustTempMin(degrees(plus(exhaust, -0.8f), fahrenheit));
            d.setHumidityPercentage(humidity);
            d.setHumidityPercentageMax(plus(humidity, 2f));
            d.setHumidityPercentageExternal(humidityExternal);
            d.setDewPoint(degrees(dewPoint, fahrenheit));
            d.setDewPointMax(degrees(plus(dewPoint, 0.5f), fahrenheit));
            d.setDewPointExternal(degrees(dewPointExternal, fahrenheit));
            c.setData(AbstractDataType.TYPE_ENVIRONMENT_DATA, d);
        }
        if (cpu != null) {
            CPUData d = new CPUData();
            d.setActualCPUutilization(cpu);
            d.setAverageCPU(cpuMHz != null ? Float.valueOf((float) (cpuMHz * cpuSpeed / 100)) : null);
            d.setLatentCPUutilization(Math.max(0f, 100f - cpu));
            d.setNominalCPU(cpuMHz);
            d.setEffectiveCpuSpeedInPercent(cpuSpeed);
            c.setData(AbstractDataType.TYPE_CPU_DATA, d);
        }
        for (EventData event : events) {
            AbstractData d = c.getData(event.getPollingType());
            if (d == null) {
                d = c.getData(AbstractDataType.UNINITIALIZED_VALUE);
                if (d == null) {
                    d = new AbstractData();
                    c.setData(AbstractDataType.UNINITIALIZED_VALUE, d);
                }
            }
            d.getEvents().add(event);
        }
        if (types != null) {
            for (AbstractDataType type : AbstractDataType.values()) {
                if (!types.contains(type)) {
                    c.setData(type, null);
                }
            }
        }
        return c;
    }

    private static <T extends PowerData> T power(T d, Float watts, boolean btu) {
        d.setAvgPower(watts(watts, btu));
        d.setMaxPower(watts(watts != null ? watts * 1.05f : null, btu));
        d.setMinPower(watts(watts != null ? watts * 0.95f : null, btu));
        return d;
    }

    private static Float plus(Float value, float delta) {
        return value != null ? value + delta : null;
    }

    static Float watts(Float watts, boolean btu) {
        return watts == null || !btu ? watts : Float.valueOf(DataConverter.convertWattsToBTUHours(watts));
    }

    static Integer watts(Integer watts, boolean btu) {
        return watts == null || !btu ? watts : Integer.valueOf(Math.round(DataConverter.convertWattsToBTUHours(watts)));
    }

    static Float degrees(Float celsius, boolean fahrenheit) {
        return celsius == null || !fahrenheit ? celsius : Float.valueOf(DataConverter.convertCelsiusToFahrenheit(celsius));
    }
}
