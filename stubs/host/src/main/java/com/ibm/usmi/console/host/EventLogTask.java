/*
 * Stand-in for the console host: its event log tasks. The event log lists the events the energy
 * server received; the active problems task lists only the critical and warning ones. Both open
 * the host's event log page (the data of the launch, e.g. FILTER_KEY, become page parameters).
 */
package com.ibm.usmi.console.host;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public class EventLogTask extends DefaultISCPageTask {

    public static final String EVENT_LOG_ID = "com.ibm.usmi.console.eventLog";
    public static final String PROBLEMS_ID = "com.ibm.usmi.console.activeAlerts.ProblemsUITask";
    /** The page UID of the event log and its view. */
    public static final String PAGE_UID = "com.ibm.usmi.console.eventLog.page";
    public static final String VIEW = "/host/eventLog.jsp";
    /** Page parameter: "true" to list only the critical and warning events. */
    public static final String PROBLEMS = "problems";

    private final String id;
    private final String title;
    private final boolean problems;

    public EventLogTask(String id, String title, boolean problems) {
        this.id = id;
        this.title = title;
        this.problems = problems;
    }

    /** Registers the event log and the active problems tasks and the page, once. */
    public static void register() {
        PluginRegistry.get().addPage(PAGE_UID, VIEW, new EventLogTask(EVENT_LOG_ID, "Event Log", false),
                new EventLogTask(PROBLEMS_ID, "Active Problems", true));
    }

    public String getTaskID() {
        return id;
    }

    public String getTitle(Locale locale) {
        return title;
    }

    public String getDescription(Locale locale) {
        return problems ? "The critical and warning events" : "The events the energy server received";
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

    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected Map getContextMap(IUserInterfaceActivationContext context) {
        Map map = new HashMap();
        if (context instanceof ActivationContext) {
            for (Property data : ((ActivationContext) context).getData()) {
                map.put(data.getName(), data.getValue());
            }
        }
        if (problems) {
            map.put(PROBLEMS, "true");
        }
        return map;
    }
}
