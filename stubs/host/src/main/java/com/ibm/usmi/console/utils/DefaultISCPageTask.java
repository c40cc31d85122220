/*
 * Stand-in for the console host: a task that opens a console page. On activation the host keeps
 * the activation context in the session under ACTIVATION_CONTEXT_KEY and opens the view
 * registered for the page UID, with the context map as parameters.
 */
package com.ibm.usmi.console.utils;

import java.util.HashMap;
import java.util.Map;

import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public abstract class DefaultISCPageTask extends DefaultUserInterfaceTask {

    /** Session key of the activation context of the page last launched. */
    public static final String ACTIVATION_CONTEXT_KEY = "ACTIVATION_CONTEXT_KEY";

    /** The UID of the page to open; null for none. */
    protected String getpageUID(IUserInterfaceActivationContext context) {
        return null;
    }

    /** The parameters of the page. */
    @SuppressWarnings("rawtypes")
    protected Map getContextMap(IUserInterfaceActivationContext context) {
        return new HashMap();
    }

    /** Whether the task is listed in the console's task map. */
    public boolean isTaskMapEntry() {
        return true;
    }

    /** Host side: the page UID for the context. */
    public final String hostPageUID(IUserInterfaceActivationContext context) {
        return getpageUID(context);
    }

    /** Host side: the page parameters for the context. */
    @SuppressWarnings("rawtypes")
    public final Map hostContextMap(IUserInterfaceActivationContext context) {
        return getContextMap(context);
    }
}
