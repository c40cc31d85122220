/*
 * Stand-in for the console host: the host's live-data thresholds task. It opens the host's
 * thresholds page: the thresholds set on the metric providers' metrics, and a form to set, change
 * or delete the warning and critical bounds of a metric of a resource (parameter target: the
 * resource first chosen).
 */
package com.ibm.usmi.console.widgets.livedata.task;

import java.util.Locale;
import java.util.Map;

import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.host.PluginRegistry;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public class LiveDataThresholdsTask extends DefaultISCPageTask {

    public static final String TASK_ID = "com.ibm.usmi.console.livedata.task.LiveDataThresholdsTask";
    /** The page UID of the thresholds page and its view. */
    public static final String PAGE_UID = "com.ibm.usmi.console.livedata.thresholds.page";
    public static final String VIEW = "/host/liveDataThresholds.jsp";

    /** Registers the task and its page, once. */
    public static void register() {
        PluginRegistry.get().addPage(PAGE_UID, VIEW, new LiveDataThresholdsTask());
    }

    public String getTaskID() {
        return TASK_ID;
    }

    public String getTitle(Locale locale) {
        return "Thresholds";
    }

    public String getDescription(Locale locale) {
        return "The warning and critical bounds of the metrics";
    }

    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    public int isTargeted() {
        return 2;
    }

    protected String getpageUID(IUserInterfaceActivationContext context) {
        return PAGE_UID;
    }

    @SuppressWarnings("rawtypes")
    protected Map getContextMap(IUserInterfaceActivationContext context) {
        return LiveDataTask.targetMap(context);
    }
}
