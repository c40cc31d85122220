package com.ibm.aem.console.outlet.state;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.PowerUnitOutlet;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

import java.util.Locale;

/**
 * Console task that, for each selected outlet, asks the AEM server service to turn it on: the
 * reboot worker with the ON state. Turning an outlet on asks for no confirmation, so the task
 * takes the switchable outlets whatever the prompt setting.
 */
public class PowerOutletOnTask extends RebootOutletWorkerTask {

	@Override
	public ResourceListCriteria getTargetSpec() {
		return AemConsoleActivator.getServices().getAemDBService().getResourceListCriteria(
				EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_REBOOT_OUTLET_WORKER);
	}

	@Override
	public String getTaskID() {
		return AemConsoleConstants.TASK_POWER_OUTLET_ON;
	}

	@Override
	public String getDescription(Locale locale) {
		return AemStringFetcher.getString("POWER_OUTLET_ON_TASK_DESC", locale);
	}

	@Override
	public String getTitle(Locale locale) {
		return AemStringFetcher.getString("POWER_OUTLET_ON_LINK", locale);
	}

	@Override
	protected PowerUnitOutlet.OutletState getOutletState() {
		return PowerUnitOutlet.OutletState.ON;
	}
}
