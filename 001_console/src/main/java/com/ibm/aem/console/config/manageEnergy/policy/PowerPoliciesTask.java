/*
 * Defines the power policies console task: its task ID, its localized title and description, the
 * menu category it sits under and the navigation page it opens. Its targets are limited by a Group
 * query to the two power-managed groups, and it passes no extra context values to that page.
 */
package com.ibm.aem.console.config.manageEnergy.policy;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

public class PowerPoliciesTask extends DefaultISCPageTask {

	public String getContextChooserDescription(Locale loc) {
		return AemStringFetcher.getString(
		"POWER_POLICIES_TASK_DESC", loc, new Object[0]);
	}

	public String getDescription(Locale loc) {
		return AemStringFetcher.getString(
		"POWER_POLICIES_TASK_DESC", loc, new Object[0]);
	}

	public ResourceListCriteria getTargetSpec() {
		ResourceListCriteria taskCriteria = new ResourceListCriteria("Group");
		StringBuilder criteriaQuery = new StringBuilder(); 
		// The trailing " OR " joins the two terms, so a group matches when its GroupID is either
		// POWER_MANAGED_AC or POWER_MANAGED_DC.
		criteriaQuery.append("GroupID = 'POWER_MANAGED_AC' OR ");
		criteriaQuery.append("GroupID = 'POWER_MANAGED_DC'");
		taskCriteria.setQueryString(criteriaQuery.toString());
		return taskCriteria;
	}

	public String getTaskID() {
		return "com.ibm.aem.console.powerPolicies";
	}

	public String getTitle(Locale loc) {
		return AemStringFetcher.getString(
		"POWER_POLICIES_TASK_TITLE", loc, new Object[0]);
	}

	protected String getpageUID(IUserInterfaceActivationContext context) {
		return "com.ibm.aem.console.powerPolicies.Nav";
	}

	protected Map getContextMap(IUserInterfaceActivationContext context) {
		// A new empty map is returned on each call, so no entries reach the page.
		return new Hashtable();
	}
	
	public String getCategory() {
		return "EnergyRootMenu";
	}
}
