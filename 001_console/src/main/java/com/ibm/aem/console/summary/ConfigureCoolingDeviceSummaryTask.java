package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;

/**
 * Link in the Manage tasks list that opens the cooling device configuration task. It supplies no
 * targets, context or data parameters.
 */
public class ConfigureCoolingDeviceSummaryTask implements ISummaryTargetedTask {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    /**
     * The summary link id is the class name, so renaming the class changes it.
     */
    static final String TASK_ID = ConfigureCoolingDeviceSummaryTask.class.getName();

    /**
     * @return the heading target label for the task
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel()
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("CONFIGURE_COOLING_DEVICE_LINK", locale, new Object[] {});
    }

    /**
     * @return the component that contains this task
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID() {
        return ConfigureTasksSummaryComponent.COMPONENT_ID;
    }

    /**
     * @return the id of the task to launch
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID() {
        // A literal id that the compiler cannot check. It must equal the id under which the
        // cooling device task is registered, or the link has nothing to open.
        return "com.ibm.aem.console.configureCoolingDevice";
    }

    /**
     * @return the declared order of the summary task within the summary task table
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 5 puts this last of the Manage links here: energy plan 3, device 4, cooling
        // device 5.
        return 5;
    }
    
    /**
     * @return this summary task id
     */
    public String getSummaryTaskID() {
    	return ConfigureCoolingDeviceSummaryTask.TASK_ID;
    }
    
    /**
     * @return whether this task is visible
     */
    public boolean isVisible() {
    	return true;
    }

	/* (non-Javadoc)
	 * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargets()
	 */
	public List<IManageableElement> getTargets() {
		// Returns null, not an empty list. No targets are supplied for this task.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargetContext()
	 */
	public List<IManageableElement> getTargetContext() {
		// No target context is supplied. Returns null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getDataParameters()
	 */
	public List<Property> getDataParameters() {
		// No data parameters are passed to the launched task. Returns null.
		return null;
	}
}
