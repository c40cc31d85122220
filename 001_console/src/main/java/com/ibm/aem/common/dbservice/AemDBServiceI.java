package com.ibm.aem.common.dbservice;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.polling.QueryData;
import com.ibm.aem.common.polling.ResourceInfo;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.Group;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.IThreadContext;

import java.util.List;

/**
 * The energy database service: the resources, their polling data, settings and events. An OSGi
 * service, found by this interface's name. Times are epoch seconds; lists are never null.
 */
public interface AemDBServiceI {

    /**
     * The resource of a moid, as the subclass that matches its type, or null if the moid is not
     * an energy-managed resource (a group, say).
     *
     * @param full true to fill in every value (the console always asks for it)
     */
    EnergyManagedResource getBaseResource(long moid, EnergyManagedResource.ResourceType type, boolean full);

    /** As {@link #getBaseResource(long, EnergyManagedResource.ResourceType, boolean)} with full values. */
    EnergyManagedResource getBaseResource(long moid, EnergyManagedResource.ResourceType type);

    /** The type of a moid, UNKNOWN if it is not an energy-managed resource. */
    EnergyManagedResource.ResourceType getResourceType(long moid);

    /** The resource of a moid, or null; full as for getBaseResource. */
    EnergyManagedResource getResourceData(long moid, boolean full);

    /** Stores the edited values of a resource. */
    void setResourceData(EnergyManagedResource resource) throws AEMException;

    /** Stores the edited values of a group, and of its members too if asked. */
    void setResourceData(Group group, boolean applyToMembers) throws AEMException;

    /** The group of a moid, or null if the moid is not a group. */
    Group getGroup(long moid);

    /** The group of a moid, or null; full as for getBaseResource. */
    Group getGroup(long moid, boolean full);

    boolean isGroup(long moid);

    /** The display name of a moid. */
    String getName(long moid);

    /** The moids of every energy-managed resource. */
    long[] getAllEnergyMoids();

    /** True if the user of the context may change energy settings. */
    boolean canManage(IThreadContext context);

    /** The global settings (one shared instance). */
    GlobalSettingsAccess getGlobalSettings();

    /** Moids of the resources of a type related to a moid (its sensors, outlets, …). */
    List<Long> getRelatedMoidsByType(long moid, EnergyManagedResource.ResourceType type);

    /** Moids of the resources related to a moid in the given way. */
    List<Long> getRelatedMoidsByRelationship(long moid, EnergyManagedResource.RelationshipType relationship);

    /** The host criteria that select the resources of a collection (navigator groups, perspectives). */
    ResourceCollectionCriteria getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria criteria);

    /** The host criteria that select the targets of a task (null = no filter). */
    ResourceListCriteria getResourceListCriteria(EnergyManagedResource.ResourceCriteria criteria);

    /**
     * The polls of a moid between two times, oldest first. Values are in the units of the global
     * settings (getPowerUnits, getThermalUnits), and each collection reports its units.
     *
     * @param types the kinds of data wanted, null for all
     */
    List<AbstractDataCollection> getPollingData(int startSeconds, int stopSeconds, long moid,
            List<AbstractData.AbstractDataType> types) throws AEMException;

    /**
     * The most recent polls of a moid, most recent first, in units as for getPollingData.
     *
     * @param types the kinds of data wanted, null for all
     * @param includeMembers for a group, also the most recent polls of its members
     */
    List<AbstractDataCollection> getPollingDataMostRecent(long moid, List<AbstractData.AbstractDataType> types,
            boolean includeMembers) throws AEMException;

    /** The most recent polls of a moid that hold the given kind of data, most recent first (units as above). */
    List<AbstractDataCollection> getPollingDataMostRecent(long moid, AbstractData.AbstractDataType type)
            throws AEMException;

    /** The number of resources in a state now. */
    int getQueryCount(QueryData.QueryCountType type);

    /** The number of resources that were in a state between two times. */
    int getQueryCount(QueryData.QueryCountType type, long fromSeconds, long toSeconds);

    /** The resources with the highest values between two times, highest first. */
    List<ResourceInfo> getQueryData(QueryData.QueryType type, long fromSeconds, long toSeconds);

    /**
     * What power saving did for a resource, or a group's resources, over the polls the server
     * keeps: the energy used and its cost, and as they would have been with each saving mode;
     * null if the moid is neither.
     */
    SavingsCalculation getSavingsCalculation(long moid);

    /** Logs an event. */
    void addEventData(EventData event);

    /** Registers a notifier for the new polls of the moids it names. */
    void addPollingDataNotifier(PollingDataNotifier notifier);

    void removePollingDataNotifier(PollingDataNotifier notifier);
}
