/*
 * Places the problems link in the status tasks component, with a label from the AEM string table.
 * Unlike the other tasks in this package, its task id names a console task outside the AEM
 * namespace, the active alerts problems view.
 */
package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/** 
 * Summary task definition for viewing problems. 
 */
public class ProblemsSummaryTask implements ISummaryTask {

    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

    /////////////////////////////////////////////////////
    // Package Objects
    ////////////////////////////////////////////////////
    static final String TASK_ID =
        ProblemsSummaryTask.class.getName();
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("PROBLEMS_LINK", locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID() {
        // StatusTasksSummaryComponent is built with the status category and weight 1.
        return StatusTasksSummaryComponent.COMPONENT_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID() {
        return "com.ibm.usmi.console.activeAlerts.ProblemsUITask";
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 2 within the status tasks component. No other task shown here has that parent.
        return 2;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getSummaryTaskID()
     */
    public String getSummaryTaskID() {
        // Class name, separate from the console id returned by getTaskID.
        return TASK_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#isVisible()
     */
    public boolean isVisible() {
        return true;
    }
}
