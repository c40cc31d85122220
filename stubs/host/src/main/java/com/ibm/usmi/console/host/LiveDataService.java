/*
 * Stand-in for the console host: the live-data service. Metric providers register their metric
 * definitions and groups here when the plug-in registry initializes them.
 */
package com.ibm.usmi.console.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.metric.USMSLiveDataGroup;
import com.ibm.usmi.services.metric.ILiveDataService;

public final class LiveDataService implements ILiveDataService {

    private static final LiveDataService INSTANCE = new LiveDataService();

    private final Map<String, ResourceInstance> metrics = new LinkedHashMap<String, ResourceInstance>();
    private final List<USMSLiveDataGroup> groups = new ArrayList<USMSLiveDataGroup>();

    private LiveDataService() {
    }

    public static LiveDataService get() {
        return INSTANCE;
    }

    /** Registers the definition under the id {@code providerId:programPath}. */
    public synchronized String addMetric(String name, String providerId, String programPath, Property[] properties) {
        String id = providerId + ":" + programPath;
        metrics.put(id, new ResourceInstance(properties));
        return id;
    }

    public synchronized ResourceInstance getMetric(String metricId) {
        return metrics.get(metricId);
    }

    /** The ids of the registered metrics, in registration order. */
    public synchronized List<String> getMetricIds() {
        return new ArrayList<String>(metrics.keySet());
    }

    public synchronized void addLiveDataGroup(USMSLiveDataGroup group) {
        groups.add(group);
    }

    public synchronized List<USMSLiveDataGroup> getLiveDataGroups() {
        return new ArrayList<USMSLiveDataGroup>(groups);
    }
}
