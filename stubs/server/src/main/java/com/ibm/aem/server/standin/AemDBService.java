/*
 * Stand-in for the energy-management server: the energy database service. It answers from the
 * inventory and the poller's history it holds: resources as their model classes, groups (its own
 * static groups and the host's), relations, criteria over the host elements' properties, polling
 * data, summary queries, events and notifiers. The global settings are saved in the persistence
 * service (storage "aem.globalSettings"), so they survive a restart; resource edits are kept in
 * memory. Its timer polls, each minute, the resources whose polling interval has passed;
 * pollNow() makes a batch at once. Host calls are made without this service's lock held.
 */
package com.ibm.aem.server.standin;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess.PowerUnitType;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess.ThermalUnitType;
import com.ibm.aem.common.dbservice.PollingDataNotifier;
import com.ibm.aem.common.dbservice.SavingsCalculation;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.polling.QueryData;
import com.ibm.aem.common.polling.ResourceInfo;
import com.ibm.aem.common.polling.UnitTypeConverter;
import com.ibm.aem.common.resource.BladeCenter;
import com.ibm.aem.common.resource.BladeCenterSlot;
import com.ibm.aem.common.resource.CoolingUnit;
import com.ibm.aem.common.resource.CostCalculatorI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.EnergyManagedResource.RelationshipType;
import com.ibm.aem.common.resource.EnergyManagedResource.ResourceCriteria;
import com.ibm.aem.common.resource.EnergyManagedResource.ResourceType;
import com.ibm.aem.common.resource.Group;
import com.ibm.aem.common.resource.MeteredDevice;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.PowerCapSettings;
import com.ibm.aem.common.resource.PowerSaverSettings;
import com.ibm.aem.common.resource.PowerUnit;
import com.ibm.aem.common.resource.PowerUnitOutlet;
import com.ibm.aem.common.resource.PowerUnitOutletGroup;
import com.ibm.aem.common.resource.ProcessorPool;
import com.ibm.aem.common.resource.Server;
import com.ibm.aem.common.resource.UPS;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.aem.server.standin.Inventory.Item;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.usmi.console.host.ManageableElements;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.persistence.IPersistenceService;
import com.ibm.usmi.services.persistence.IPersistentStorage;
import com.ibm.usmi.services.persistence.PersistentStorageException;

public class AemDBService implements AemDBServiceI {

    private static final Logger LOG = Logger.getLogger(AemDBService.class.getName());
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int MAX_EVENTS = 10000;

    private static final Set<ResourceType> ALL = EnumSet.complementOf(EnumSet.of(ResourceType.UNKNOWN));
    /** The types a cooling unit can cool. */
    private static final Set<ResourceType> COOLED = EnumSet.of(ResourceType.BLADE_CENTER, ResourceType.RACK,
            ResourceType.RACK_SERVER, ResourceType.SYSTEM_Z, ResourceType.ZHYBRID, ResourceType.STORAGE_DEVICE,
            ResourceType.SWITCH_DEVICE, ResourceType.IPDU, ResourceType.UPS, ResourceType.METERED_DEVICE);
    /** The types that carry their own cost values (CostCalculatorI). */
    private static final Set<ResourceType> COST = EnumSet.of(ResourceType.RACK_SERVER, ResourceType.VIRTUAL_SERVER,
            ResourceType.BLADE_CENTER, ResourceType.COOLING_UNIT, ResourceType.IPDU, ResourceType.UPS,
            ResourceType.ZHYBRID, ResourceType.PROCESSOR_POOL, ResourceType.RACK, ResourceType.METERED_DEVICE);
    /** Meters and measuring points, left out of the top-five tables. */
    private static final Set<ResourceType> METERS = EnumSet.of(ResourceType.SENSOR, ResourceType.METERING_UNIT,
            ResourceType.IPDU_OUTLET_GROUP);

    private final Inventory inventory;
    private final Poller poller;
    private final StoredSettings settings;
    private final List<PollingDataNotifier> notifiers = new CopyOnWriteArrayList<PollingDataNotifier>();
    private final LinkedList<EventData> events = new LinkedList<EventData>();
    private final Map<Long, List<EventData>> eventsByMoid = new HashMap<Long, List<EventData>>();
    private long lastEventId;
    private final Map<Long, Group> groupValues = new HashMap<Long, Group>();
    /** Per resource, the periods {start, end} its power cap (saver) was on; end MAX_VALUE while on. */
    private final Map<Long, List<int[]>> capHistory = new HashMap<Long, List<int[]>>();
    private final Map<Long, List<int[]>> saverHistory = new HashMap<Long, List<int[]>>();
    private final ScheduledExecutorService timer;

    /**
     * Loads the saved global settings, fills the polling history and starts the poller, which
     * polls the resources that are due once a minute.
     */
    public AemDBService(Inventory inventory, IPersistenceService persistence) throws PersistentStorageException {
        this.inventory = inventory;
        this.poller = new Poller(inventory);
        this.settings = new StoredSettings(persistence.getPersistentStorage("aem.globalSettings"));
        int now = now();
        synchronized (this) {
            for (Item item : inventory.resources()) {
                record(item, now - Poller.KEEP_SECONDS);
            }
            if (settings.getPollingActive() != Boolean.FALSE) {
                poller.backfill(now, settings.getPollingInterval());
            }
        }
        timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "aem-poller");
                thread.setDaemon(true);
                return thread;
            }
        });
        timer.scheduleAtFixedRate(new Runnable() {
            public void run() {
                try {
                    poll(false);
                } catch (RuntimeException e) {
                    LOG.log(Level.WARNING, "Poll failed", e);
                }
            }
        }, 60 - now() % 60, 60, TimeUnit.SECONDS);
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /** Stops the poller. */
    public void stop() {
        timer.shutdownNow();
    }

    /** Runs a task on the poller's thread after a delay. */
    void schedule(Runnable task, long millis) {
        timer.schedule(task, millis, TimeUnit.MILLISECONDS);
    }

    Inventory inventory() {
        return inventory;
    }

    // Polling ---------------------------------------------------------------------------------

    /**
     * Polls every resource whose polling is on at once (one not yet polled in this second) and
     * hands the batch to the notifiers on the calling thread. The poller's timer polls, each
     * minute, the resources whose interval has passed.
     */
    public void pollNow() {
        poll(true);
    }

    private void poll(boolean all) {
        Map<Long, Sample> batch;
        synchronized (this) {
            batch = settings.getPollingActive() != Boolean.FALSE
                    ? poller.poll(now(), settings.getPollingInterval(), all) : new HashMap<Long, Sample>();
        }
        if (!batch.isEmpty()) {
            deliver(batch);
        }
    }

    /** Tells each notifier of the new polls of its moids (for a group, from its members' last polls). */
    private void deliver(Map<Long, Sample> batch) {
        for (PollingDataNotifier notifier : notifiers) {
            Hashtable<Long, List<AbstractDataCollection>> data = new Hashtable<Long, List<AbstractDataCollection>>();
            for (long moid : notifier.getMoids()) {
                Sample sample = batch.get(moid);
                List<Long> members = sample == null && isGroup(moid) ? memberResources(moid) : null;
                synchronized (this) {
                    if (members != null && !Collections.disjoint(members, batch.keySet())) {
                        sample = poller.latestOfGroup(moid, members);
                    }
                    if (sample != null) {
                        data.put(moid, new ArrayList<AbstractDataCollection>(Collections.singletonList(
                                collection(sample, notifier.getPowerUnits(), notifier.getThermalUnits(), null))));
                    }
                }
            }
            if (!data.isEmpty()) {
                try {
                    notifier.onNotify(data);
                } catch (RuntimeException e) {
                    LOG.log(Level.WARNING, "Notifier failed", e);
                }
            }
        }
    }

    private AbstractDataCollection collection(Sample s, PowerUnitType power, ThermalUnitType thermal,
            List<AbstractData.AbstractDataType> types) {
        List<EventData> during = new ArrayList<EventData>();
        List<EventData> list = eventsByMoid.get(s.moid);
        if (list != null) {
            for (EventData e : list) {
                if (e.getGeneratedDateInSeconds() > s.start && e.getGeneratedDateInSeconds() <= s.stop) {
                    during.add(e);
                }
            }
        }
        Set<AbstractData.AbstractDataType> wanted = null;
        if (types != null) {
            wanted = EnumSet.noneOf(AbstractData.AbstractDataType.class);
            wanted.addAll(types);
        }
        return s.toCollection(power, thermal, during, wanted);
    }

    private List<AbstractDataCollection> collections(List<Sample> samples, List<AbstractData.AbstractDataType> types) {
        List<AbstractDataCollection> list = new ArrayList<AbstractDataCollection>();
        for (Sample s : samples) {
            list.add(collection(s, settings.getPowerUnits(), settings.getThermalUnits(), types));
        }
        return list;
    }

    public List<AbstractDataCollection> getPollingData(int startSeconds, int stopSeconds, long moid,
            List<AbstractData.AbstractDataType> types) throws AEMException {
        List<Long> members = isGroup(moid) ? memberResources(moid) : null;
        synchronized (this) {
            List<Sample> samples = new ArrayList<Sample>();
            if (members != null) {
                samples = poller.groupHistory(moid, members, startSeconds, stopSeconds, now());
            } else {
                samples.addAll(poller.samples(moid));
            }
            // The polls that lie between the two times.
            for (Iterator<Sample> i = samples.iterator(); i.hasNext();) {
                Sample s = i.next();
                if (s.start < startSeconds || s.stop > stopSeconds) {
                    i.remove();
                }
            }
            return collections(samples, types);
        }
    }

    public List<AbstractDataCollection> getPollingDataMostRecent(long moid, List<AbstractData.AbstractDataType> types,
            boolean includeMembers) throws AEMException {
        List<Long> members = isGroup(moid) ? memberResources(moid) : null;
        synchronized (this) {
            List<Sample> samples = new ArrayList<Sample>();
            Sample own = members != null ? poller.latestOfGroup(moid, members) : poller.latest(moid);
            if (own != null) {
                samples.add(own);
            }
            if (members != null && includeMembers) {
                List<Sample> last = new ArrayList<Sample>();
                for (long m : members) {
                    if (poller.latest(m) != null) {
                        last.add(poller.latest(m));
                    }
                }
                Collections.sort(last, new Comparator<Sample>() {
                    public int compare(Sample a, Sample b) {
                        return b.stop - a.stop;
                    }
                });
                samples.addAll(last);
            }
            return collections(samples, types);
        }
    }

    public List<AbstractDataCollection> getPollingDataMostRecent(long moid, AbstractData.AbstractDataType type)
            throws AEMException {
        List<Long> members = isGroup(moid) ? memberResources(moid) : null;
        synchronized (this) {
            List<Sample> samples = members != null ? new ArrayList<Sample>() : poller.samples(moid);
            if (members != null && poller.latestOfGroup(moid, members) != null) {
                samples.add(poller.latestOfGroup(moid, members));
            }
            List<AbstractDataCollection> list = new ArrayList<AbstractDataCollection>();
            for (int i = samples.size() - 1; i >= 0 && list.isEmpty(); i--) {
                AbstractDataCollection c = collection(samples.get(i), settings.getPowerUnits(), settings.getThermalUnits(), null);
                if (c.getData(type) != null) {
                    list.add(c);
                }
            }
            return list;
        }
    }

    public void addPollingDataNotifier(PollingDataNotifier notifier) {
        notifiers.add(notifier);
    }

    public void removePollingDataNotifier(PollingDataNotifier notifier) {
        notifiers.remove(notifier);
    }

    // Resources -------------------------------------------------------------------------------

    public EnergyManagedResource getBaseResource(long moid, ResourceType type, boolean full) {
        synchronized (this) {
            Item item = inventory.resource(moid);
            if (item == null || (type != null && type != ResourceType.UNKNOWN && type != item.type)) {
                return null;
            }
            return model(item);
        }
    }

    public EnergyManagedResource getBaseResource(long moid, ResourceType type) {
        return getBaseResource(moid, type, true);
    }

    public EnergyManagedResource getResourceData(long moid, boolean full) {
        return getBaseResource(moid, null, full);
    }

    public synchronized ResourceType getResourceType(long moid) {
        Item item = inventory.resource(moid);
        return item != null ? item.type : ResourceType.UNKNOWN;
    }

    /** The model object of a resource, filled from the inventory and its state. */
    private EnergyManagedResource model(Item item) {
        EnergyManagedResource emr = item.newModel();
        emr.setMoid(item.moid);
        emr.setRootMoid(inventory.rootMoid(item));
        emr.setName(item.name);
        Set<PhysicalSensor.SensorType> sensorTypes = EnumSet.noneOf(PhysicalSensor.SensorType.class);
        List<Long> meters = inventory.meteredBy(item.moid);
        for (long m : meters) {
            Item meter = inventory.resource(m);
            sensorTypes.add(meter.type == ResourceType.SENSOR ? meter.sensorType() : PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION);
        }
        emr.setMeteringSensorTypes(sensorTypes);
        emr.setMeteringReferences(meters);
        emr.setCoolingReferences(inventory.cooledBy(item.moid));
        emr.setResourceReferences(item.refs);
        emr.setPollingInterval(item.pollingInterval);
        emr.setPollingActive(item.pollingActive);
        emr.setTimeLastPolled(item.lastPolled);
        emr.setPowerFactor(item.powerFactor);
        emr.setPriceKWh(item.priceKWh);
        emr.setPriceCurrencyType(item.currency);
        emr.setCoolingMultiplier(item.coolingMultiplier);
        emr.setPowerMeasurementUnit(settings.getPowerUnits());
        emr.setThermalMeasurementUnit(settings.getThermalUnits());
        boolean fahrenheit = settings.getThermalUnits() == ThermalUnitType.FAHRENHEIT;
        boolean btu = settings.getPowerUnits() == PowerUnitType.BTUHOUR;
        emr.setLabelPowerIn(power(emr.getLabelPowerIn(), btu));
        PowerCapSettings cap = copy(item.cap, btu);
        PowerSaverSettings saver = copy(item.saver);
        Sample last = poller.latest(item.moid);
        float volts = item.voltage > 0 ? item.voltage : settings.getVoltage();
        if (emr instanceof Server) {
            Server server = (Server) emr;
            server.setPowerCapSettings(cap);
            server.setPowerSaverSettings(saver);
            server.setInputStandbyPower(power(server.getInputStandbyPower(), btu));
            server.setOutputStandbyPower(power(server.getOutputStandbyPower(), btu));
            server.setLastIoAveragePower(power(server.getLastIoAveragePower(), btu));
        } else if (emr instanceof BladeCenter) {
            ((BladeCenter) emr).setPowerCapSettings(cap);
            ((BladeCenter) emr).setPowerSaverSettings(saver);
        } else if (emr instanceof BladeCenterSlot) {
            ((BladeCenterSlot) emr).setPowerCapSettings(cap);
            ((BladeCenterSlot) emr).setPowerSaverSettings(saver);
        } else if (emr instanceof ProcessorPool) {
            ((ProcessorPool) emr).setPowerSaverSettings(saver);
        } else if (emr instanceof CoolingUnit) {
            ((CoolingUnit) emr).setCooledReferences(item.cools);
        } else if (emr instanceof PowerUnitOutlet) {
            ((PowerUnitOutlet) emr).setOutletState(item.outletState);
        } else if (emr instanceof PowerUnitOutletGroup) {
            ((PowerUnitOutletGroup) emr).setVoltage(item.voltage);
            if (last != null && last.output != null) {
                ((PowerUnitOutletGroup) emr).setAmperageUsed(Math.round(last.output / volts));
            }
        } else if (emr instanceof PowerUnit) {
            if (last != null && last.input() != null) {
                ((PowerUnit) emr).setAmperageUsed(Math.round(last.input() / volts));
            }
            if (emr instanceof UPS && fahrenheit && ((UPS) emr).getBatteryTemp() != -1f) {
                ((UPS) emr).setBatteryTemp(DataConverter.convertCelsiusToFahrenheit(((UPS) emr).getBatteryTemp()));
            }
        } else if (emr instanceof PhysicalSensor) {
            PhysicalSensor sensor = (PhysicalSensor) emr;
            sensor.setVoltage(item.voltage);
            Float value = null;
            if (last != null) {
                switch (item.sensorType()) {
                case TYPE_TEMPERATURE: value = Sample.degrees(last.ambient, fahrenheit); break;
                case TYPE_HUMIDITY: value = last.humidity; break;
                case TYPE_DEW_POINT: value = Sample.degrees(last.dewPoint, fahrenheit); break;
                case TYPE_CURRENT: value = last.acIn != null ? last.acIn / volts : null; break;
                default: value = last.acIn; break;
                }
            }
            sensor.setLastValue(value != null ? value : -1f);
        }
        return emr;
    }

    /** A copy of the settings, its values in BTU/h if btu. */
    private static PowerCapSettings copy(PowerCapSettings from, boolean btu) {
        PowerCapSettings to = new PowerCapSettings();
        if (from != null) {
            to.setEnabled(from.isEnabled());
            to.setPCap(power(from.getPCap(), btu));
            to.setPCapMax(power(from.getPCapMax(), btu));
            to.setPCapMin(power(from.getPCapMin(), btu));
            to.setPCapSoftMin(power(from.getPCapSoftMin(), btu));
            to.setPowerCapType(from.getPowerCapType());
        }
        return to;
    }

    /** A power in watts in BTU/h if btu, rounded as polled caps are; -1 (unknown) stays. */
    private static int power(int watts, boolean btu) {
        return watts == -1 ? -1 : Sample.watts(watts, btu);
    }

    private static PowerSaverSettings copy(PowerSaverSettings from) {
        PowerSaverSettings to = new PowerSaverSettings();
        if (from != null) {
            to.setStaticPowerSaverEnabled(from.isStaticPowerSaverEnabled());
            to.setDynamicPowerSaverEnabled(from.isDynamicPowerSaverEnabled());
            to.setPerformanceBoostEnabled(from.isPerformanceBoostEnabled());
            to.setSettingInherited(from.isSettingInherited());
            to.setDerived(from.isDerived());
        }
        return to;
    }

    /**
     * Stores the edited values of a resource: power factor, cost values, voltage (sensors, outlet
     * groups), the resources a cooling unit cools and the cooling units that cool a resource. A
     * MeteredDevice with moid 0 is added: it gets a fresh moid (set on it), its meters meter it, and
     * it is registered as a host element. Polling is changed through the energy server service.
     */
    public void setResourceData(EnergyManagedResource resource) throws AEMException {
        Item added = null;
        synchronized (this) {
            Item item = inventory.resource(resource.getMoid());
            if (resource.getMoid() == 0 && resource instanceof MeteredDevice) {
                item = added = addMeteredDevice((MeteredDevice) resource);
            }
            if (item == null || item.type != resource.getType()) {
                throw new AEMException("UNKNOWN");
            }
            item.powerFactor = resource.getPowerFactor();
            if (resource instanceof CostCalculatorI) {
                item.priceKWh = resource.getPriceKWh();
                item.currency = resource.getPriceCurrencyType();
                item.coolingMultiplier = resource.getCoolingMultiplier();
            }
            if (resource instanceof PhysicalSensor) {
                item.voltage = ((PhysicalSensor) resource).getVoltage();
            } else if (resource instanceof PowerUnitOutletGroup) {
                item.voltage = ((PowerUnitOutletGroup) resource).getVoltage();
            } else if (resource instanceof CoolingUnit) {
                item.cools = new ArrayList<Long>(new LinkedHashSet<Long>(((CoolingUnit) resource).getCooledReferences()));
            }
            List<Long> coolers = inventory.cooledBy(item.moid);
            for (long c : coolers) {
                if (!resource.getCoolingReferences().contains(c)) {
                    inventory.resource(c).cools.remove(item.moid);
                }
            }
            for (long c : resource.getCoolingReferences()) {
                Item unit = inventory.resource(c);
                if (unit != null && unit.type == ResourceType.COOLING_UNIT && !unit.cools.contains(item.moid)) {
                    unit.cools.add(item.moid);
                }
            }
        }
        if (added != null) {
            inventory.registerElement(added);
        }
    }

    private Item addMeteredDevice(MeteredDevice device) {
        long moid = inventory.newMoid();
        Item item = new Item(moid, ResourceType.METERED_DEVICE, device.getName());
        item.attrs.put("uniqueID", device.getUniqueID());
        item.attrs.put("labelPowerIn", String.valueOf(device.getLabelPowerIn()));
        item.attrs.put("isComputerSystem", String.valueOf(device.getIsComputerSystem()));
        Map<String, String> caps = new HashMap<String, String>();
        caps.put("supported", "true");
        caps.put("supportExternalOnly", "true");
        item.parts.put("capabilities", caps);
        for (long m : device.getMeteringReferences()) {
            Item meter = inventory.resource(m);
            if (meter != null && (meter.type == ResourceType.SENSOR || meter.type == ResourceType.METERING_UNIT)) {
                meter.meters.add(moid);
            }
        }
        inventory.add(item);
        device.setMoid(moid);
        return item;
    }

    // Groups ----------------------------------------------------------------------------------

    public boolean isGroup(long moid) {
        synchronized (this) {
            Item item = inventory.get(moid);
            if (item != null) {
                return item.isGroup();
            }
        }
        return ManageableElements.get().isGroup(moid);
    }

    public Group getGroup(long moid) {
        if (!isGroup(moid)) {
            return null;
        }
        synchronized (this) {
            Group stored = groupValues(moid);
            Group group = new Group();
            group.setMoid(moid);
            group.setPriceKWh(stored.getPriceKWh());
            group.setPriceCurrencyType(stored.getPriceCurrencyType());
            group.setCoolingMultiplier(stored.getCoolingMultiplier());
            return group;
        }
    }

    public Group getGroup(long moid, boolean full) {
        return getGroup(moid);
    }

    private Group groupValues(long moid) {
        Group stored = groupValues.get(moid);
        if (stored == null) {
            stored = new Group();
            stored.setMoid(moid);
            groupValues.put(moid, stored);
        }
        return stored;
    }

    /** Stores a group's cost values; applied to its members too, the values it has set. */
    public void setResourceData(Group group, boolean applyToMembers) throws AEMException {
        if (!isGroup(group.getMoid())) {
            throw new AEMException("UNKNOWN");
        }
        List<Long> members = applyToMembers ? memberResources(group.getMoid()) : new ArrayList<Long>();
        synchronized (this) {
            Group stored = groupValues(group.getMoid());
            stored.setPriceKWh(group.getPriceKWh());
            stored.setPriceCurrencyType(group.getPriceCurrencyType());
            stored.setCoolingMultiplier(group.getCoolingMultiplier());
            for (long m : members) {
                Item item = inventory.resource(m);
                if (item == null || !COST.contains(item.type)) {
                    continue;
                }
                if (group.getPriceKWh() != -1f) {
                    item.priceKWh = group.getPriceKWh();
                }
                if (group.getPriceCurrencyType().length() > 0) {
                    item.currency = group.getPriceCurrencyType();
                }
                if (group.getCoolingMultiplier() != -1f) {
                    item.coolingMultiplier = group.getCoolingMultiplier();
                }
            }
        }
    }

    /** The resources of a group (static or the host's), through nested groups. Call without the lock. */
    List<Long> memberResources(long groupMoid) {
        Set<Long> resources = new LinkedHashSet<Long>();
        Set<Long> seen = new HashSet<Long>();
        LinkedList<Long> open = new LinkedList<Long>(Collections.singletonList(groupMoid));
        while (!open.isEmpty()) {
            long g = open.removeFirst();
            if (!seen.add(g)) {
                continue;
            }
            List<Long> direct = null;
            synchronized (this) {
                Item item = inventory.get(g);
                if (item != null && item.isGroup()) {
                    direct = new ArrayList<Long>(item.members);
                }
            }
            if (direct == null) {
                direct = new ArrayList<Long>();
                for (IManageableElement e : ManageableElements.get().getMembers(g)) {
                    direct.add(e.getObjectID());
                }
            }
            for (long m : direct) {
                if (getResourceType(m) != ResourceType.UNKNOWN) {
                    resources.add(m);
                } else if (isGroup(m)) {
                    open.add(m);
                }
            }
        }
        return new ArrayList<Long>(resources);
    }

    public String getName(long moid) {
        synchronized (this) {
            Item item = inventory.get(moid);
            if (item != null) {
                return item.name;
            }
        }
        IManageableElement element = ManageableElements.get().getElement(moid);
        if (element != null && element.getProperty(ManageableElements.DISPLAY_NAME, java.util.Locale.getDefault()) != null) {
            return element.getProperty(ManageableElements.DISPLAY_NAME, java.util.Locale.getDefault()).getValue();
        }
        return String.valueOf(moid);
    }

    public synchronized long[] getAllEnergyMoids() {
        List<Item> resources = inventory.resources();
        long[] moids = new long[resources.size()];
        for (int i = 0; i < moids.length; i++) {
            moids[i] = resources.get(i).moid;
        }
        return moids;
    }

    /** Every user may change energy settings here. */
    public boolean canManage(IThreadContext context) {
        return true;
    }

    public GlobalSettingsAccess getGlobalSettings() {
        return settings;
    }

    public synchronized List<Long> getRelatedMoidsByType(long moid, ResourceType type) {
        return inventory.relatedByType(moid, type);
    }

    public synchronized List<Long> getRelatedMoidsByRelationship(long moid, RelationshipType relationship) {
        return inventory.relatedByRelationship(moid, relationship);
    }

    /** The resource's power zone (power true) or cooling zone (see {@link Inventory#zone}). */
    public synchronized List<Long> getZone(long moid, boolean power) {
        return inventory.zone(moid, power);
    }

    // Criteria --------------------------------------------------------------------------------

    public ResourceCollectionCriteria getResourceCollectionCriteria(ResourceCriteria criteria) {
        return new ResourceCollectionCriteria(query(criteria));
    }

    public ResourceListCriteria getResourceListCriteria(ResourceCriteria criteria) {
        ResourceListCriteria list = new ResourceListCriteria();
        list.setQueryString(query(criteria));
        return list;
    }

    /** The query over the host elements' properties that selects the resources of the criteria. */
    private static String query(ResourceCriteria criteria) {
        String group = " OR " + ManageableElements.RESOURCE_TYPE + " = '" + ManageableElements.GROUP + "'";
        switch (criteria) {
        case LIST_CRITERIA_TYPE_PROPERTIES:
        case LIST_CRITERIA_TYPE_TREND:
        case LIST_CRITERIA_TYPE_MONITOR:
            return types(ALL) + group;
        case LIST_CRITERIA_TYPE_CONFIGURE_COOLING_DEVICE:
        case COLLECTION_CRITERIA_TYPE_GROUP_COOLING_UNIT:
            return types(EnumSet.of(ResourceType.COOLING_UNIT));
        case LIST_CRITERIA_TYPE_COOLED_RESOURCES:
            return types(COOLED);
        case LIST_CRITERIA_TYPE_ENERGY_COST:
            return types(COST) + group;
        case LIST_CRITERIA_TYPE_REBOOT_OUTLET_WORKER:
            return types(EnumSet.of(ResourceType.IPDU_OUTLET)) + " AND " + Inventory.PROP_SWITCHABLE + " = 'true'";
        case COLLECTION_CRITERIA_TYPE_PERSPECTIVE:
            return types(ALL);
        case COLLECTION_CRITERIA_TYPE_POWER_PERSPECTIVE:
            return types(EnumSet.of(ResourceType.IPDU, ResourceType.IPDU_OUTLET_GROUP, ResourceType.IPDU_OUTLET,
                    ResourceType.UPS, ResourceType.BLADE_CENTER_POWER_DOMAIN, ResourceType.METERING_UNIT));
        case COLLECTION_CRITERIA_TYPE_COOLING_PERSPECTIVE:
            return types(EnumSet.of(ResourceType.COOLING_UNIT, ResourceType.SENSOR));
        case COLLECTION_CRITERIA_TYPE_GROUP_ALL_SUPPORTED_AEM:
            return Inventory.PROP_SUPPORTED + " = 'true'";
        case COLLECTION_CRITERIA_TYPE_GROUP_CANDIDATE:
            return Inventory.PROP_SUPPORTED + " = 'false'";
        case COLLECTION_CRITERIA_TYPE_GROUP_EXTERNALLY_METERED:
            return Inventory.PROP_EXTERNALLY_METERED + " = 'true'";
        case COLLECTION_CRITERIA_TYPE_GROUP_POWER_SYSTEM:
            return Inventory.PROP_PLATFORM + " = 'power'";
        case COLLECTION_CRITERIA_TYPE_GROUP_SYSTEM_X:
            return Inventory.PROP_PLATFORM + " = 'x'";
        case COLLECTION_CRITERIA_TYPE_GROUP_BLADE_CENTER:
            return types(EnumSet.of(ResourceType.BLADE_CENTER));
        case COLLECTION_CRITERIA_TYPE_GROUP_METERING_UNIT:
            return types(EnumSet.of(ResourceType.METERING_UNIT));
        case COLLECTION_CRITERIA_TYPE_GROUP_PDU:
            return types(EnumSet.of(ResourceType.IPDU));
        case COLLECTION_CRITERIA_TYPE_GROUP_STORAGE:
            return types(EnumSet.of(ResourceType.STORAGE_DEVICE));
        case COLLECTION_CRITERIA_TYPE_GROUP_SWITCH:
            return types(EnumSet.of(ResourceType.SWITCH_DEVICE));
        case COLLECTION_CRITERIA_TYPE_GROUP_SYSTEM_Z:
            return types(EnumSet.of(ResourceType.SYSTEM_Z));
        case COLLECTION_CRITERIA_TYPE_GROUP_UPS:
            return types(EnumSet.of(ResourceType.UPS));
        case COLLECTION_CRITERIA_TYPE_GROUP_Z_HYBRID:
            return types(EnumSet.of(ResourceType.ZHYBRID));
        default:
            throw new IllegalArgumentException(String.valueOf(criteria));
        }
    }

    private static String types(Set<ResourceType> types) {
        StringBuilder query = new StringBuilder();
        for (ResourceType type : types) {
            query.append(query.length() > 0 ? " OR " : "").append(ManageableElements.RESOURCE_TYPE)
                    .append(" = '").append(type.name()).append('\'');
        }
        return query.toString();
    }

    // Summary queries -------------------------------------------------------------------------

    /** The periods a resource's power cap (saver) was on are noted from the time given. */
    private void record(Item item, int time) {
        boolean capOn = item.cap != null && item.cap.isEnabled();
        boolean saverOn = item.saver != null
                && (item.saver.isStaticPowerSaverEnabled() || item.saver.isDynamicPowerSaverEnabled());
        record(capHistory, item.moid, capOn, time);
        record(saverHistory, item.moid, saverOn, time);
    }

    private static void record(Map<Long, List<int[]>> history, long moid, boolean on, int time) {
        List<int[]> periods = history.get(moid);
        if (periods == null) {
            periods = new ArrayList<int[]>();
            history.put(moid, periods);
        }
        int[] last = periods.isEmpty() ? null : periods.get(periods.size() - 1);
        boolean open = last != null && last[1] == Integer.MAX_VALUE;
        if (on && !open) {
            periods.add(new int[] { time, Integer.MAX_VALUE });
        } else if (!on && open) {
            last[1] = time;
        }
    }

    public synchronized int getQueryCount(QueryData.QueryCountType type) {
        int count = 0;
        for (Item item : inventory.resources()) {
            switch (type) {
            case RESOURCES_WITH_POWER_CAP_ACTIVE:
                count += item.cap != null && item.cap.isEnabled() ? 1 : 0;
                break;
            case RESOURCES_WITH_POWER_SAVER_ACTIVE:
                count += item.saver != null && (item.saver.isStaticPowerSaverEnabled()
                        || item.saver.isDynamicPowerSaverEnabled()) ? 1 : 0;
                break;
            default:
                count += item.pollingActive && settings.getPollingActive() != Boolean.FALSE
                        && poller.latest(item.moid) != null ? 1 : 0;
                break;
            }
        }
        return count;
    }

    /** Resources with a cap (saver) on at some time in the range, or with a poll in it. */
    public synchronized int getQueryCount(QueryData.QueryCountType type, long fromSeconds, long toSeconds) {
        int count = 0;
        for (Item item : inventory.resources()) {
            boolean found = false;
            if (type == QueryData.QueryCountType.RESOURCES_WITH_MANAGAMENT_ACTIVE) {
                for (Sample s : poller.samples(item.moid)) {
                    found |= s.stop >= fromSeconds && s.stop <= toSeconds;
                }
            } else {
                List<int[]> periods = (type == QueryData.QueryCountType.RESOURCES_WITH_POWER_CAP_ACTIVE
                        ? capHistory : saverHistory).get(item.moid);
                for (int[] p : periods != null ? periods : new ArrayList<int[]>()) {
                    found |= p[0] <= toSeconds && p[1] > fromSeconds;
                }
            }
            count += found ? 1 : 0;
        }
        return count;
    }

    /** Every resource (meters aside) with values in the range, by its average, highest first. */
    public synchronized List<ResourceInfo> getQueryData(QueryData.QueryType type, long fromSeconds, long toSeconds) {
        boolean power = type == QueryData.QueryType.TOP5_HIGH_AVG_INPUT_POWER_VALUES;
        List<ResourceInfo> rows = new ArrayList<ResourceInfo>();
        for (Item item : inventory.resources()) {
            if (METERS.contains(item.type)) {
                continue;
            }
            double sum = 0;
            int n = 0;
            for (Sample s : poller.samples(item.moid)) {
                Float value = power ? s.input() : s.ambientTemp();
                if (value != null && s.stop >= fromSeconds && s.stop <= toSeconds) {
                    sum += value;
                    n++;
                }
            }
            if (n > 0) {
                ResourceInfo row = new ResourceInfo();
                row.setMoid(item.moid);
                float average = (float) (sum / n);
                if (power) {
                    boolean btu = settings.getPowerUnits() == PowerUnitType.BTUHOUR;
                    row.setUnitType(btu ? UnitTypeConverter.UnitType.BTUHOURS : UnitTypeConverter.UnitType.WATTS);
                    row.setValue(Sample.watts(average, btu));
                } else {
                    boolean fahrenheit = settings.getThermalUnits() == ThermalUnitType.FAHRENHEIT;
                    row.setUnitType(fahrenheit ? UnitTypeConverter.UnitType.FAHRENHEIT : UnitTypeConverter.UnitType.CELSIUS);
                    row.setValue(Sample.degrees(average, fahrenheit));
                }
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<ResourceInfo>() {
            public int compare(ResourceInfo a, ResourceInfo b) {
                return Float.compare(b.getValueAsFloat(), a.getValueAsFloat());
            }
        });
        return rows;
    }

    /**
     * From the kept polls of the resource (or of the group's resources): the energy they used, as
     * polled, and its cost at each resource's price and cooling multiplier (else the global ones);
     * the share of the time the power saver was on; and the energy and cost with the static or the
     * dynamic saver on all the time (dynamic favouring performance draws as dynamic here), from
     * the draw without a saver (a poll's input over the saver's share while the saver was on).
     */
    public SavingsCalculation getSavingsCalculation(long moid) {
        List<Long> moids = isGroup(moid) ? memberResources(moid)
                : getResourceType(moid) != ResourceType.UNKNOWN ? Collections.singletonList(moid) : null;
        if (moids == null) {
            return null;
        }
        double used = 0, cost = 0, unsaved = 0, unsavedCost = 0, seconds = 0, savingSeconds = 0;
        synchronized (this) {
            for (long m : moids) {
                Item item = inventory.resource(m);
                double price = (item.priceKWh != -1f ? item.priceKWh : settings.getPriceKWh())
                        * (item.coolingMultiplier != -1f ? item.coolingMultiplier : settings.getCoolingRateMultiplier());
                List<int[]> periods = saverHistory.get(m);
                for (Sample s : poller.samples(m)) {
                    Float watts = s.input();
                    if (watts == null) {
                        continue;
                    }
                    boolean saving = false;
                    for (int[] p : periods != null ? periods : new ArrayList<int[]>()) {
                        saving |= p[0] < s.stop && p[1] >= s.stop;
                    }
                    double kWh = watts * (s.stop - s.start) / 3600000.0;
                    double unsavedKWh = saving ? kWh / Poller.saving(item) : kWh;
                    used += kWh;
                    cost += kWh * price;
                    unsaved += unsavedKWh;
                    unsavedCost += unsavedKWh * price;
                    seconds += s.stop - s.start;
                    savingSeconds += saving ? s.stop - s.start : 0;
                }
            }
        }
        SavingsCalculation savings = new SavingsCalculation();
        savings.setPercentInSavingsMode(seconds > 0 ? (float) (100 * savingSeconds / seconds) : null);
        savings.setEnergySavings((float) used);
        savings.setCostSavings((float) cost);
        savings.setStaticEnergySavings((float) (unsaved * Poller.STATIC_SAVING));
        savings.setStaticCostSavings((float) (unsavedCost * Poller.STATIC_SAVING));
        savings.setDynamicPowerEnergySavings((float) (unsaved * Poller.DYNAMIC_SAVING));
        savings.setDynamicPowerCostSavings((float) (unsavedCost * Poller.DYNAMIC_SAVING));
        savings.setDynamicPerformanceEnergySavings((float) (unsaved * Poller.DYNAMIC_SAVING));
        savings.setDynamicPerformanceCostSavings((float) (unsavedCost * Poller.DYNAMIC_SAVING));
        return savings;
    }

    // Events ----------------------------------------------------------------------------------

    /** Logs an event: gives it the next event id and keeps it (the newest 10000). */
    public synchronized void addEventData(EventData event) {
        event.setDirectorEventID(++lastEventId);
        events.addFirst(event);
        List<EventData> list = eventsByMoid.get(event.getMoid());
        if (list == null) {
            list = new ArrayList<EventData>();
            eventsByMoid.put(event.getMoid(), list);
        }
        list.add(event);
        if (events.size() > MAX_EVENTS) {
            EventData oldest = events.removeLast();
            eventsByMoid.get(oldest.getMoid()).remove(oldest);
        }
    }

    /** The logged events, newest first (for the host's event log). */
    public synchronized List<EventData> getEvents() {
        return new ArrayList<EventData>(events);
    }

    // Changes from the other services -------------------------------------------------------

    /** Switches polling of a resource; false if it can't be started and stopped. */
    synchronized boolean setPolling(long moid, Boolean active, Integer minutes) {
        Item item = inventory.resource(moid);
        if (item == null || !"true".equals(item.attrs.get("startStopMeteringCapable"))) {
            return false;
        }
        if (active != null) {
            item.pollingActive = active;
        }
        if (minutes != null) {
            item.pollingInterval = minutes > 0 ? minutes : -1;
        }
        return true;
    }

    /** Sets an outlet's state; false if it is not a switchable outlet. */
    synchronized boolean setOutletState(long moid, PowerUnitOutlet.OutletState state) {
        Item item = inventory.resource(moid);
        if (item == null || item.type != ResourceType.IPDU_OUTLET || !"true".equals(item.attrs.get("switchable"))) {
            return false;
        }
        item.outletState = state;
        return true;
    }

    /** The resource's power cap settings (a live object to change under this lock), or null. */
    synchronized PowerCapSettings powerCap(long moid) {
        Item item = inventory.resource(moid);
        return item != null ? item.cap : null;
    }

    synchronized PowerSaverSettings powerSaver(long moid) {
        Item item = inventory.resource(moid);
        return item != null ? item.saver : null;
    }

    /** A capability of the inventory, e.g. canUserSetPowerCap. */
    synchronized boolean capable(long moid, String capability) {
        Item item = inventory.resource(moid);
        return item != null && "true".equals(item.part("capabilities").get(capability));
    }

    /** Notes a change of a resource's power cap or saver settings in the history. */
    synchronized void settingsChanged(long moid) {
        Item item = inventory.resource(moid);
        if (item != null) {
            record(item, now());
        }
    }

    /** The global settings, saved in a storage of the persistence service. */
    private static final class StoredSettings extends GlobalSettingsAccess {

        private final IPersistentStorage storage;

        StoredSettings(IPersistentStorage storage) throws PersistentStorageException {
            this.storage = storage;
            storage.open();
            for (Iterator<String> keys = storage.keySet(); keys.hasNext();) {
                String name = keys.next();
                try {
                    load(name, new String(storage.readData(name), UTF8));
                } catch (IllegalArgumentException e) {
                    LOG.warning("Saved setting ignored: " + name);
                }
            }
        }

        @Override
        protected void store(String name, String text) throws AEMException {
            try {
                if (text == null || "null".equals(text)) {
                    storage.deleteData(name);
                } else {
                    storage.writeData(name, text.getBytes(UTF8));
                }
            } catch (PersistentStorageException e) {
                throw new AEMException("PERSISTENT_STORAGE_ERROR");
            }
        }
    }
}
