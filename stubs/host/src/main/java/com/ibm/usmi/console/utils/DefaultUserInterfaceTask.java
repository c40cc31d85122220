/*
 * Stand-in for the console host: the base of the tasks launched in the console's user interface,
 * with the console's defaults for display and targeting.
 */
package com.ibm.usmi.console.utils;

import java.util.Locale;

import com.ibm.usmi.console.host.FacesGuiService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.services.task.DefaultTaskDisplayInfo;

public abstract class DefaultUserInterfaceTask extends DefaultTaskDisplayInfo {

    /** The GUI service of the current request. */
    public static INavGuiService getGuiService() {
        return new FacesGuiService();
    }

    /** The task's description. */
    public String getContextChooserDescription(Locale locale) {
        return getDescription(locale);
    }
}
