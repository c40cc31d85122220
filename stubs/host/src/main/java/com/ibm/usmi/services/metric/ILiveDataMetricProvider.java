/*
 * Stand-in for the console host: a provider of live-data metrics and their thresholds, as the
 * host's live-data service calls it.
 */
package com.ibm.usmi.services.metric;

import java.util.List;
import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;

public interface ILiveDataMetricProvider {

    /** Called once when the provider is registered: it adds its metric definitions. */
    String initializeLiveData(ILiveDataService liveDataService);

    String getProviderID();

    String getDisplayableProviderID();

    ILiveDataMetric getLiveDataMetric(long moid, String programPath, Locale locale);

    List<ILiveDataNode> getLiveDataTargetMetricNodes(String branch, Locale locale, long moid);

    Property[] getMetricMetadata(long moid, String programPath, Locale locale);

    ResourceFilter[] getResourceFilters();

    String getTaskID(String taskIdentifier);

    String getTaskID(String taskIdentifier, long moid);

    boolean isMetricValidForEndpoint(long moid, String programPath);

    void startMonitoring(long moid, String programPath, Locale locale);

    void stopMonitoring(long moid, String programPath, Locale locale);

    int createThreshold(ILiveDataThreshold threshold);

    int deleteThreshold(ILiveDataThreshold threshold);

    void changeThreshold(ILiveDataThreshold threshold);

    List<ILiveDataThreshold> getAllThresholds();

    List<ILiveDataThreshold> getThresholds(long moid, String programPath);

    List<ILiveDataThreshold> getThresholds(long moid, String programPath, boolean defaultRequired);
}
