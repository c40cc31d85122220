/*
 * Stand-in for the console host: the base of the tasks launched in the console's user interface,
 * with the console's defaults for display and targeting.
 */
package com.ibm.usmi.console.utils;

import java.util.Locale;

import com.ibm.usmi.console.host.FacesGuiService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;

public abstract class DefaultUserInterfaceTask implements ITask, ITaskDisplayInfo {

    /** The GUI service of the current request. */
    public static INavGuiService getGuiService() {
        return new FacesGuiService();
    }

    public ITaskDisplayInfo getDisplayInfo() {
        return this;
    }

    /** The task's description. */
    public String getContextChooserDescription(Locale locale) {
        return getDescription(locale);
    }

    public String getCategory() {
        return "";
    }

    public boolean isMultiTargeted() {
        return false;
    }

    public int isTargeted() {
        return 1;
    }

    public boolean isHidden() {
        return false;
    }

    public int getUIWeight() {
        return 0;
    }
}
