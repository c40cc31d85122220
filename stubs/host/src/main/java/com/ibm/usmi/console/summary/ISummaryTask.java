/*
 * Stand-in for the console host: a task link on a summary page; launching it activates the task
 * with id getTaskID().
 */
package com.ibm.usmi.console.summary;

import java.util.Locale;

public interface ISummaryTask {

    String getLabel(Locale locale);

    String getParentComponentID();

    String getSummaryTaskID();

    String getTaskID();

    int getUISortWeight();

    boolean isVisible();
}
