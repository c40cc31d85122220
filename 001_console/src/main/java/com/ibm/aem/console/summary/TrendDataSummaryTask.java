/*
 * Puts the trend data link in the monitor tasks component, with a label from the AEM string table,
 * and opens the trendData console task. Its targeted-task methods match
 * SavingsCalculatorSummaryTask: it is always visible and returns null targets, target context and
 * data parameters, so this class supplies none of them.
 */
package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;

/** 
 * Summary task definition for viewing trend data. 
 */
public class TrendDataSummaryTask implements ISummaryTargetedTask {

    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

    //////////////////////////////////////////////////////
    // Package Objects
    //////////////////////////////////////////////////////
    static final String TASK_ID =
        TrendDataSummaryTask.class.getName();
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("TREND_DATA_LINK", locale);
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID() {
        // Same parent as SavingsCalculatorSummaryTask.
        return MonitorTasksSummaryComponent.COMPONENT_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID() {
        // Console task id; getSummaryTaskID returns this class's name instead.
        return "com.ibm.aem.console.trendData";
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 1, against 2 for SavingsCalculatorSummaryTask under the same parent.
        return 1;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getSummaryTaskID()
     */
    public String getSummaryTaskID() {
        return TASK_ID;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#isVisible()
     */
    public boolean isVisible() {
        return true;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargets()
     */
    public List<IManageableElement> getTargets() {
        // Returns null, as SavingsCalculatorSummaryTask does, where that return is marked as not
        // hardcoding targets.
        return null;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargetContext()
     */
    public List<IManageableElement> getTargetContext() {
        // No target context is supplied.
        return null;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getDataParameters()
     */
    public List<Property> getDataParameters() {
        // No data parameters are supplied.
        return null;
    }
}
