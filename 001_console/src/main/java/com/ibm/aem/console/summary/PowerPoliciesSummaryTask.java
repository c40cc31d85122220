/*
 * Registers the power policies link in the configure tasks component, with a label from the AEM
 * string table, and points it at the powerPolicies console task. It implements only ISummaryTask,
 * so unlike ManagePowerSummaryTask it has no target, target context or data parameter methods.
 */
package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/** 
 * Summary task definition for power policies management. 
 */
public class PowerPoliciesSummaryTask implements ISummaryTask {

    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

    //////////////////////////////////////////////////////
    // Package Objects
    //////////////////////////////////////////////////////
    static final String TASK_ID =
        PowerPoliciesSummaryTask.class.getName();
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("POWER_POLICIES_LINK", locale);
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID() {
        return ConfigureTasksSummaryComponent.COMPONENT_ID;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID() {
        // Console task that the link opens. This differs from TASK_ID, which is the class name.
        return "com.ibm.aem.console.powerPolicies";
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 1, against 2 for ManagePowerSummaryTask under the same parent component.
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
        // Constant true, so this class never hides the link.
        return true;
    }
}
