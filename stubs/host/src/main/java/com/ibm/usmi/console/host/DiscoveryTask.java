/*
 * Stand-in for the console host: its systems discovery task, which opens the host's discovery page.
 */
package com.ibm.usmi.console.host;

import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultURLTask;

public class DiscoveryTask extends DefaultURLTask {

    public static final String ID = "com.ibm.usmi.console.discovery.SystemsDiscoveryTask";

    public DiscoveryTask() {
        super(HostPagesServlet.DISCOVERY);
    }

    /** Registers the task, once. */
    public static void register() {
        if (PluginRegistry.get().getTask(ID) == null) {
            PluginRegistry.get().addExtension(PluginRegistry.TASK, new DiscoveryTask());
        }
    }

    public String getTaskID() {
        return ID;
    }

    public String getTitle(Locale locale) {
        return "System Discovery";
    }

    public String getDescription(Locale locale) {
        return "Discover the systems to manage";
    }

    public ResourceListCriteria getTargetSpec() {
        return null;
    }
}
