package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;

/** 
 * Summary task for creating and managing power capping policies. 
 */
public class ManagePowerSummaryTask implements ISummaryTargetedTask {

    /**
     * The field is only ever initialised here; nothing shown reads it, and the class implements
     * ISummaryTargetedTask, so the task getters below make up its behaviour.
     */
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

    //////////////////////////////////////////////////////
    // Package Objects
    //////////////////////////////////////////////////////
    static final String TASK_ID =
        ManagePowerSummaryTask.class.getName();
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
        // The label is looked up on every call with the caller's locale, so it follows the
        // viewer's language.
        return AemStringFetcher.getString("POWER_CAP_LINK", locale);
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID() {
        // This link sits under the configure tasks component. Using that class's id constant
        // rather than a literal keeps the two in step.
        return ConfigureTasksSummaryComponent.COMPONENT_ID;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID() {
        // This fixed string is the console task to launch. It is separate from TASK_ID, so
        // renaming this class does not change it.
        return "com.ibm.aem.console.powerCapping";
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight() {
        // PowerPoliciesSummaryTask returns 1 under the same parent, so these two weights set the
        // order of the two links.
        return 2;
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
        return null;// means that we aren't hardcoding the task targets
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargetContext()
     */
    public List<IManageableElement> getTargetContext() {
        // The target context and the data parameters are both null rather than empty lists.
        return null;
    }
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getDataParameters()
     */
    public List<Property> getDataParameters() {
        return null;
    }
}
