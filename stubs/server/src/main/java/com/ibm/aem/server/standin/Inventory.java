/*
 * Stand-in for the energy-management server: its inventory of managed resources and groups, read
 * from a plain XML file (the setting aem.inventory, else inventory.xml of this module), with the
 * state the server services change (polling, outlets, settings, power cap and saver, relations).
 *
 * File format: <inventory> holds <group> and <resource> elements.
 * - <group moid groupID name [parent] members="moid ..."/>: a static group; parent is the GroupID of
 *   the host group it sits under.
 * - <resource moid type name ...>: type is a ResourceType name. The attributes parent (the moid of
 *   the resource that holds this one), meters (the moids this sensor or metering unit meters),
 *   refs (resource references; an outlet group's first is the device it powers), cools (the moids
 *   a cooling unit cools), feed (AC or DC input, AC by default) and platform (x, power, z) are the
 *   server's own; every other attribute names a setter of the resource's model class (e.g.
 *   uniqueID, labelPowerIn, pollingInterval, priceKWh, slotType, switchable, sensorType).
 *   Child elements: <capabilities>, <powerCap> and <powerSaver> name setters of the capabilities,
 *   PowerCapSettings and PowerSaverSettings; <reading> holds the stand-in device readings in W, °C,
 *   %, MHz (input, output, ambient, exhaust, humidity, dewPoint, cpu, cpuMHz: the nominal processor
 *   speed).
 */
package com.ibm.aem.server.standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.ibm.aem.common.resource.BladeCenter;
import com.ibm.aem.common.resource.BladeCenterPowerDomain;
import com.ibm.aem.common.resource.BladeCenterSlot;
import com.ibm.aem.common.resource.BladeModule;
import com.ibm.aem.common.resource.BladeServer;
import com.ibm.aem.common.resource.CoolingUnit;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.EnergyManagedResource.RelationshipType;
import com.ibm.aem.common.resource.EnergyManagedResource.ResourceType;
import com.ibm.aem.common.resource.IPDU;
import com.ibm.aem.common.resource.MeteredDevice;
import com.ibm.aem.common.resource.MeteringUnit;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.PowerCapSettings;
import com.ibm.aem.common.resource.PowerSaverSettings;
import com.ibm.aem.common.resource.PowerUnitOutlet;
import com.ibm.aem.common.resource.PowerUnitOutletGroup;
import com.ibm.aem.common.resource.ProcessorPool;
import com.ibm.aem.common.resource.Rack;
import com.ibm.aem.common.resource.Server;
import com.ibm.aem.common.resource.StorageDevice;
import com.ibm.aem.common.resource.SwitchDevice;
import com.ibm.aem.common.resource.SystemZ;
import com.ibm.aem.common.resource.UPS;
import com.ibm.aem.common.resource.ZHybrid;
import com.ibm.usmi.console.host.ManageableElements;

public final class Inventory {

    /** Host element properties the criteria of the energy DB service query. */
    public static final String PROP_SUPPORTED = "AemSupported";
    public static final String PROP_EXTERNALLY_METERED = "ExternallyMetered";
    public static final String PROP_PLATFORM = "Platform";
    public static final String PROP_SWITCHABLE = "Switchable";

    private static final Set<String> OWN_ATTRIBUTES = new HashSet<String>(Arrays.asList(
            "moid", "type", "parent", "meters", "refs", "cools", "feed", "platform"));
    private static final Set<String> READINGS = new HashSet<String>(Arrays.asList(
            "input", "output", "ambient", "exhaust", "humidity", "dewPoint", "cpu", "cpuMHz"));

    private final Map<Long, Item> items = new LinkedHashMap<Long, Item>();

    private Inventory() {
    }

    /** Reads the file of the setting aem.inventory, or the module's inventory.xml if it is empty. */
    public static Inventory load(String path) throws Exception {
        InputStream in = path == null || path.length() == 0
                ? Inventory.class.getResourceAsStream("/inventory.xml")
                : new java.io.FileInputStream(new File(path));
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            Inventory inventory = new Inventory();
            for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    Item item = inventory.read((Element) n);
                    if (inventory.items.put(item.moid, item) != null) {
                        throw new IllegalArgumentException("moid " + item.moid + " is used twice");
                    }
                }
            }
            for (Item item : inventory.items.values()) {
                List<Long> refs = new ArrayList<Long>();
                if (item.isGroup()) {
                    refs.addAll(item.members);
                } else {
                    item.newModel();
                    refs.addAll(item.meters);
                    refs.addAll(item.refs);
                    refs.addAll(item.cools);
                    if (item.parent != 0) {
                        refs.add(item.parent);
                    }
                }
                for (long ref : refs) {
                    if (!inventory.items.containsKey(ref)) {
                        throw new IllegalArgumentException(item.moid + " names the unknown moid " + ref);
                    }
                }
            }
            return inventory;
        } finally {
            in.close();
        }
    }

    private Item read(Element e) {
        Map<String, String> attrs = attributes(e);
        long moid = Long.parseLong(attrs.remove("moid"));
        if ("group".equals(e.getTagName())) {
            Item group = new Item(moid, null, attrs.remove("name"));
            group.groupId = attrs.remove("groupID");
            group.parentGroupId = attrs.remove("parent");
            group.members = moids(attrs.remove("members"));
            return group;
        }
        if (!"resource".equals(e.getTagName())) {
            throw new IllegalArgumentException("unknown element " + e.getTagName());
        }
        Item item = new Item(moid, ResourceType.valueOf(attrs.get("type")), attrs.get("name"));
        item.attrs.putAll(attrs);
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                item.parts.put(((Element) n).getTagName(), attributes((Element) n));
            }
        }
        for (String name : item.part("reading").keySet()) {
            if (!READINGS.contains(name)) {
                throw new IllegalArgumentException("unknown reading " + name + " of " + moid);
            }
        }
        item.parent = attrs.containsKey("parent") ? Long.parseLong(attrs.get("parent")) : 0L;
        item.meters = moids(attrs.get("meters"));
        item.refs = moids(attrs.get("refs"));
        item.cools = moids(attrs.get("cools"));
        item.pollingActive = !"false".equals(attrs.get("pollingActive"));
        item.pollingInterval = intAttr(attrs, "pollingInterval", -1);
        item.priceKWh = floatAttr(attrs, "priceKWh");
        item.currency = attrs.containsKey("priceCurrencyType") ? attrs.get("priceCurrencyType") : "";
        item.coolingMultiplier = floatAttr(attrs, "coolingMultiplier");
        item.powerFactor = floatAttr(attrs, "powerFactor");
        item.voltage = floatAttr(attrs, "voltage");
        if (attrs.containsKey("outletState")) {
            item.outletState = PowerUnitOutlet.OutletState.valueOf(attrs.get("outletState"));
        }
        if (item.parts.containsKey("powerCap")) {
            item.cap = new PowerCapSettings();
            applySetters(item.cap, item.part("powerCap"));
        }
        if (item.parts.containsKey("powerSaver")) {
            item.saver = new PowerSaverSettings();
            applySetters(item.saver, item.part("powerSaver"));
        }
        return item;
    }

    private static Map<String, String> attributes(Element e) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        NamedNodeMap list = e.getAttributes();
        for (int i = 0; i < list.getLength(); i++) {
            map.put(list.item(i).getNodeName(), list.item(i).getNodeValue());
        }
        return map;
    }

    private static List<Long> moids(String text) {
        List<Long> list = new ArrayList<Long>();
        if (text != null) {
            for (String s : text.trim().split("\\s+")) {
                if (s.length() > 0) {
                    list.add(Long.valueOf(s));
                }
            }
        }
        return list;
    }

    private static int intAttr(Map<String, String> attrs, String name, int absent) {
        return attrs.containsKey(name) ? Integer.parseInt(attrs.get(name)) : absent;
    }

    private static float floatAttr(Map<String, String> attrs, String name) {
        return attrs.containsKey(name) ? Float.parseFloat(attrs.get(name)) : -1f;
    }

    /** Calls target.setX(value) for each attribute x, converting the text to the parameter's type. */
    static void applySetters(Object target, Map<String, String> attrs) {
        for (Map.Entry<String, String> a : attrs.entrySet()) {
            if (OWN_ATTRIBUTES.contains(a.getKey())) {
                continue;
            }
            String setter = "set" + Character.toUpperCase(a.getKey().charAt(0)) + a.getKey().substring(1);
            Method method = null;
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                    method = m;
                }
            }
            if (method == null) {
                throw new IllegalArgumentException(target.getClass().getSimpleName() + " has no " + setter);
            }
            try {
                method.invoke(target, convert(method.getParameterTypes()[0], a.getValue()));
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot call " + setter + "(" + a.getValue() + ")", e);
            }
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object convert(Class<?> type, String text) {
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(text);
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, text);
        }
        return text;
    }

    // Lookups ---------------------------------------------------------------------------------

    /** The resource or group of a moid, or null. */
    Item get(long moid) {
        return items.get(moid);
    }

    /** The resource of a moid, or null (also for a group). */
    Item resource(long moid) {
        Item item = items.get(moid);
        return item == null || item.isGroup() ? null : item;
    }

    Collection<Item> all() {
        return items.values();
    }

    List<Item> resources() {
        List<Item> list = new ArrayList<Item>();
        for (Item item : items.values()) {
            if (!item.isGroup()) {
                list.add(item);
            }
        }
        return list;
    }

    /** A moid no resource or group has yet. */
    long newMoid() {
        long max = 0;
        for (long moid : items.keySet()) {
            max = Math.max(max, moid);
        }
        return max + 1;
    }

    void add(Item item) {
        items.put(item.moid, item);
    }

    /** The resources a resource holds (parent attribute). */
    List<Item> children(long moid) {
        List<Item> list = new ArrayList<Item>();
        for (Item item : resources()) {
            if (item.parent == moid) {
                list.add(item);
            }
        }
        return list;
    }

    /** The top resource holding this one (itself if none does). */
    long rootMoid(Item item) {
        Item root = item;
        while (root.parent != 0 && resource(root.parent) != null) {
            root = resource(root.parent);
        }
        return root.moid;
    }

    /** The sensors and metering units that meter a resource. */
    List<Long> meteredBy(long moid) {
        List<Long> list = new ArrayList<Long>();
        for (Item item : resources()) {
            if (item.meters.contains(moid)) {
                list.add(item.moid);
            }
        }
        return list;
    }

    /** The cooling units that cool a resource. */
    List<Long> cooledBy(long moid) {
        List<Long> list = new ArrayList<Long>();
        for (Item item : resources()) {
            if (item.type == ResourceType.COOLING_UNIT && item.cools.contains(moid)) {
                list.add(item.moid);
            }
        }
        return list;
    }

    /** The outlet groups that power a device (their first reference). */
    List<Item> poweringGroups(long moid) {
        List<Item> list = new ArrayList<Item>();
        for (Item item : resources()) {
            if (item.type == ResourceType.IPDU_OUTLET_GROUP && !item.refs.isEmpty() && item.refs.get(0) == moid) {
                list.add(item);
            }
        }
        return list;
    }

    /** The outlets of the outlet groups that power a device. */
    List<Long> poweringOutlets(long moid) {
        List<Long> list = new ArrayList<Long>();
        for (Item group : poweringGroups(moid)) {
            for (Item outlet : children(group.moid)) {
                list.add(outlet.moid);
            }
        }
        return list;
    }

    /**
     * The resources of a type related to a resource: those it holds (at any depth), those holding
     * it, those metering it or metered by it, those powering it (and those holding them) or powered
     * by it, and the cooling units cooling it or the resources it cools.
     */
    List<Long> relatedByType(long moid, ResourceType type) {
        Set<Long> related = new LinkedHashSet<Long>();
        List<Item> open = new ArrayList<Item>(children(moid));
        while (!open.isEmpty()) {
            Item child = open.remove(0);
            related.add(child.moid);
            open.addAll(children(child.moid));
        }
        for (Item up = resource(moid); up != null && up.parent != 0; up = resource(up.parent)) {
            related.add(up.parent);
        }
        related.addAll(relatedByRelationship(moid, RelationshipType.METERING));
        for (long powering : relatedByRelationship(moid, RelationshipType.POWERING)) {
            related.add(powering);
            for (Item up = resource(powering); up != null && up.parent != 0; up = resource(up.parent)) {
                related.add(up.parent);
            }
        }
        related.addAll(cooledBy(moid));
        Item item = resource(moid);
        if (item != null) {
            related.addAll(item.cools);
        }
        List<Long> list = new ArrayList<Long>();
        for (long m : related) {
            Item r = resource(m);
            if (r != null && r.type == type) {
                list.add(m);
            }
        }
        return list;
    }

    /**
     * METERING: the meters of a resource, or the resources a meter meters. POWERING: the outlets
     * that power a device, or the device an outlet or outlet group powers.
     */
    List<Long> relatedByRelationship(long moid, RelationshipType relationship) {
        Item item = resource(moid);
        List<Long> list = new ArrayList<Long>();
        if (item == null) {
            return list;
        }
        if (relationship == RelationshipType.METERING) {
            list.addAll(meteredBy(moid));
            list.addAll(item.meters);
        } else if (item.type == ResourceType.IPDU_OUTLET_GROUP || item.type == ResourceType.IPDU_OUTLET) {
            Item group = item.type == ResourceType.IPDU_OUTLET ? resource(item.parent) : item;
            if (group != null && !group.refs.isEmpty()) {
                list.add(group.refs.get(0));
            }
        } else {
            list.addAll(poweringOutlets(moid));
        }
        return list;
    }

    /**
     * The power zone of a resource (the resources fed by the outlet groups of the PDUs that feed it)
     * or its cooling zone (the resources cooled by the cooling units that cool it), itself left out.
     */
    List<Long> zone(long moid, boolean power) {
        Set<Long> zone = new LinkedHashSet<Long>();
        if (power) {
            for (Item group : poweringGroups(moid)) {
                for (Item sibling : children(group.parent)) {
                    if (sibling.type == ResourceType.IPDU_OUTLET_GROUP && !sibling.refs.isEmpty()) {
                        zone.add(sibling.refs.get(0));
                    }
                }
            }
        } else {
            for (long unit : cooledBy(moid)) {
                zone.addAll(resource(unit).cools);
            }
        }
        zone.remove(moid);
        return new ArrayList<Long>(zone);
    }

    // Host elements ---------------------------------------------------------------------------

    /** Registers every resource and static group as a host manageable element. */
    public void registerElements() {
        for (Item item : items.values()) {
            registerElement(item);
        }
    }

    /** Registers (or replaces) one resource or group as a host manageable element. */
    void registerElement(Item item) {
        Map<String, Object> props = new LinkedHashMap<String, Object>();
        props.put(ManageableElements.DISPLAY_NAME, item.name);
        if (item.isGroup()) {
            props.put(ManageableElements.GROUP_ID, item.groupId);
            if (item.parentGroupId != null) {
                props.put(ManageableElements.PARENT_GROUP_ID, item.parentGroupId);
            }
            ManageableElements.get().addGroup(item.moid, props, item.members);
            return;
        }
        props.put(ManageableElements.RESOURCE_TYPE, item.type.name());
        props.put(PROP_SUPPORTED, String.valueOf("true".equals(item.part("capabilities").get("supported"))));
        props.put(PROP_EXTERNALLY_METERED, String.valueOf(!meteredBy(item.moid).isEmpty()));
        if (item.attrs.containsKey("platform")) {
            props.put(PROP_PLATFORM, item.attrs.get("platform"));
        }
        if (item.type == ResourceType.IPDU_OUTLET) {
            props.put(PROP_SWITCHABLE, String.valueOf("true".equals(item.attrs.get("switchable"))));
        }
        ManageableElements.get().addElement(item.moid, props);
    }

    /** A resource or static group and the state the server services change. */
    static final class Item {

        final long moid;
        /** Null for a group. */
        final ResourceType type;
        final String name;
        final Map<String, String> attrs = new LinkedHashMap<String, String>();
        final Map<String, Map<String, String>> parts = new HashMap<String, Map<String, String>>();
        long parent;
        List<Long> meters = new ArrayList<Long>();
        List<Long> refs = new ArrayList<Long>();
        List<Long> cools = new ArrayList<Long>();
        // groups
        String groupId;
        String parentGroupId;
        List<Long> members;
        // state
        boolean pollingActive = true;
        int pollingInterval = -1;
        float priceKWh = -1f;
        String currency = "";
        float coolingMultiplier = -1f;
        float powerFactor = -1f;
        float voltage = -1f;
        PowerUnitOutlet.OutletState outletState = PowerUnitOutlet.OutletState.ON;
        PowerCapSettings cap;
        PowerSaverSettings saver;
        int lastPolled;

        Item(long moid, ResourceType type, String name) {
            this.moid = moid;
            this.type = type;
            this.name = name != null ? name : String.valueOf(moid);
        }

        boolean isGroup() {
            return type == null;
        }

        /** The attributes of a child element (empty if absent). */
        Map<String, String> part(String name) {
            Map<String, String> part = parts.get(name);
            return part != null ? part : new HashMap<String, String>();
        }

        /** A reading of the inventory, or null if the device has none. */
        Float reading(String name) {
            String text = part("reading").get(name);
            return text != null ? Float.valueOf(text) : null;
        }

        boolean isDc() {
            return "DC".equals(attrs.get("feed"));
        }

        PhysicalSensor.SensorType sensorType() {
            String text = attrs.get("sensorType");
            return text != null ? PhysicalSensor.SensorType.valueOf(text) : PhysicalSensor.SensorType.TYPE_TEMPERATURE;
        }

        /** A model object of this type with the inventory's values set (no state). */
        EnergyManagedResource newModel() {
            EnergyManagedResource emr = newModel(type);
            applySetters(emr, attrs);
            emr.setType(type);
            applySetters(emr.getResourceCapabilities(), part("capabilities"));
            return emr;
        }

        private static EnergyManagedResource newModel(ResourceType type) {
            switch (type) {
            case BLADE_CENTER: return new BladeCenter();
            case BLADE_CENTER_POWER_DOMAIN: return new BladeCenterPowerDomain();
            case BLADE_SERVER: return new BladeServer();
            case BLADE_MODULE: return new BladeModule();
            case BLADE_CENTER_SLOT: return new BladeCenterSlot();
            case IPDU: return new IPDU();
            case IPDU_OUTLET_GROUP: return new PowerUnitOutletGroup();
            case IPDU_OUTLET: return new PowerUnitOutlet();
            case METERED_DEVICE: return new MeteredDevice();
            case RACK: return new Rack();
            case RACK_SERVER: case VIRTUAL_SERVER: return new Server();
            case SYSTEM_Z: return new SystemZ();
            case COOLING_UNIT: return new CoolingUnit();
            case METERING_UNIT: return new MeteringUnit();
            case SENSOR: return new PhysicalSensor();
            case UPS: return new UPS();
            case STORAGE_DEVICE: return new StorageDevice();
            case SWITCH_DEVICE: return new SwitchDevice();
            case PROCESSOR_POOL: return new ProcessorPool();
            case ZHYBRID: return new ZHybrid();
            default: throw new IllegalArgumentException("no resource of type " + type);
            }
        }
    }
}
