/*
 * Stand-in for the console host: its inventory of manageable elements and groups. The host main
 * registers the resources and static groups at start; the plug-in's group registrations add
 * dynamic groups (moids from DYNAMIC_GROUP_BASE up, in file order), whose members are the
 * resources their criteria select. A group's members also include the groups naming it as
 * parent (the attribute "parent" of a registration, the property ParentGroupID of a static group).
 */
package com.ibm.usmi.console.host;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.services.group.IGroupExtension;
import com.ibm.usmi.services.group.IGroupTranslator;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public final class ManageableElements {

    public static final String DISPLAY_NAME = "DisplayName";
    public static final String DESCRIPTION = "Description";
    public static final String RESOURCE_TYPE = CriteriaQuery.RESOURCE_TYPE;
    public static final String GROUP_ID = "GroupID";
    public static final String PARENT_GROUP_ID = "ParentGroupID";
    /** The resource type of groups. */
    public static final String GROUP = "Group";
    /** The moid of the first dynamic group. */
    public static final long DYNAMIC_GROUP_BASE = 900000000L;

    private static final Logger LOG = Logger.getLogger(ManageableElements.class.getName());
    private static final ManageableElements INSTANCE = new ManageableElements();

    private final Map<Long, Element> elements = new LinkedHashMap<Long, Element>();
    private volatile boolean dynamicGroupsAdded;

    private ManageableElements() {
    }

    public static ManageableElements get() {
        return INSTANCE;
    }

    /** Registers (or replaces) a resource with its properties, e.g. DisplayName, ResourceType. */
    public synchronized IManageableElement addElement(long moid, Map<String, ?> properties) {
        Element element = new Element(moid, properties, null, null);
        elements.put(moid, element);
        return element;
    }

    /** Registers (or replaces) a static group: its properties (GroupID, ...) and member moids. */
    public synchronized IManageableElement addGroup(long moid, Map<String, ?> properties, Collection<Long> members) {
        Element group = new Element(moid, properties, new ArrayList<Long>(members), null);
        elements.put(moid, group);
        return group;
    }

    /** The element or group with that moid, or null. */
    public IManageableElement getElement(long moid) {
        addDynamicGroups();
        synchronized (this) {
            return elements.get(moid);
        }
    }

    public boolean isGroup(long moid) {
        Element element = (Element) getElement(moid);
        return element != null && element.isGroup();
    }

    /** The resources (all elements but groups). */
    public List<IManageableElement> getElements() {
        List<IManageableElement> resources = new ArrayList<IManageableElement>();
        for (Element element : all()) {
            if (!element.isGroup()) {
                resources.add(element);
            }
        }
        return resources;
    }

    /** The static and dynamic groups. */
    public List<IManageableElement> getGroups() {
        List<IManageableElement> groups = new ArrayList<IManageableElement>();
        for (Element element : all()) {
            if (element.isGroup()) {
                groups.add(element);
            }
        }
        return groups;
    }

    /** The group whose GroupID is the id, or null. */
    public IManageableElement getGroup(String groupId) {
        for (Element element : all()) {
            if (element.isGroup() && groupId.equals(element.values.get(GROUP_ID))) {
                return element;
            }
        }
        return null;
    }

    /** The members of the group with that moid; empty for an unknown moid or a resource. */
    public List<IManageableElement> getMembers(long groupMoid) {
        Element group = (Element) getElement(groupMoid);
        Map<Long, IManageableElement> members = new LinkedHashMap<Long, IManageableElement>();
        if (group == null || !group.isGroup()) {
            return new ArrayList<IManageableElement>();
        }
        List<Element> all = all();
        if (group.members != null) {
            for (Long moid : group.members) {
                IManageableElement member = getElement(moid);
                if (member != null) {
                    members.put(moid, member);
                }
            }
        }
        ResourceCollectionCriteria criteria = group.criteria();
        if (criteria != null) {
            for (Element element : all) {
                if (!element.isGroup() && criteria.matches(element)) {
                    members.put(element.moid, element);
                }
            }
        }
        Object id = group.values.get(GROUP_ID);
        for (Element element : all) {
            if (element.isGroup() && id != null && id.equals(element.values.get(PARENT_GROUP_ID))) {
                members.put(element.moid, element);
            }
        }
        return new ArrayList<IManageableElement>(members.values());
    }

    /** The elements and groups the criteria select (all of them for null criteria). */
    public List<IManageableElement> getTargets(ResourceListCriteria criteria) {
        List<IManageableElement> targets = new ArrayList<IManageableElement>();
        for (Element element : all()) {
            if (criteria == null || criteria.matches(element)) {
                targets.add(element);
            }
        }
        return targets;
    }

    private List<Element> all() {
        addDynamicGroups();
        synchronized (this) {
            return new ArrayList<Element>(elements.values());
        }
    }

    /** Adds the groups of the plug-in's group registrations, once. */
    private void addDynamicGroups() {
        if (dynamicGroupsAdded) {
            return;
        }
        PluginRegistry registry = PluginRegistry.get();
        synchronized (this) {
            if (dynamicGroupsAdded) {
                return;
            }
            dynamicGroupsAdded = true;
            long moid = DYNAMIC_GROUP_BASE;
            for (Map<String, String> declaration : registry.getDeclarations(PluginRegistry.GROUP)) {
                String id = declaration.get("id");
                Object extension = registry.getExtension(PluginRegistry.GROUP, "id", id);
                if (id == null || !(extension instanceof IGroupExtension)) {
                    continue;
                }
                Map<String, Object> properties = new LinkedHashMap<String, Object>();
                properties.put(GROUP_ID, id);
                properties.put(DISPLAY_NAME, id);
                if (declaration.get("parent") != null) {
                    properties.put(PARENT_GROUP_ID, declaration.get("parent"));
                }
                elements.put(moid, new Element(moid, properties, null, (IGroupExtension) extension));
                moid++;
            }
        }
    }

    /** A resource or group of the inventory. */
    private static final class Element implements IManageableElement {

        final long moid;
        final Map<String, Object> values;
        final List<Long> members;
        final IGroupExtension extension;

        Element(long moid, Map<String, ?> properties, List<Long> members, IGroupExtension extension) {
            this.moid = moid;
            this.values = new LinkedHashMap<String, Object>(properties);
            this.members = members;
            this.extension = extension;
            if (isGroup() && !values.containsKey(RESOURCE_TYPE)) {
                values.put(RESOURCE_TYPE, GROUP);
            }
        }

        boolean isGroup() {
            return members != null || extension != null;
        }

        /** A dynamic group's criteria; null for none or when they can't be had. */
        ResourceCollectionCriteria criteria() {
            try {
                return extension == null ? null : extension.getCriteria();
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "Group criteria not available: " + values.get(GROUP_ID), e);
                return null;
            }
        }

        public long getObjectID() {
            return moid;
        }

        /** The property; a dynamic group's name and description come from its translator. */
        public Property getProperty(String name, Locale locale) {
            Object value = values.get(name);
            IGroupTranslator translator = extension == null ? null : extension.getGroupTranslator();
            if (translator != null && (DISPLAY_NAME.equals(name) || DESCRIPTION.equals(name))) {
                String text = translator.getString(locale, name);
                value = text != null ? text : value;
            }
            if (value == null) {
                return null;
            }
            try {
                return value instanceof Property ? (Property) value : new Property(name, value);
            } catch (ResourceCollectionException e) {
                return null;
            }
        }

        @Override
        public String toString() {
            return moid + " " + values.get(DISPLAY_NAME);
        }
    }
}
