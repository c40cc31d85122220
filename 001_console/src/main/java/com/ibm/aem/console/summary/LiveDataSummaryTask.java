package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataTask;

import java.util.Locale;

/**
 * Link in the Monitor tasks list that opens the live data task. It is a plain ISummaryTask with no
 * targets or data parameters.
 */
public class LiveDataSummaryTask implements ISummaryTask {
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
	/**
	 * The summary link id is the class name, so renaming the class changes it.
	 */
	static final String TASK_ID = LiveDataSummaryTask.class.getName();

	/**
	 * @return the heading target label for the task
	 * 
	 * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel()
	 */
	public String getLabel(Locale locale) {
		return AemStringFetcher.getString("MONITORS_LINK", locale, new Object[] {});
	}

	/**
	 * @return the component that contains this task
	 * 
	 * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
	 */
	public String getParentComponentID() {
		// Shares MonitorTasksSummaryComponent as its parent with CostCalculatorSummaryTask.
		return MonitorTasksSummaryComponent.COMPONENT_ID;
	}

	/**
	 * @return the id of the task to launch
	 * 
	 * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
	 */
	public String getTaskID() {
		// Uses LiveDataTask's own TASK_ID constant, so the launch id stays in step with that
		// class.
		return LiveDataTask.TASK_ID;
	}

	/**
	 * @return the declared order of the summary task within the summary task table
	 * 
	 * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
	 */
	public int getUISortWeight() {
		// Weight 3 lists this after the cost calculator link, which has weight 2.
		return 3;
	}
	
	/**
	 * @return this summary task id
	 */
	public String getSummaryTaskID() {
		return LiveDataSummaryTask.TASK_ID;
	}
	
	/**
	 * @return whether this task is visible
	 */
	public boolean isVisible() {
		return true;
	}
}
