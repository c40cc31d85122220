/*
 * Defines the visible console page task that opens the properties page for one resource, listed
 * under the EnergyRootMenu category. It shares its target criteria, title and descriptions with
 * the hidden launch task but has its own task and page ids, and it keeps the inherited hidden and
 * task-map behaviour rather than overriding them.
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
 * AemPropsTask: Build the Properties panel task
 *
 */
public class AemPropsTask extends DefaultISCPageTask {
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";

	@Override
	public ResourceListCriteria getTargetSpec() {
		// The properties list criteria from the database service decide which resources the task
		// applies to; they are fetched anew on each call.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		return(aemDB.getResourceListCriteria(EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_PROPERTIES));
	}

	@Override
	public String getTaskID() {
		return "com.ibm.aem.console.aemProps";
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
		return "com.ibm.aem.console.aemProps.Nav";
	}

	@Override
	public String getCategory() {
		return "EnergyRootMenu";
	}

}
