package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/**
 * Link in the Automate tasks list that opens the automation plan manager. It is a plain
 * ISummaryTask, so it carries no targets or data parameters.
 */
public class CreateAutomationPlanSummaryTask implements ISummaryTask {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    /**
     * The summary link id is the class name, so renaming the class changes it.
     */
    static final String TASK_ID = CreateAutomationPlanSummaryTask.class.getName();

    /**
     * @return the heading target label for the task
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel()
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("AUTOMATION_PLAN_LINK", locale, new Object[] {});
    }

    /**
     * @return the component that contains this task
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID() {
        return AutomateTasksSummaryComponent.COMPONENT_ID;
    }

    /**
     * @return the id of the task to launch
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID() {
        // This task id sits in a different package namespace from the aem console tasks. It is a
        // literal string and must match that task's registered id.
        return "com.ibm.director.console.automation.planManager";
    }

    /**
     * @return the declared order of the summary task within the summary task table
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 1 lists this first, before the thresholds link at weight 2.
        return 1;
    }
    
    /**
     * @return this summary task id
     */
    public String getSummaryTaskID() {
    	return CreateAutomationPlanSummaryTask.TASK_ID;
    }
    
    /**
     * @return whether this task is visible
     */
    public boolean isVisible() {
    	return true;
    }
    
}
