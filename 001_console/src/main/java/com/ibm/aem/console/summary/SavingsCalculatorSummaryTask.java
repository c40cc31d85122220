package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;

/** 
 * Summary task definition for the power savings calculator task. 
 * 
 */
@Copyright ("\n\nLicensed Materials - Property of Example Vendor\n\n" +
"(C) Copyright Example Vendor 2008, 2010 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Example Vendor.\n\n" + "\n")
public class SavingsCalculatorSummaryTask implements ISummaryTargetedTask {

    //////////////////////////////////////////////////////
    // Package Objects
    //////////////////////////////////////////////////////
    static final String TASK_ID =
        SavingsCalculatorSummaryTask.class.getName();
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("CALCULATE_ENERGY_SAVINGS", locale);
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID() {
        // MonitorTasksSummaryComponent is built with the monitor category and weight 2.
        return MonitorTasksSummaryComponent.COMPONENT_ID;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID() {
        return "com.ibm.aem.console.savingsCalculator";
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 2, next to the weight of 1 for TrendDataSummaryTask under the same parent.
        return 2;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getSummaryTaskID()
     */
    public String getSummaryTaskID() {
        // Fully qualified class name, distinct from the console id that getTaskID returns.
        return TASK_ID;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#isVisible()
     */
    public boolean isVisible() {
        // Constant true; visibility does not depend on any state.
        return true;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargets()
     */
    public List<IManageableElement> getTargets() {
        return null;// means that we aren't hardcoding the task targets
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargetContext()
     */
    public List<IManageableElement> getTargetContext() {
        // No target context is passed either.
        return null;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getDataParameters()
     */
    public List<Property> getDataParameters() {
        // No data parameters are supplied with the task.
        return null;
    }
}
