/*
 * Stand-in for the console host's power summary: a summary task that joins the power summary's
 * components (e.g. its "manage systems" component, named by the parent component id).
 */
package com.ibm.director.power.console.summary.task;

import java.util.Locale;

import javax.faces.component.UIComponent;

import com.ibm.usmi.console.summary.ISummaryTask;

public abstract class IPowerSummaryTask implements ISummaryTask {

    public abstract String getTaskID();

    public abstract String getParentComponentID();

    public abstract String getSummaryTaskID();

    public int getUISortWeight() {
        return 0;
    }

    public boolean isVisible() {
        return true;
    }

    /** The task's icon; null for none. */
    public UIComponent getIcon() {
        return null;
    }

    public abstract String getLabel(Locale locale);
}
