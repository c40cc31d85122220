/*
 * Stand-in for the console host: the live-data service a metric provider registers its metric
 * definitions and groups with.
 */
package com.ibm.usmi.services.metric;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.metric.USMSLiveDataGroup;

public interface ILiveDataService {

    /** Registers a metric definition; returns its id. */
    String addMetric(String name, String providerId, String programPath, Property[] properties);

    /** The definition registered under the id, or null. */
    ResourceInstance getMetric(String metricId);

    void addLiveDataGroup(USMSLiveDataGroup group);
}
