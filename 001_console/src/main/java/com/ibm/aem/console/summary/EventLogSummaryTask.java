package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.event.EventFilter;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Link in the Status tasks list that opens the event log. Its only data parameter is the
 * energy-events filter key.
 */
public class EventLogSummaryTask implements ISummaryTargetedTask {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    static final String TASK_ID = EventLogSummaryTask.class.getName();

    /**
     * @return the localized heading target label for the task
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel()
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("EVENT_LOG_LINK", locale, new Object[] {});
    }

    /**
     * @return the component that contains this task
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID() {
        // The parent is StatusTasksSummaryComponent, not one of the Manage or Monitor lists.
        return StatusTasksSummaryComponent.COMPONENT_ID;
    }

    /**
     * @return the id of the task to launch
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID() {
        // A literal id, unchecked by the compiler. It must equal the id under which the event log
        // task is registered.
        return "com.ibm.usmi.console.eventLog";
    }

    /**
     * @return the declared order of the summary task within the summary task table
     * 
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 1 puts this link first in its list.
        return 1;
    }
    
    /**
     * @return this summary task id
     */
    public String getSummaryTaskID() {
    	return EventLogSummaryTask.TASK_ID;
    }
    
    /**
     * @return whether this task is visible
     */
    public boolean isVisible() {
    	return true;
    }

	/**
	 * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargets()
	 */
	public List<IManageableElement> getTargets() {
		// no targets are supplied for this task
		return null;
	}

	/**
	 * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargetContext()
	 */
	public List<IManageableElement> getTargetContext() {
		// no target context is supplied for this task
		return null;
	}

	/**
	 * Builds a new list on every call and never returns null. It holds one FILTER_KEY entry on
	 * success, or none if the key lookup fails.
	 */
	public List<Property> getDataParameters() {
		
		// Passes the energy-events filter key to the event log task so that it shows 
		// only energy-relevant events.
		// Mapping: Parameter Name = "FILTER_KEY", Parameter Value = <the filter key>
	
		List<Property> dataParms = new ArrayList<Property>();
		
	    // Only getFilterKey can throw here. The exception is swallowed and not logged, so the task
	    // opens with no FILTER_KEY parameter.
	    try {
	    	// add the "all energy events" filter
			dataParms.add(new Property("FILTER_KEY", 
					String.valueOf(EventFilter.getFilterKey(EventFilter.FilterType.ALL_ENERGY_EVENTS))));
		} catch (ResourceCollectionException rce) {	
			// quietly fail; return empty property list
		}

		// This is either a one-element list or an empty list.
		return dataParms;
	}
}
