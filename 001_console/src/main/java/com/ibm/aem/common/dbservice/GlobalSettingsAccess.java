package com.ibm.aem.common.dbservice;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.console.util.AemConsoleActivator;

/**
 * The global energy settings. One instance is shared: the energy DB service keeps it and hands it
 * out through {@link AemDBServiceI#getGlobalSettings()}, which {@link #getInstance()} returns.
 * <p>
 * Persistence: each setter stores its value and then calls {@link #store(String, String)}, which
 * the DB service's subclass implements to save the value (an AEMException it throws reaches the
 * caller). At start the DB service hands the saved values back through
 * {@link #load(String, String)}. The setting names are those of the setters ("priceKWh", …,
 * "promptUser"); the texts are String.valueOf of the values (enum names for the units).
 * <p>
 * The GUI refresh interval and the units take effect only after a restart: the setters change the
 * stored value (the *FromStorage getters), while getPowerUnits and getThermalUnits keep the value
 * loaded at start.
 */
public abstract class GlobalSettingsAccess {

    /** Power units; the int codes are for selection lists. */
    public enum PowerUnitType {
        WATTS(0), BTUHOUR(1);

        private final int _code;

        PowerUnitType(int code) { _code = code; }

        public int getUnitType() { return _code; }

        /** The unit of a code; null for null or an unknown code. */
        public static PowerUnitType convert(Integer code) {
            for (PowerUnitType t : values()) {
                if (code != null && t._code == code) {
                    return t;
                }
            }
            return null;
        }
    }

    /** Temperature units; the int codes are for selection lists. */
    public enum ThermalUnitType {
        CELSIUS(0), FAHRENHEIT(1);

        private final int _code;

        ThermalUnitType(int code) { _code = code; }

        public int getUnitType() { return _code; }

        /** The unit of a code; null for null or an unknown code. */
        public static ThermalUnitType convert(Integer code) {
            for (ThermalUnitType t : values()) {
                if (code != null && t._code == code) {
                    return t;
                }
            }
            return null;
        }
    }

    public static final String DEFAULT_CURRENCY_TYPE = "USD";
    public static final Boolean DEFAULT_POLLING_ACTIVE = Boolean.TRUE;
    public static final Boolean DEFAULT_PROMPT_USER = Boolean.TRUE;
    public static final PowerUnitType DEFAULT_POWER_UNITS = PowerUnitType.WATTS;
    public static final ThermalUnitType DEFAULT_THERMAL_UNITS = ThermalUnitType.CELSIUS;

    private Float _priceKWh = 0.0f;
    private Float _coolingRateMultiplier = 1.5f;
    private Float _powerFactor = 0.707f;
    private String _currencyType = DEFAULT_CURRENCY_TYPE;
    private Integer _pollingInterval = 5;
    private Boolean _pollingActive = DEFAULT_POLLING_ACTIVE;
    private Integer _guiRefreshInterval = 1;
    private Float _voltage = 220.0f;
    private Integer _retainDataDuration = 365;
    private PowerUnitType _powerUnits = DEFAULT_POWER_UNITS;
    private ThermalUnitType _thermalUnits = DEFAULT_THERMAL_UNITS;
    private Boolean _promptUser = DEFAULT_PROMPT_USER;
    private PowerUnitType _powerUnitsInEffect = DEFAULT_POWER_UNITS;
    private ThermalUnitType _thermalUnitsInEffect = DEFAULT_THERMAL_UNITS;

    /** Settings with the default values. */
    public GlobalSettingsAccess() {
    }

    /** The shared settings of the energy DB service, or null while that service is absent. */
    public static GlobalSettingsAccess getInstance() {
        if (AemConsoleActivator.getServices() == null || AemConsoleActivator.getServices().getAemDBService() == null) {
            return null;
        }
        return AemConsoleActivator.getServices().getAemDBService().getGlobalSettings();
    }

    /**
     * Saves a value that a setter has just stored.
     *
     * @param name the setting's name
     * @param text the value as text
     * @throws AEMException if the value cannot be saved
     */
    protected abstract void store(String name, String text) throws AEMException;

    /**
     * Sets a saved value without saving it again; for the units, also the value in effect.
     * Unknown names are ignored.
     *
     * @throws IllegalArgumentException if the text is not a value of the setting's type
     */
    public void load(String name, String text) {
        if ("priceKWh".equals(name)) {
            _priceKWh = Float.valueOf(text);
        } else if ("coolingRateMultiplier".equals(name)) {
            _coolingRateMultiplier = Float.valueOf(text);
        } else if ("powerFactor".equals(name)) {
            _powerFactor = Float.valueOf(text);
        } else if ("currencyType".equals(name)) {
            _currencyType = text;
        } else if ("pollingInterval".equals(name)) {
            _pollingInterval = Integer.valueOf(text);
        } else if ("pollingActive".equals(name)) {
            _pollingActive = Boolean.valueOf(text);
        } else if ("guiRefreshInterval".equals(name)) {
            _guiRefreshInterval = Integer.valueOf(text);
        } else if ("voltage".equals(name)) {
            _voltage = Float.valueOf(text);
        } else if ("retainDataDuration".equals(name)) {
            _retainDataDuration = Integer.valueOf(text);
        } else if ("powerUnits".equals(name)) {
            _powerUnits = PowerUnitType.valueOf(text);
            _powerUnitsInEffect = _powerUnits;
        } else if ("thermalUnits".equals(name)) {
            _thermalUnits = ThermalUnitType.valueOf(text);
            _thermalUnitsInEffect = _thermalUnits;
        } else if ("promptUser".equals(name)) {
            _promptUser = Boolean.valueOf(text);
        }
    }

    /** Default price per kWh. */
    public Float getPriceKWh() { return _priceKWh; }
    public void setPriceKWh(Float price) throws AEMException {
        _priceKWh = price;
        store("priceKWh", String.valueOf(price));
    }

    public Float getCoolingRateMultiplier() { return _coolingRateMultiplier; }
    public void setCoolingRateMultiplier(Float multiplier) throws AEMException {
        _coolingRateMultiplier = multiplier;
        store("coolingRateMultiplier", String.valueOf(multiplier));
    }

    public Float getPowerFactor() { return _powerFactor; }
    public void setPowerFactor(Float powerFactor) throws AEMException {
        _powerFactor = powerFactor;
        store("powerFactor", String.valueOf(powerFactor));
    }

    public String getCurrencyType() { return _currencyType; }
    public void setCurrencyType(String currency) throws AEMException {
        _currencyType = currency;
        store("currencyType", currency);
    }

    /** Default minutes between polls. */
    public Integer getPollingInterval() { return _pollingInterval; }
    public void setPollingInterval(Integer minutes) throws AEMException {
        _pollingInterval = minutes;
        store("pollingInterval", String.valueOf(minutes));
    }

    public Boolean getPollingActive() { return _pollingActive; }
    public void setPollingActive(Boolean active) throws AEMException {
        _pollingActive = active;
        store("pollingActive", String.valueOf(active));
    }

    /** Minutes between refreshes of the pages' live data, as stored. */
    public Integer getGuiRefreshIntervalFromStorage() { return _guiRefreshInterval; }
    public void setGuiRefreshInterval(Integer minutes) throws AEMException {
        _guiRefreshInterval = minutes;
        store("guiRefreshInterval", String.valueOf(minutes));
    }

    /** Default voltage. */
    public Float getVoltage() { return _voltage; }
    public void setVoltage(Float voltage) throws AEMException {
        _voltage = voltage;
        store("voltage", String.valueOf(voltage));
    }

    /** Days polling data is kept. */
    public Integer getRetainDataDuration() { return _retainDataDuration; }
    public void setRetainDataDuration(Integer days) throws AEMException {
        _retainDataDuration = days;
        store("retainDataDuration", String.valueOf(days));
    }

    /** The power unit in effect (loaded at start). */
    public PowerUnitType getPowerUnits() { return _powerUnitsInEffect; }
    /** The power unit stored, in effect after a restart. */
    public PowerUnitType getPowerUnitsFromStorage() { return _powerUnits; }
    public void setPowerUnits(PowerUnitType units) throws AEMException {
        _powerUnits = units;
        store("powerUnits", units != null ? units.name() : null);
    }

    /** The temperature unit in effect (loaded at start). */
    public ThermalUnitType getThermalUnits() { return _thermalUnitsInEffect; }
    /** The temperature unit stored, in effect after a restart. */
    public ThermalUnitType getThermalUnitsFromStorage() { return _thermalUnits; }
    public void setThermalUnits(ThermalUnitType units) throws AEMException {
        _thermalUnits = units;
        store("thermalUnits", units != null ? units.name() : null);
    }

    /** Whether to ask the user before rebooting an outlet. */
    public Boolean getPromptUser() { return _promptUser; }
    public void setPromptUser(Boolean prompt) throws AEMException {
        _promptUser = prompt;
        store("promptUser", String.valueOf(prompt));
    }
}
