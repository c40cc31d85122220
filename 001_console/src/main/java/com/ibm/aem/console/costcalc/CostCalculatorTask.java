/*
 * Registers the cost calculator as a console page task under the EnergyRootMenu category, with a
 * fixed task id, a fixed page UID, and a localized title and description. Its valid targets come
 * from the AEM database service's resource list criteria for the energy-cost type, and it takes
 * only one target at a time.
 */
package com.ibm.aem.console.costcalc;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

public class CostCalculatorTask extends DefaultISCPageTask {
	
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
	
	@Override
	public ResourceListCriteria getTargetSpec() {		
		// The service is looked up through the activator on every call; this task caches nothing.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		return aemDB.getResourceListCriteria(EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_ENERGY_COST);		
	}
	
	@Override
	public String getTaskID() {
		return "com.ibm.aem.console.costCalculator";
	}
	
	/**
	 * The chooser text and the general description share the COST_CALCULATOR_DESC key, so editing
	 * that text changes both.
	 */
	@Override
	public String getContextChooserDescription(Locale locale) {
		return AemStringFetcher.getString("COST_CALCULATOR_DESC", locale, new Object[] {});
	}
	
	@Override
	public String getDescription(Locale locale) {
		return AemStringFetcher.getString("COST_CALCULATOR_DESC", locale, new Object[] {});
	}
	
	@Override
	public String getTitle(Locale locale) {
		return AemStringFetcher.getString("COST_CALCULATOR", locale, new Object[] {});
	}
	
	@Override
	public boolean isMultiTargeted() {
		return false;
	}
	
	@Override
	protected String getpageUID(IUserInterfaceActivationContext aContext) {
		return "com.ibm.aem.console.costCalculator.Nav";
	}

	@Override
	public String getCategory() {
		return "EnergyRootMenu";
	}

}
