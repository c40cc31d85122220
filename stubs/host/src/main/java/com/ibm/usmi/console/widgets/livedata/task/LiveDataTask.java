/*
 * Stand-in for the console host: the host's live-data task. It opens the host's live-data page for a
 * resource or group (parameter target): the metrics the metric providers offer for it, with their
 * values as they arrive. It targets what the providers' resource filters take.
 */
package com.ibm.usmi.console.widgets.livedata.task;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.host.PluginRegistry;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.metric.ILiveDataMetricProvider;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public class LiveDataTask extends DefaultISCPageTask {

    public static final String TASK_ID = "com.ibm.usmi.console.livedata.task.LiveDataTask";
    /** The page UID of the live-data page and its view. */
    public static final String PAGE_UID = "com.ibm.usmi.console.livedata.page";
    public static final String VIEW = "/host/liveData.jsp";

    /** Registers the task and its page, once. */
    public static void register() {
        PluginRegistry.get().addPage(PAGE_UID, VIEW, new LiveDataTask());
    }

    /** The page parameters of a launch: the first target's moid as target. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    static Map targetMap(IUserInterfaceActivationContext context) {
        Map map = new HashMap();
        if (!context.getActivationCollection().getTargets().isEmpty()) {
            map.put("target", String.valueOf(context.getActivationCollection().getTargets().get(0).getObjectID()));
        }
        return map;
    }

    public String getTaskID() {
        return TASK_ID;
    }

    public String getTitle(Locale locale) {
        return "Live Data";
    }

    public String getDescription(Locale locale) {
        return "The live values of a resource's metrics";
    }

    /** The resources of the first metric provider's first resource filter (all, without one). */
    public ResourceListCriteria getTargetSpec() {
        for (Object provider : PluginRegistry.get().getExtensions(PluginRegistry.METRIC_PROVIDER)) {
            ResourceFilter[] filters = ((ILiveDataMetricProvider) provider).getResourceFilters();
            if (filters != null && filters.length > 0) {
                return filters[0].getCriteria();
            }
        }
        return null;
    }

    protected String getpageUID(IUserInterfaceActivationContext context) {
        return PAGE_UID;
    }

    @SuppressWarnings("rawtypes")
    protected Map getContextMap(IUserInterfaceActivationContext context) {
        return targetMap(context);
    }
}
