/*
 * Stand-in for the energy-management server: the power-policy service. It keeps group capping,
 * system capping and system power-saving policies and their targets, saved in the persistence
 * service (storage "aem.powerPolicies", one key per policy) so they survive a restart, and applies
 * them to the targets' power cap or saver settings in the energy DB stand-in:
 * - group capping (targets: groups): the cap is shared by the members that can be capped, in
 *   proportion to their maximum cap (ABSOLUTE), or each gets the percentage of its cap range;
 * - system capping (targets: resources whose cap the user can set): the cap, or the percentage of
 *   the resource's cap range, kept within that range;
 * - system power saving (targets: resources with power saver settings): the saver mode.
 * Listeners are told of each creation, change, deletion and change of targets, on the caller's
 * thread.
 */
package com.ibm.aem.server.standin;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.aem.common.policy.PowerCappingPolicy;
import com.ibm.aem.common.policy.PowerPolicy;
import com.ibm.aem.common.policy.SystemPowerModePolicy;
import com.ibm.aem.common.polling.AbstractData.AbstractDataType;
import com.ibm.aem.common.resource.PowerCapSettings;
import com.ibm.aem.common.resource.PowerSaverSettings;
import com.ibm.aem.common.util.PowerSaverMode;
import com.ibm.aem.common.util.PowerSaverMode.PowerSaverValue;
import com.ibm.aem.server.policy.IPolicyListener;
import com.ibm.aem.server.policy.IPolicyListener.PolicyActionType;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.usmi.services.persistence.IPersistenceService;
import com.ibm.usmi.services.persistence.IPersistentStorage;
import com.ibm.usmi.services.persistence.PersistentStorageException;

public class PowerPolicyService implements IPowerPolicyService {

    /** Policy types (the values of the policy wizard's type choice). */
    public static final String TYPE_GROUP_CAPPING = "groupCap";
    public static final String TYPE_SYSTEM_CAPPING = "sysCap";
    public static final String TYPE_SYSTEM_SAVING = "sysSav";

    private static final Logger LOG = Logger.getLogger(PowerPolicyService.class.getName());
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final AemDBService db;
    private final IPersistentStorage storage;
    private final Map<String, Entry> policies = new LinkedHashMap<String, Entry>();
    private final List<IPolicyListener> listeners = new CopyOnWriteArrayList<IPolicyListener>();
    private int lastId;

    /** A policy, its type, description and targets. */
    private static final class Entry {
        String type;
        PowerPolicy policy;
        String description = "";
        List<Long> targets = new ArrayList<Long>();
    }

    /**
     * Loads the saved policies and applies them again to their targets that the inventory holds
     * (a target group of the host's takes its policy again when the policy is changed or applied).
     */
    public PowerPolicyService(AemDBService db, IPersistenceService persistence) throws PersistentStorageException {
        this.db = db;
        this.storage = persistence.getPersistentStorage("aem.powerPolicies");
        storage.open();
        for (Iterator<String> keys = storage.keySet(); keys.hasNext();) {
            String id = keys.next();
            try {
                Entry entry = read(id, new String(storage.readData(id), UTF8));
                policies.put(id, entry);
                lastId = Math.max(lastId, id.startsWith("policy") ? Integer.parseInt(id.substring(6)) : 0);
                for (long target : entry.targets) {
                    if (db.inventory().get(target) != null) {
                        apply(entry, target, false);
                    }
                }
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "Saved policy ignored: " + id, e);
            }
        }
    }

    // IPowerPolicyService ----------------------------------------------------------------------

    public synchronized List<PowerPolicy> getAllPolicies() {
        List<PowerPolicy> list = new ArrayList<PowerPolicy>();
        for (Entry entry : policies.values()) {
            list.add(copy(entry.policy, entry.policy.getPolicyID()));
        }
        return list;
    }

    public synchronized PowerPolicy getPolicy(String policyID) {
        Entry entry = policies.get(policyID);
        return entry != null ? copy(entry.policy, policyID) : null;
    }

    public synchronized List<String> getPoliciesForSystem(long moid) {
        List<String> ids = new ArrayList<String>();
        for (Entry entry : policies.values()) {
            if (!TYPE_GROUP_CAPPING.equals(entry.type) && entry.targets.contains(moid)) {
                ids.add(entry.policy.getPolicyID());
            }
        }
        return ids;
    }

    public synchronized String getPolicyForGroup(long groupMoid) {
        for (Entry entry : policies.values()) {
            if (TYPE_GROUP_CAPPING.equals(entry.type) && entry.targets.contains(groupMoid)) {
                return entry.policy.getPolicyID();
            }
        }
        return null;
    }

    public synchronized List<Long> getTargetsForPolicy(String policyID) {
        Entry entry = policies.get(policyID);
        return entry != null ? new ArrayList<Long>(entry.targets) : new ArrayList<Long>();
    }

    public void registerListener(IPolicyListener listener) {
        listeners.add(listener);
    }

    public void deregisterListener(IPolicyListener listener) {
        listeners.remove(listener);
    }

    // For the policy wizard and the apply task ---------------------------------------------

    /**
     * Creates a policy: a PowerCappingPolicy for TYPE_GROUP_CAPPING or TYPE_SYSTEM_CAPPING, a
     * SystemPowerModePolicy for TYPE_SYSTEM_SAVING. Its id is ignored.
     *
     * @return the new policy's id
     */
    public String createPolicy(String type, PowerPolicy policy, String description) {
        boolean capping = TYPE_GROUP_CAPPING.equals(type) || TYPE_SYSTEM_CAPPING.equals(type);
        if (capping ? !(policy instanceof PowerCappingPolicy)
                : !TYPE_SYSTEM_SAVING.equals(type) || !(policy instanceof SystemPowerModePolicy)) {
            throw new IllegalArgumentException("policy type " + type + " does not fit " + policy);
        }
        Entry entry = new Entry();
        synchronized (this) {
            String id = "policy" + ++lastId;
            entry.type = type;
            entry.policy = copy(policy, id);
            entry.description = description != null ? description : "";
            policies.put(id, entry);
            save(entry);
        }
        tell(PolicyActionType.POLICY_CREATED, entry.policy.getPolicyID(), 0L);
        return entry.policy.getPolicyID();
    }

    /** Changes a policy's name and settings (found by its id) and applies them to its targets. */
    public void modifyPolicy(PowerPolicy policy, String description) {
        String id = policy.getPolicyID();
        Entry entry;
        synchronized (this) {
            entry = entry(id);
            if (entry.policy.getClass() != policy.getClass()) {
                throw new IllegalArgumentException("policy " + id + " is a " + entry.policy.getClass().getSimpleName());
            }
            entry.policy = copy(policy, id);
            if (description != null) {
                entry.description = description;
            }
            save(entry);
        }
        for (long target : getTargetsForPolicy(id)) {
            apply(entry, target, false);
        }
        tell(PolicyActionType.POLICY_MODIFIED, id, 0L);
    }

    /** Deletes a policy and takes it off its targets. */
    public void deletePolicy(String policyID) {
        Entry entry;
        synchronized (this) {
            entry = entry(policyID);
            policies.remove(policyID);
            remove(policyID);
        }
        for (long target : entry.targets) {
            apply(entry, target, true);
        }
        tell(PolicyActionType.POLICY_DELETED, policyID, 0L);
    }

    /**
     * Applies a policy to targets; a target's earlier policy of the same kind (capping or saving)
     * is replaced. Targets that can't take the policy are left out.
     *
     * @return the targets left out
     */
    public List<Long> applyPolicy(String policyID, List<Long> targets) {
        Entry entry;
        synchronized (this) {
            entry = entry(policyID);
        }
        List<Long> refused = new ArrayList<Long>();
        for (long target : targets) {
            if (!fits(entry.type, target)) {
                refused.add(target);
                continue;
            }
            synchronized (this) {
                for (Entry other : new ArrayList<Entry>(policies.values())) {
                    boolean sameKind = TYPE_SYSTEM_SAVING.equals(other.type) == TYPE_SYSTEM_SAVING.equals(entry.type);
                    if (other != entry && sameKind && other.targets.remove(target)) {
                        save(other);
                    }
                }
                if (!entry.targets.contains(target)) {
                    entry.targets.add(target);
                }
                save(entry);
            }
            apply(entry, target, false);
            tell(PolicyActionType.POLICY_TARGETS_CHANGED, policyID, target);
        }
        return refused;
    }

    /** The type of a policy (TYPE_*), or null for an unknown id. */
    public synchronized String getPolicyType(String policyID) {
        Entry entry = policies.get(policyID);
        return entry != null ? entry.type : null;
    }

    /** The description of a policy, or null for an unknown id. */
    public synchronized String getPolicyDescription(String policyID) {
        Entry entry = policies.get(policyID);
        return entry != null ? entry.description : null;
    }

    // Applying ----------------------------------------------------------------------------------

    private Entry entry(String policyID) {
        Entry entry = policies.get(policyID);
        if (entry == null) {
            throw new IllegalArgumentException("no policy " + policyID);
        }
        return entry;
    }

    private boolean fits(String type, long target) {
        if (TYPE_GROUP_CAPPING.equals(type)) {
            return db.isGroup(target);
        } else if (TYPE_SYSTEM_CAPPING.equals(type)) {
            return db.powerCap(target) != null && db.capable(target, "canUserSetPowerCap");
        }
        return db.powerSaver(target) != null
                && (db.capable(target, "powerSaverCapable") || db.capable(target, "powerSavingsCapable"));
    }

    /** Sets (or, removing, clears) the policy's settings on a target, a group's members for a group. */
    private void apply(Entry entry, long target, boolean removing) {
        if (TYPE_SYSTEM_SAVING.equals(entry.type)) {
            saver(target, removing ? null : ((SystemPowerModePolicy) entry.policy).getPowerSaverMode());
            return;
        }
        PowerCappingPolicy policy = (PowerCappingPolicy) entry.policy;
        if (TYPE_SYSTEM_CAPPING.equals(entry.type)) {
            cap(target, removing ? null : policy, policy.getAbsolutePowerCap());
            return;
        }
        List<Long> members = new ArrayList<Long>();
        long sum = 0;
        for (long m : db.memberResources(target)) {
            if (db.powerCap(m) != null && db.capable(m, "canUserSetPowerCap")) {
                members.add(m);
                sum += db.powerCap(m).getPCapMax();
            }
        }
        for (long m : members) {
            int max = db.powerCap(m).getPCapMax();
            int share = sum > 0 ? (int) (policy.getAbsolutePowerCap() * (long) max / sum)
                    : policy.getAbsolutePowerCap() / members.size();
            cap(m, removing ? null : policy, share);
        }
    }

    private void cap(long moid, PowerCappingPolicy policy, int watts) {
        synchronized (db) {
            PowerCapSettings cap = db.powerCap(moid);
            if (cap == null) {
                return;
            }
            if (policy == null || policy.getPowerCapType() == PowerCappingPolicy.PowerCapType.OFF) {
                cap.setEnabled(false);
            } else {
                int value = policy.getPowerCapType() == PowerCappingPolicy.PowerCapType.PERCENT
                        ? cap.getPCapMin() + (cap.getPCapMax() - cap.getPCapMin()) * policy.getPercentPowerCap() / 100
                        : watts;
                if (cap.getPCapMax() > 0) {
                    value = Math.max(cap.getPCapMin(), Math.min(cap.getPCapMax(), value));
                }
                cap.setEnabled(true);
                cap.setPCap(value);
                cap.setPowerCapType(policy.getPowerCapPowerType() == PowerCappingPolicy.PowerCapPowerType.OUTPUT
                        ? AbstractDataType.TYPE_DC_POWER_DATA : AbstractDataType.TYPE_AC_POWER_DATA);
            }
            db.settingsChanged(moid);
        }
    }

    private void saver(long moid, PowerSaverMode mode) {
        synchronized (db) {
            PowerSaverSettings saver = db.powerSaver(moid);
            if (saver == null) {
                return;
            }
            PowerSaverValue value = mode != null ? mode.getPowerSaverValue() : PowerSaverValue.UNKNOWN;
            saver.setStaticPowerSaverEnabled(value == PowerSaverValue.STATIC_POWER_SAVER);
            saver.setDynamicPowerSaverEnabled(value == PowerSaverValue.DYNAMIC);
            saver.setPerformanceBoostEnabled(value == PowerSaverValue.DYNAMIC && mode.isFavorPerformance());
            saver.setSettingInherited(value == PowerSaverValue.INHERIT);
            saver.setDerived(mode != null);
            db.settingsChanged(moid);
        }
    }

    private void tell(PolicyActionType type, String policyID, long oid) {
        for (IPolicyListener listener : listeners) {
            try {
                listener.actionOccurred(type, policyID, oid);
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "Policy listener failed", e);
            }
        }
    }

    // Copies and storage ----------------------------------------------------------------------

    private static PowerPolicy copy(PowerPolicy from, String id) {
        PowerPolicy to;
        if (from instanceof PowerCappingPolicy) {
            PowerCappingPolicy f = (PowerCappingPolicy) from;
            PowerCappingPolicy c = new PowerCappingPolicy();
            c.setPowerCapType(f.getPowerCapType());
            c.setPowerCapPowerType(f.getPowerCapPowerType());
            c.setAbsolutePowerCap(f.getAbsolutePowerCap());
            c.setPercentPowerCap(f.getPercentPowerCap());
            to = c;
        } else {
            PowerSaverMode f = ((SystemPowerModePolicy) from).getPowerSaverMode();
            SystemPowerModePolicy m = new SystemPowerModePolicy();
            m.getPowerSaverMode().setPowerSaverValue(f.getPowerSaverValue());
            m.getPowerSaverMode().setFavorPerformance(f.isFavorPerformance());
            to = m;
        }
        to.setPolicyID(id);
        to.setName(from.getName());
        return to;
    }

    private void save(Entry entry) {
        Properties p = new Properties();
        p.setProperty("type", entry.type);
        p.setProperty("name", String.valueOf(entry.policy.getName()));
        p.setProperty("description", entry.description);
        StringBuilder targets = new StringBuilder();
        for (long t : entry.targets) {
            targets.append(targets.length() > 0 ? " " : "").append(t);
        }
        p.setProperty("targets", targets.toString());
        if (entry.policy instanceof PowerCappingPolicy) {
            PowerCappingPolicy c = (PowerCappingPolicy) entry.policy;
            p.setProperty("capType", c.getPowerCapType().name());
            p.setProperty("capPowerType", c.getPowerCapPowerType().name());
            p.setProperty("absolute", String.valueOf(c.getAbsolutePowerCap()));
            p.setProperty("percent", String.valueOf(c.getPercentPowerCap()));
        } else {
            PowerSaverMode mode = ((SystemPowerModePolicy) entry.policy).getPowerSaverMode();
            p.setProperty("saverValue", mode.getPowerSaverValue().name());
            p.setProperty("favorPerformance", String.valueOf(mode.isFavorPerformance()));
        }
        try {
            StringWriter text = new StringWriter();
            p.store(text, null);
            storage.writeData(entry.policy.getPolicyID(), text.toString().getBytes(UTF8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (PersistentStorageException e) {
            throw new IllegalStateException("policy " + entry.policy.getPolicyID() + " not saved", e);
        }
    }

    private void remove(String policyID) {
        try {
            storage.deleteData(policyID);
        } catch (PersistentStorageException e) {
            throw new IllegalStateException("policy " + policyID + " not deleted", e);
        }
    }

    private static Entry read(String id, String text) {
        Properties p = new Properties();
        try {
            p.load(new StringReader(text));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        Entry entry = new Entry();
        entry.type = p.getProperty("type");
        entry.description = p.getProperty("description", "");
        for (String t : p.getProperty("targets", "").trim().split("\\s+")) {
            if (t.length() > 0) {
                entry.targets.add(Long.valueOf(t));
            }
        }
        PowerPolicy policy;
        if (TYPE_SYSTEM_SAVING.equals(entry.type)) {
            SystemPowerModePolicy m = new SystemPowerModePolicy();
            m.getPowerSaverMode().setPowerSaverValue(PowerSaverValue.valueOf(p.getProperty("saverValue")));
            m.getPowerSaverMode().setFavorPerformance(Boolean.parseBoolean(p.getProperty("favorPerformance")));
            policy = m;
        } else {
            PowerCappingPolicy c = new PowerCappingPolicy();
            c.setPowerCapType(PowerCappingPolicy.PowerCapType.valueOf(p.getProperty("capType")));
            c.setPowerCapPowerType(PowerCappingPolicy.PowerCapPowerType.valueOf(p.getProperty("capPowerType")));
            c.setAbsolutePowerCap(Integer.parseInt(p.getProperty("absolute")));
            c.setPercentPowerCap(Integer.parseInt(p.getProperty("percent")));
            policy = c;
        }
        policy.setPolicyID(id);
        policy.setName(p.getProperty("name"));
        entry.policy = policy;
        return entry;
    }
}
