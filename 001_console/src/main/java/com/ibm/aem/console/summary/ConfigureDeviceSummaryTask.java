package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;

/**
 * Link in the Manage tasks list that opens the device configuration task. It supplies no targets,
 * context or data parameters.
 */
public class ConfigureDeviceSummaryTask implements ISummaryTargetedTask {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    /**
     * The summary link id is the class name, so renaming the class changes it.
     */
    static final String TASK_ID = ConfigureDeviceSummaryTask.class.getName();

    /**
     * @return the heading target label for the task
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel()
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("CONFIGURE_DEVICE_LINK", locale, new Object[] {});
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
        // A literal id, unchecked by the compiler. It must equal the id under which the device
        // configuration task is registered.
        return "com.ibm.aem.console.configureDevice";
    }

    /**
     * @return the declared order of the summary task within the summary task table
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 4 places this between the energy plan link (3) and the cooling device link (5).
        return 4;
    }
    
    /**
     * @return this summary task id
     */
    public String getSummaryTaskID() {
    	return ConfigureDeviceSummaryTask.TASK_ID;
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
		// Returns null, not an empty list. No targets are supplied.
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
		// No data parameters are passed. Returns null.
		return null;
	}
}
