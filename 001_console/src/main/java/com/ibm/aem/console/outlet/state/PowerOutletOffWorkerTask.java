package com.ibm.aem.console.outlet.state;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.resource.PowerUnitOutlet;
import com.ibm.aem.console.util.AemConsoleConstants;

import java.util.Locale;

/**
 * Console task that, for each selected outlet, asks the AEM server service to turn it off: the
 * reboot worker with the OFF state. PowerOutletOffTask launches it.
 */
public class PowerOutletOffWorkerTask extends RebootOutletWorkerTask {

	@Override
	public String getTaskID() {
		return AemConsoleConstants.TASK_WORKER_POWER_OUTLET_OFF;
	}

	@Override
	public String getDescription(Locale locale) {
		return AemStringFetcher.getString("POWER_OUTLET_OFF_TASK_DESC", locale);
	}

	@Override
	public String getTitle(Locale locale) {
		return AemStringFetcher.getString("POWER_OUTLET_OFF_LINK", locale);
	}

	@Override
	protected PowerUnitOutlet.OutletState getOutletState() {
		return PowerUnitOutlet.OutletState.OFF;
	}
}
