package com.ibm.aem.common.dbservice;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.polling.AbstractDataCollection;

import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A callback for new polling data. Register it with
 * {@link AemDBServiceI#addPollingDataNotifier}, then name the moids it wants with
 * {@link #addMoid}. The energy DB service calls {@link #onNotify} (on any thread) with the new
 * polls of those moids, with values in the notifier's units (the units the global settings put in
 * effect when none were given).
 */
public abstract class PollingDataNotifier {

    private final GlobalSettingsAccess.PowerUnitType _powerUnits;
    private final GlobalSettingsAccess.ThermalUnitType _thermalUnits;
    private final Set<Long> _moids = new LinkedHashSet<Long>();

    /** A notifier that takes values in the units the global settings put in effect. */
    protected PollingDataNotifier() {
        this(null, null);
    }

    /**
     * A notifier that takes values in the given units (null = the units in effect; watts, Celsius
     * without settings).
     */
    protected PollingDataNotifier(GlobalSettingsAccess.PowerUnitType powerUnits,
            GlobalSettingsAccess.ThermalUnitType thermalUnits) {
        GlobalSettingsAccess settings = GlobalSettingsAccess.getInstance();
        if (powerUnits == null) {
            powerUnits = settings != null ? settings.getPowerUnits() : GlobalSettingsAccess.PowerUnitType.WATTS;
        }
        if (thermalUnits == null) {
            thermalUnits = settings != null ? settings.getThermalUnits() : GlobalSettingsAccess.ThermalUnitType.CELSIUS;
        }
        _powerUnits = powerUnits;
        _thermalUnits = thermalUnits;
    }

    /** Asks for the new polls of a moid. */
    public void addMoid(long moid) throws AEMException {
        synchronized (_moids) {
            _moids.add(moid);
        }
    }

    public void removeMoid(long moid) {
        synchronized (_moids) {
            _moids.remove(moid);
        }
    }

    /** A copy of the moids asked for. */
    public Set<Long> getMoids() {
        synchronized (_moids) {
            return new LinkedHashSet<Long>(_moids);
        }
    }

    /** The unit the power values must be delivered in. */
    public GlobalSettingsAccess.PowerUnitType getPowerUnits() { return _powerUnits; }

    /** The unit the temperatures must be delivered in. */
    public GlobalSettingsAccess.ThermalUnitType getThermalUnits() { return _thermalUnits; }

    /** Receives new polls, keyed by moid. */
    public abstract void onNotify(Hashtable<Long, List<AbstractDataCollection>> pollingData);
}
