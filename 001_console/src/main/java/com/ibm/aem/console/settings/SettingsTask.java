/*
 * Describes the settings page as a console page task. Its title, description and context-chooser
 * text all come from the same "AEM_SETTINGS" string, looked up for the caller's locale. It returns
 * a fixed task ID and page UID, a new empty context map on each activation, no target criteria,
 * and the "SettingsPermission" category for nav-tree access.
 */
package com.ibm.aem.console.settings;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SettingsTask extends DefaultISCPageTask
{

	final static String copyright = "(C)Copyright Example Vendor  2008, 2008";

	public String getContextChooserDescription(Locale locale)
	{
		return AemStringFetcher.getString("AEM_SETTINGS", locale);
	}

	public String getDescription(Locale locale)
	{
		return AemStringFetcher.getString("AEM_SETTINGS", locale);
	}

	public ResourceListCriteria getTargetSpec()
	{
		// No resource criteria are returned, so the task supplies no target specification.
		return null;
	}

	public String getTaskID()
	{
		return "com.ibm.aem.console.aemSettings";
	}

	public String getTitle(Locale locale)
	{
		return AemStringFetcher.getString("AEM_SETTINGS", locale);
	}

	protected Map getContextMap(IUserInterfaceActivationContext context)
	{
		// A fresh empty map each call, so no context values are passed to the page.
		return new HashMap();
	}

	protected String getpageUID(IUserInterfaceActivationContext context)
	{
		// This UID differs from getTaskID only by the ".Nav" suffix, and both are fixed strings.
		return "com.ibm.aem.console.aemSettings.Nav";
	}

	public int isTargeted()
	{
		return 2;
	}

	/**
	 * The category can be used to restrict access to the nav tree based on permissions
	 */
	public String getCategory() 
	{
		return "SettingsPermission";
	}
}
