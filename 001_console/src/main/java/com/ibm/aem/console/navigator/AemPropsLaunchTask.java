/*
 * Defines a console page task that opens the properties page for one resource but stays out of
 * view: it is hidden and kept out of the task map, so it runs only when started from elsewhere.
 * Its targets come from the database service's properties list criteria, and its title and
 * descriptions are looked up per locale, sharing the same string keys as the visible properties
 * task.
 */
package com.ibm.aem.console.navigator;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * AemPropsLaunchTask: Hidden task that launches the Properties panel from the navigator
 *
 */
public class AemPropsLaunchTask extends DefaultISCPageTask {
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";

	@Override
	public ResourceListCriteria getTargetSpec() {
		// The criteria are fetched from the database service on each call rather than kept in a
		// field.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		return(aemDB.getResourceListCriteria(EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_PROPERTIES));
	}

	@Override
	public String getTaskID() {
		return "com.ibm.aem.console.aemPropsLaunch";
	}

	@Override
	public String getContextChooserDescription(Locale locale) {
		return AemStringFetcher.getString("AEM_PROPS_DESC", locale);
	}

	@Override
    public String getDescription(Locale locale) {
    	return AemStringFetcher.getString("AEM_PROPS_DESC", locale);
    }

	public String getTitle(Locale locale) {
		return AemStringFetcher.getString("AEM_PROPS", locale);
	}
	
	public boolean isMultiTargeted() {
		return false;
	}

	@Override
	protected String getpageUID(IUserInterfaceActivationContext context) {
		return "com.ibm.aem.console.aemPropsLaunch.Nav";
	}
	
	public boolean isTaskMapEntry() {
		return false;
	}
	
	public boolean isHidden() {
		return true;
	}
}
