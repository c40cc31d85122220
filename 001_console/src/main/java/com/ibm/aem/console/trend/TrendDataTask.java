/*
 * Registers a console page task for trend data: the targets come from the database service's
 * trend-type resource criteria, the title and descriptions are localized strings, and the page to
 * open is named by a fixed page id.
 */
package com.ibm.aem.console.trend;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

public class TrendDataTask extends DefaultISCPageTask
{
	final static String copyright = "(C)Copyright Example Corp.  2008, 2008";

	public ResourceListCriteria getTargetSpec()
	{
		// The service is looked up through the activator on every call, so no reference is cached
		// here.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		return aemDB.getResourceListCriteria(EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_TREND);
	}

	public String getTaskID()
	{
		return "com.ibm.aem.console.trendData"; //$NON-NLS-1$
	}

	public String getContextChooserDescription(Locale aLocale)
	{
		// Uses the same string key as getDescription, so editing TREND_DATA_DESC changes both
		// texts.
		return AemStringFetcher.getString("TREND_DATA_DESC", aLocale);
	}

	public String getDescription(Locale aLocale)
	{
		return AemStringFetcher.getString("TREND_DATA_DESC", aLocale);
	}

	public String getTitle(Locale aLocale)
	{
		return AemStringFetcher.getString("TREND_DATA", aLocale);
	}

	public boolean isMultiTargeted()
	{
		// Reports that the task acts on a single target.
		return false;
	}

	protected String getpageUID(IUserInterfaceActivationContext aContext)
	{
		return "com.ibm.aem.console.trendData.Nav"; //$NON-NLS-1$
	}

	public String getCategory()
	{
		return "EnergyRootMenu";
	}
}
