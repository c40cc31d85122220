package com.ibm.aem.common.resource;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A resource whose energy use is managed: its identity, type, capabilities, related resources and
 * polling settings. Each resource type has its own subclass; the energy DB service fills the
 * values through the setters.
 * <p>
 * The cost values (price per kWh, currency, cooling multiplier) and the nameplate power are held
 * here for every resource, but only the subclasses that implement {@link CostCalculatorI} or
 * {@link LabelPowerInI} offer them to the console. A price, multiplier, power factor of -1 means
 * "not set on the resource" (the global setting applies).
 */
public abstract class EnergyManagedResource {

    /** The kinds of managed resource; each maps to one subclass. */
    public enum ResourceType {
        UNKNOWN, BLADE_CENTER, BLADE_CENTER_POWER_DOMAIN, BLADE_SERVER, BLADE_MODULE, BLADE_CENTER_SLOT,
        IPDU, IPDU_OUTLET_GROUP, IPDU_OUTLET, METERED_DEVICE, RACK, RACK_SERVER, SYSTEM_Z, COOLING_UNIT,
        METERING_UNIT, SENSOR, UPS, STORAGE_DEVICE, SWITCH_DEVICE, VIRTUAL_SERVER, PROCESSOR_POOL, ZHYBRID
    }

    /** Names of the resource filters the console asks the energy DB service for. */
    public enum ResourceCriteria {
        LIST_CRITERIA_TYPE_PROPERTIES, LIST_CRITERIA_TYPE_CONFIGURE_COOLING_DEVICE,
        LIST_CRITERIA_TYPE_COOLED_RESOURCES, LIST_CRITERIA_TYPE_TREND, LIST_CRITERIA_TYPE_ENERGY_COST,
        LIST_CRITERIA_TYPE_REBOOT_OUTLET_WORKER, LIST_CRITERIA_TYPE_MONITOR,
        COLLECTION_CRITERIA_TYPE_PERSPECTIVE, COLLECTION_CRITERIA_TYPE_POWER_PERSPECTIVE,
        COLLECTION_CRITERIA_TYPE_COOLING_PERSPECTIVE,
        COLLECTION_CRITERIA_TYPE_GROUP_ALL_SUPPORTED_AEM, COLLECTION_CRITERIA_TYPE_GROUP_BLADE_CENTER,
        COLLECTION_CRITERIA_TYPE_GROUP_CANDIDATE, COLLECTION_CRITERIA_TYPE_GROUP_COOLING_UNIT,
        COLLECTION_CRITERIA_TYPE_GROUP_EXTERNALLY_METERED, COLLECTION_CRITERIA_TYPE_GROUP_METERING_UNIT,
        COLLECTION_CRITERIA_TYPE_GROUP_PDU, COLLECTION_CRITERIA_TYPE_GROUP_POWER_SYSTEM,
        COLLECTION_CRITERIA_TYPE_GROUP_STORAGE, COLLECTION_CRITERIA_TYPE_GROUP_SWITCH,
        COLLECTION_CRITERIA_TYPE_GROUP_SYSTEM_X, COLLECTION_CRITERIA_TYPE_GROUP_SYSTEM_Z,
        COLLECTION_CRITERIA_TYPE_GROUP_UPS, COLLECTION_CRITERIA_TYPE_GROUP_Z_HYBRID
    }

    /** How two resources are related: one meters the other, or one powers the other. */
    public enum RelationshipType { METERING, POWERING }

    private long _moid;
    private long _rootMoid;
    private String _name = "";
    private String _uniqueID = "";
    private ResourceType _type;
    private ResourceCapabilities _resourceCapabilities;
    private Set<PhysicalSensor.SensorType> _meteringSensorTypes = EnumSet.noneOf(PhysicalSensor.SensorType.class);
    private List<Long> _meteringReferences = new ArrayList<Long>();
    private List<Long> _coolingReferences = new ArrayList<Long>();
    private List<Long> _resourceReferences = new ArrayList<Long>();
    private Map<ImageReference.ImageType, ImageReference> _imageReferences =
            new HashMap<ImageReference.ImageType, ImageReference>();
    private int _pollingInterval = -1;
    private boolean _pollingActive;
    private int _timeLastPolled;
    private float _powerFactor = -1f;
    private GlobalSettingsAccess.PowerUnitType _powerMeasurementUnit = GlobalSettingsAccess.DEFAULT_POWER_UNITS;
    private GlobalSettingsAccess.ThermalUnitType _thermalMeasurementUnit = GlobalSettingsAccess.DEFAULT_THERMAL_UNITS;
    private boolean _startStopMeteringCapable;
    private Float _priceKWh = -1f;
    private String _priceCurrencyType = "";
    private Float _coolingMultiplier = -1f;
    private int _labelPowerIn = -1;

    /**
     * @param type the resource type a new instance reports
     * @param capabilities the capabilities a new instance reports
     */
    protected EnergyManagedResource(ResourceType type, ResourceCapabilities capabilities) {
        _type = type;
        _resourceCapabilities = capabilities;
    }

    public long getMoid() { return _moid; }
    public void setMoid(long moid) { _moid = moid; }

    /** The moid of the top-level resource this one belongs to (itself for a top-level one). */
    public long getRootMoid() { return _rootMoid; }
    public void setRootMoid(long rootMoid) { _rootMoid = rootMoid; }

    public String getName() { return _name; }
    public void setName(String name) { _name = name; }

    public String getUniqueID() { return _uniqueID; }
    public void setUniqueID(String uniqueID) { _uniqueID = uniqueID; }

    public ResourceType getType() { return _type; }
    public void setType(ResourceType type) { _type = type; }

    public ResourceCapabilities getResourceCapabilities() { return _resourceCapabilities; }

    /** True if the resource is metered by a sensor of the given type. */
    public boolean hasMeteringSensorType(PhysicalSensor.SensorType type) { return _meteringSensorTypes.contains(type); }
    public void setMeteringSensorTypes(Set<PhysicalSensor.SensorType> types) {
        _meteringSensorTypes = types.isEmpty() ? EnumSet.noneOf(PhysicalSensor.SensorType.class) : EnumSet.copyOf(types);
    }

    /** Moids of the resources that meter this one. */
    public List<Long> getMeteringReferences() { return _meteringReferences; }
    public void setMeteringReferences(List<Long> moids) { _meteringReferences = new ArrayList<Long>(moids); }

    /** Moids of the cooling units that cool this one. */
    public List<Long> getCoolingReferences() { return _coolingReferences; }
    public void setCoolingReferences(List<Long> moids) { _coolingReferences = new ArrayList<Long>(moids); }

    /** Moids of the resources this one is tied to (for an outlet group: the powered device first). */
    public List<Long> getResourceReferences() { return _resourceReferences; }
    public void setResourceReferences(List<Long> moids) { _resourceReferences = new ArrayList<Long>(moids); }

    /** The image of the given kind, or null. */
    public ImageReference getImageReference(ImageReference.ImageType type) { return _imageReferences.get(type); }

    /** Minutes between polls; -1 = the global setting. */
    public int getPollingInterval() { return _pollingInterval; }
    public void setPollingInterval(int minutes) { _pollingInterval = minutes; }

    public boolean isPollingActive() { return _pollingActive; }
    public void setPollingActive(boolean active) { _pollingActive = active; }

    /** Epoch seconds of the last poll, 0 if never polled. */
    public int getTimeLastPolled() { return _timeLastPolled; }
    public void setTimeLastPolled(int seconds) { _timeLastPolled = seconds; }

    public float getPowerFactor() { return _powerFactor; }
    /** Null clears the value (-1). */
    public void setPowerFactor(Float powerFactor) { _powerFactor = powerFactor != null ? powerFactor : -1f; }

    /** The unit the resource's power values are expressed in. */
    public GlobalSettingsAccess.PowerUnitType getPowerMeasurementUnit() { return _powerMeasurementUnit; }
    public void setPowerMeasurementUnit(GlobalSettingsAccess.PowerUnitType unit) { _powerMeasurementUnit = unit; }

    /** The unit the resource's temperatures are expressed in. */
    public GlobalSettingsAccess.ThermalUnitType getThermalMeasurementUnit() { return _thermalMeasurementUnit; }
    public void setThermalMeasurementUnit(GlobalSettingsAccess.ThermalUnitType unit) { _thermalMeasurementUnit = unit; }

    public boolean isStartStopMeteringCapable() { return _startStopMeteringCapable; }
    public void setStartStopMeteringCapable(boolean capable) { _startStopMeteringCapable = capable; }

    // Cost values (offered through CostCalculatorI) ---------------------------------------------

    public Float getPriceKWh() { return _priceKWh; }
    /** Null clears the value (-1). */
    public void setPriceKWh(Float price) { _priceKWh = price != null ? price : -1f; }

    public String getPriceCurrencyType() { return _priceCurrencyType; }
    /** Null clears the value (""). */
    public void setPriceCurrencyType(String currency) { _priceCurrencyType = currency != null ? currency : ""; }

    public Float getCoolingMultiplier() { return _coolingMultiplier; }
    /** Null clears the value (-1). */
    public void setCoolingMultiplier(Float multiplier) { _coolingMultiplier = multiplier != null ? multiplier : -1f; }

    // Nameplate power (offered through LabelPowerInI) --------------------------------------------

    /** Rated input power in the resource's power unit, -1 if unknown. */
    public int getLabelPowerIn() { return _labelPowerIn; }
    public void setLabelPowerIn(int watts) { _labelPowerIn = watts; }
}
