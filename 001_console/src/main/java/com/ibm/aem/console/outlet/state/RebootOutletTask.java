package com.ibm.aem.console.outlet.state;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.util.AemConsoleConstants;

import java.util.Locale;

/**
 * Dialog task that reboots the selected outlets: the power-off task with the reboot confirmation
 * page and RebootOutletWorkerTask.
 */
public class RebootOutletTask extends PowerOutletOffTask {

	@Override
	public String getTaskID() {
		return AemConsoleConstants.TASK_REBOOT_OUTLET;
	}

	@Override
	public String getDescription(Locale locale) {
		return AemStringFetcher.getString("REBOOT_OUTLET_WORKER_TASK_DESC", locale);
	}

	@Override
	public String getTitle(Locale locale) {
		return AemStringFetcher.getString("REBOOT_OUTLET", locale);
	}

	@Override
	protected String getPageUID() {
		return AemConsoleConstants.NAVELEMENT_REBOOT_OUTLET;
	}

	@Override
	protected String getWorkerTaskID() {
		return AemConsoleConstants.TASK_WORKER_REBOOT_OUTLET;
	}
}
