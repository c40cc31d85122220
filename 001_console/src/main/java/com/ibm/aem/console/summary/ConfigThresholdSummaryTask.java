package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataThresholdsTask;

import java.util.Locale;

/**
 * Summary page task which brings up the Threshold Management task.
 */
public class ConfigThresholdSummaryTask implements ISummaryTask {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    /**
     * TASK_ID names this summary link. It is separate from getTaskID, which names the task the
     * link launches.
     */
    static final String TASK_ID = ConfigThresholdSummaryTask.class.getName();

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel()
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("THRESHOLDS_LINK", locale, new Object[] {});
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID() {
        // Places this link in the Automate tasks list, beside CreateAutomationPlanSummaryTask.
        return AutomateTasksSummaryComponent.COMPONENT_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID() {
        // Uses the thresholds task's own TASK_ID constant, so the launch id stays in step with
        // that class.
        return LiveDataThresholdsTask.TASK_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 2 lists this after the automation plan link, which has weight 1.
        return 2;
    }
    
    /**
     * @return this summary task id
     */
    public String getSummaryTaskID() {
    	return ConfigThresholdSummaryTask.TASK_ID;
    }
    
    /**
     * @return whether this task is visible
     */
    public boolean isVisible() {
    	return true;
    }
}
