/*
 * Adds an AEM entry to a power summary component outside this package by subclassing
 * IPowerSummaryTask and overriding its identity, placement, label and icon methods. The parent is
 * named by a string literal rather than a class constant, so a rename of that component is not
 * caught at compile time.
 */
package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.director.power.console.summary.task.IPowerSummaryTask;

import java.util.Locale;

import javax.faces.component.UIComponent;

/** 
 * Summary task definition for power systems. 
 */
public class PowerSystemsSummaryTask extends IPowerSummaryTask {

    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

    //////////////////////////////////////////////////////
    // Private Objects
    //////////////////////////////////////////////////////
    private static final String COMPONENT_ID =
    "com.ibm.director.power.console.summary.ManageSystemsTaskComponent";

    /**
     * Private here, unlike the package-visible TASK_ID in the other summary tasks.
     */
    private static final String TASK_ID =
        PowerSystemsSummaryTask.class.getName();
    
    ///////////////////////////////////////////////////////////////////////////
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    @Override
    public String getTaskID() {
        // Console task id opened by the entry; getSummaryTaskID returns the class name instead.
        return "com.ibm.aem.console.aemSummary";
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    @Override
    public String getParentComponentID() {
        return COMPONENT_ID;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getSummaryTaskID()
     */
    @Override
    public String getSummaryTaskID() {
        return TASK_ID;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    @Override
    public int getUISortWeight() {
        // Weight 5000, far above the 1 and 2 used by the other tasks in this package.
        return 5000;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#isVisible()
     */
    @Override
    public boolean isVisible() {
        return true;
    }
    /* (non-Javadoc)
     * @see com.ibm.director.power.console.summary.task.IPowerSummaryTask#getIcon()
     */
    @Override
    public UIComponent getIcon() {
        // No icon component is supplied.
        return null;
    }
    /* (non-Javadoc)
     * @see com.ibm.director.power.console.summary.task.IPowerSummaryTask#getLabel(java.util.Locale)
     */
    @Override
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("AEM_SUMMARY_TASK_TITLE",locale);
    }
}
