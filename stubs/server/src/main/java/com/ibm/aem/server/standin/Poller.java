/*
 * Stand-in for the energy-management server: the poller. It turns the inventory's stand-in device
 * readings into polls, with a small variation that depends only on the resource and the time (the
 * same inventory and time give the same data): at start a history of the past 31 days (hourly up
 * to 24 hours ago, then one poll each polling interval), then a new poll of each resource every
 * polling interval while polling is on for it. The state the services change takes effect: a
 * device whose outlets are all off draws nothing, a power cap limits the power, a power saver
 * lowers it. The energy DB service's timer drives it; its methods are called with that service's
 * lock held.
 */
package com.ibm.aem.server.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.ibm.aem.common.resource.EnergyManagedResource.ResourceType;
import com.ibm.aem.common.polling.AbstractData.AbstractDataType;
import com.ibm.aem.common.resource.PowerUnitOutlet.OutletState;
import com.ibm.aem.server.standin.Inventory.Item;

final class Poller {

    static final int HOUR = 3600;
    static final int DAY = 24 * HOUR;
    /** The share of its power a device draws with static, dynamic power saving. */
    static final double STATIC_SAVING = 0.85;
    static final double DYNAMIC_SAVING = 0.92;
    /** Polls older than this are dropped. */
    static final int KEEP_SECONDS = 31 * DAY;

    /** Types whose output is a server's DC output; the others' output is AC. */
    private static final Set<ResourceType> DC_OUTPUT = EnumSet.of(ResourceType.BLADE_CENTER,
            ResourceType.BLADE_SERVER, ResourceType.BLADE_CENTER_SLOT, ResourceType.RACK_SERVER,
            ResourceType.VIRTUAL_SERVER, ResourceType.SYSTEM_Z, ResourceType.STORAGE_DEVICE);

    private final Inventory inventory;
    private final Map<Long, List<Sample>> history = new HashMap<Long, List<Sample>>();

    Poller(Inventory inventory) {
        this.inventory = inventory;
    }

    /** Fills the history of the resources polled now, up to the last polling time before now. */
    void backfill(int now, int globalMinutes) {
        for (Item item : inventory.resources()) {
            if (!item.pollingActive) {
                continue;
            }
            int interval = minutes(item, globalMinutes) * 60;
            int prev = (now - KEEP_SECONDS) / HOUR * HOUR + HOUR;
            for (int t = prev + HOUR; t <= now - DAY; t += HOUR) {
                store(measure(item, prev, t));
                prev = t;
            }
            for (int t = (prev / interval + 1) * interval; t < now; t += interval) {
                store(measure(item, prev, t));
                prev = t;
            }
        }
    }

    /**
     * Polls the resources whose polling is on: all of them, or those due this minute (their
     * interval in minutes has passed since the minute of their last poll). A resource already
     * polled at this second is left out.
     *
     * @return the new polls by moid
     */
    Map<Long, Sample> poll(int now, int globalMinutes, boolean all) {
        Map<Long, Sample> batch = new LinkedHashMap<Long, Sample>();
        for (Item item : inventory.resources()) {
            int minutes = minutes(item, globalMinutes);
            if (!item.pollingActive || item.lastPolled >= now || (!all && now / 60 - item.lastPolled / 60 < minutes)) {
                continue;
            }
            Sample sample = measure(item, item.lastPolled > 0 ? item.lastPolled : now - minutes * 60, now);
            if (store(sample)) {
                batch.put(item.moid, sample);
            }
        }
        return batch;
    }

    static int minutes(Item item, int globalMinutes) {
        return Math.max(1, item.pollingInterval > 0 ? item.pollingInterval : globalMinutes);
    }

    private boolean store(Sample sample) {
        Item item = inventory.resource(sample.moid);
        item.lastPolled = sample.stop;
        if (sample.isEmpty()) {
            return false;
        }
        List<Sample> list = history.get(sample.moid);
        if (list == null) {
            list = new ArrayList<Sample>();
            history.put(sample.moid, list);
        }
        list.add(sample);
        while (list.get(0).stop < sample.stop - KEEP_SECONDS) {
            list.remove(0);
        }
        return true;
    }

    /** The polls of a resource, oldest first (a live list, empty if none). */
    List<Sample> samples(long moid) {
        List<Sample> list = history.get(moid);
        return list != null ? list : new ArrayList<Sample>();
    }

    /** The last poll of a resource, or null. */
    Sample latest(long moid) {
        List<Sample> list = samples(moid);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    // Groups ----------------------------------------------------------------------------------

    /** A group's poll: the sums of the members' AC, external AC and DC input. */
    static Sample sum(long groupMoid, int start, int stop, Collection<Sample> members) {
        Sample g = new Sample(groupMoid, start, stop);
        for (Sample m : members) {
            g.acIn = add(g.acIn, m.acIn);
            g.acInExternal = add(g.acInExternal, m.acInExternal);
            g.dcIn = add(g.dcIn, m.dcIn);
        }
        return g;
    }

    private static Float add(Float a, Float b) {
        return b == null ? a : a == null ? b : Float.valueOf(a + b);
    }

    /**
     * A member's last poll that ended by t, or null: none, or its next poll is overdue (it ended
     * two of its intervals or more before t).
     */
    Sample latestAt(long moid, int t) {
        List<Sample> list = samples(moid);
        for (int i = list.size() - 1; i >= 0; i--) {
            Sample s = list.get(i);
            if (s.stop <= t) {
                return t - s.stop < 2 * (s.stop - s.start) ? s : null;
            }
        }
        return null;
    }

    /**
     * A group's poll ending at t (a member's poll time): the sum of the members' last polls by
     * t. It starts at the members' poll time before, where the group's poll before ended.
     */
    Sample groupAt(long groupMoid, List<Long> members, int t) {
        List<Sample> last = new ArrayList<Sample>();
        int start = 0;
        for (long m : members) {
            Sample s = latestAt(m, t);
            if (s != null) {
                last.add(s);
                start = Math.max(start, s.stop < t ? s.stop : s.start);
            }
        }
        return last.isEmpty() ? null : sum(groupMoid, start, t, last);
    }

    /** A group's last poll from its members' last polls, or null if none was polled. */
    Sample latestOfGroup(long groupMoid, List<Long> members) {
        int stop = 0;
        for (long m : members) {
            Sample s = latest(m);
            stop = s != null ? Math.max(stop, s.stop) : stop;
        }
        return stop == 0 ? null : groupAt(groupMoid, members, stop);
    }

    /**
     * A group's polls between two times, oldest first: one per period (5 minutes within the last
     * day, an hour before), ending at the period's last member poll time.
     */
    List<Sample> groupHistory(long groupMoid, List<Long> members, int from, int to, int now) {
        TreeMap<Integer, Integer> periods = new TreeMap<Integer, Integer>();
        for (long m : members) {
            for (Sample s : samples(m)) {
                if (s.stop >= from && s.stop <= to) {
                    int size = s.stop > now - DAY ? 300 : HOUR;
                    int key = (s.stop + size - 1) / size * size;
                    Integer stop = periods.get(key);
                    periods.put(key, stop == null ? s.stop : Math.max(stop, s.stop));
                }
            }
        }
        List<Sample> list = new ArrayList<Sample>();
        for (int stop : periods.values()) {
            Sample g = groupAt(groupMoid, members, stop);
            if (g != null) {
                list.add(g);
            }
        }
        return list;
    }

    // Readings --------------------------------------------------------------------------------

    /** One poll of a resource over [start, stop], its values taken at stop. */
    Sample measure(Item item, int start, int stop) {
        Sample s = new Sample(item.moid, start, stop);
        int t = stop;
        boolean powerMetered = false;
        for (long m : inventory.meteredBy(item.moid)) {
            Item meter = inventory.resource(m);
            if (meter.type == ResourceType.METERING_UNIT) {
                powerMetered = true;
            } else if (meter.type == ResourceType.SENSOR) {
                switch (meter.sensorType()) {
                case TYPE_TEMPERATURE: s.ambientExternal = sensorValue(meter, t); break;
                case TYPE_HUMIDITY: s.humidityExternal = sensorValue(meter, t); break;
                case TYPE_DEW_POINT: s.dewPointExternal = sensorValue(meter, t); break;
                default: powerMetered = true; break;
                }
            }
        }
        Float in = input(item, t);
        if (powerMetered) {
            s.acInExternal = in;
        }
        if (item.type == ResourceType.SENSOR) {
            switch (item.sensorType()) {
            case TYPE_TEMPERATURE: s.ambient = sensorValue(item, t); break;
            case TYPE_HUMIDITY: s.humidity = sensorValue(item, t); break;
            case TYPE_DEW_POINT: s.dewPoint = sensorValue(item, t); break;
            default: s.acIn = sensorValue(item, t); break;
            }
            return s;
        }
        if (item.type != ResourceType.METERED_DEVICE && in != null) {
            if (item.isDc()) {
                s.dcIn = in;
            } else {
                s.acIn = in;
            }
        }
        s.output = output(item, t);
        s.dcOutput = DC_OUTPUT.contains(item.type);
        s.ambient = plus(item.reading("ambient"), swing(item, t, 1.5f));
        s.exhaust = plus(item.reading("exhaust"), swing(item, t, 2f));
        s.humidity = plus(item.reading("humidity"), swing(item, t, 3f));
        s.dewPoint = plus(item.reading("dewPoint"), swing(item, t, 1f));
        Float cpu = item.reading("cpu");
        if (cpu != null) {
            double w = wave(item, t);
            s.cpu = powered(item) ? (float) Math.min(100.0, cpu * w * w) : 0f;
            s.cpuSpeed = item.saver == null ? 100.0 : item.saver.isStaticPowerSaverEnabled() ? 70.0
                    : item.saver.isDynamicPowerSaverEnabled() ? 85.0 : 100.0;
            s.cpuMHz = item.reading("cpuMHz");
        }
        if (item.cap != null && "true".equals(item.part("capabilities").get("canUserViewPowerCap"))) {
            s.pCap = item.cap.isEnabled() ? item.cap.getPCap() : null;
            s.pCapMax = item.cap.getPCapMax();
            s.pCapMin = item.cap.getPCapMin();
            s.pCapSoftMin = item.cap.getPCapSoftMin();
        }
        return s;
    }

    /** The daily and a shorter swing around 1, shifted per resource. */
    private static double wave(Item item, int t) {
        double phase = (item.moid % 97) * 0.37;
        return 1 + 0.06 * Math.sin(2 * Math.PI * t / DAY + phase) + 0.02 * Math.sin(2 * Math.PI * t / 6120.0 + 2 * phase);
    }

    private static float swing(Item item, int t, float amplitude) {
        return (float) (amplitude * Math.sin(2 * Math.PI * t / DAY + (item.moid % 97) * 0.37));
    }

    private static Float plus(Float value, float delta) {
        return value != null ? value + delta : null;
    }

    /** False if outlet groups power the device and none of their outlets is on. */
    boolean powered(Item item) {
        List<Long> outlets = inventory.poweringOutlets(item.moid);
        for (long o : outlets) {
            if (inventory.resource(o).outletState == OutletState.ON) {
                return true;
            }
        }
        return outlets.isEmpty();
    }

    /** The share of its power a device draws with its power saver as it is set. */
    static double saving(Item item) {
        return item.saver == null ? 1 : item.saver.isStaticPowerSaverEnabled() ? STATIC_SAVING
                : item.saver.isDynamicPowerSaverEnabled() ? DYNAMIC_SAVING : 1;
    }

    /** A device's input power in watts at t (also when only a meter reports it), or null. */
    Float input(Item item, int t) {
        if (item.type == ResourceType.IPDU) {
            Float out = output(item, t);
            return out != null ? out / 0.97f : null;
        }
        Float declared = item.reading("input");
        if (declared == null) {
            return null;
        }
        if (!powered(item)) {
            return 0f;
        }
        double w = declared * wave(item, t);
        if (item.saver != null) {
            w *= saving(item);
        }
        if (item.cap != null && item.cap.isEnabled() && item.cap.getPowerCapType() != AbstractDataType.TYPE_DC_POWER_DATA) {
            w = Math.min(w, item.cap.getPCap());
        }
        return (float) w;
    }

    /** A resource's output power in watts at t, or null. */
    Float output(Item item, int t) {
        float sum = 0f;
        switch (item.type) {
        case IPDU_OUTLET_GROUP:
            Item device = item.refs.isEmpty() ? null : inventory.resource(item.refs.get(0));
            Float in = device != null ? input(device, t) : null;
            for (Item outlet : inventory.children(item.moid)) {
                if (outlet.outletState == OutletState.ON) {
                    return in != null ? in : 0f;
                }
            }
            return 0f;
        case IPDU:
            for (Item group : inventory.children(item.moid)) {
                Float out = group.type == ResourceType.IPDU_OUTLET_GROUP ? output(group, t) : null;
                sum += out != null ? out : 0f;
            }
            return sum;
        case METERING_UNIT:
            for (long m : item.meters) {
                Float metered = inventory.resource(m) != null ? input(inventory.resource(m), t) : null;
                sum += metered != null ? metered : 0f;
            }
            return sum;
        default:
            Float declared = item.reading("output");
            if (declared == null) {
                return null;
            }
            Float input = input(item, t);
            Float declaredIn = item.reading("input");
            double w = input != null && declaredIn != null && declaredIn > 0 ? declared * input / declaredIn
                    : powered(item) ? declared * wave(item, t) : 0;
            if (item.cap != null && item.cap.isEnabled() && item.cap.getPowerCapType() == AbstractDataType.TYPE_DC_POWER_DATA) {
                w = Math.min(w, item.cap.getPCap());
            }
            return (float) w;
        }
    }

    /** A sensor's value at t: its reading, or for a power sensor the input of what it meters. */
    Float sensorValue(Item sensor, int t) {
        switch (sensor.sensorType()) {
        case TYPE_TEMPERATURE: return plus(sensor.reading("ambient"), swing(sensor, t, 1.5f));
        case TYPE_HUMIDITY: return plus(sensor.reading("humidity"), swing(sensor, t, 3f));
        case TYPE_DEW_POINT: return plus(sensor.reading("dewPoint"), swing(sensor, t, 1f));
        default:
            if (sensor.meters.isEmpty()) {
                Float in = sensor.reading("input");
                return in != null ? (float) (in * wave(sensor, t)) : null;
            }
            float sum = 0f;
            for (long m : sensor.meters) {
                Float in = inventory.resource(m) != null ? input(inventory.resource(m), t) : null;
                sum += in != null ? in : 0f;
            }
            return sum;
        }
    }
}
