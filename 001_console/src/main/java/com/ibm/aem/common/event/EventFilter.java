package com.ibm.aem.common.event;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

/**
 * The event log filters for energy events.
 */
public class EventFilter {

    /** The filters the console opens the event log with. */
    public enum FilterType { ALL_ENERGY_EVENTS }

    private EventFilter() {
    }

    /**
     * The key the event log knows a filter by: 1 + the filter's position in FilterType.
     *
     * @throws ResourceCollectionException if the event log does not know the filter
     */
    public static long getFilterKey(FilterType type) throws ResourceCollectionException {
        return type.ordinal() + 1L;
    }
}
