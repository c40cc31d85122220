package com.ibm.aem.console.outlet.state;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * Dialog task that turns the selected outlets off. While the global confirmation prompt setting is
 * on, it opens its confirmation page on the outlets (OutletStateConfirmationPageBean), whose OK
 * launches its worker on them; with the setting off, it launches the worker straight away.
 * RebootOutletTask does the same with its own page and worker.
 */
public class PowerOutletOffTask extends DefaultDialogTask implements ITaskDisplayInfo {

	public ResourceListCriteria getTargetSpec() {
		return AemConsoleActivator.getServices().getAemDBService().getResourceListCriteria(
				EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_REBOOT_OUTLET_WORKER);
	}

	public String getTaskID() {
		return AemConsoleConstants.TASK_POWER_OUTLET_OFF;
	}

	public String getCategory() {
		return "EnergyRootMenu";
	}

	public String getContextChooserDescription(Locale locale) {
		return null;
	}

	public String getDescription(Locale locale) {
		return AemStringFetcher.getString("POWER_OUTLET_OFF_TASK_DESC", locale);
	}

	public String getTitle(Locale locale) {
		return AemStringFetcher.getString("POWER_OUTLET_OFF_LINK", locale);
	}

	public boolean isMultiTargeted() {
		return true;
	}

	/** The UID of the confirmation page. */
	protected String getPageUID() {
		return AemConsoleConstants.NAVELEMENT_POWER_OUTLET_OFF;
	}

	/** The ID of the worker task that sets the outlets' state. */
	protected String getWorkerTaskID() {
		return AemConsoleConstants.TASK_WORKER_POWER_OUTLET_OFF;
	}

	/**
	 * Opens the confirmation page on the targets (their moids comma-separated), or launches the
	 * worker on them when the user is not to be prompted.
	 */
	@Override
	public void execute(IUserInterfaceActivationContext context) {
		if (GlobalSettingsAccess.getInstance().getPromptUser()) {
			StringBuilder moids = new StringBuilder();
			for (IManageableElement target : context.getTargets()) {
				moids.append(moids.length() == 0 ? "" : ",").append(target.getObjectID());
			}
			Hashtable<String, String> params = new Hashtable<String, String>();
			params.put(OutletStateConfirmationPageBean.KEY_TASK_ID, getTaskID());
			params.put(OutletStateConfirmationPageBean.KEY_TARGETS, moids.toString());
			getGuiService().launchPage(getPageUID(), params);
		} else {
			launchWorker(context.getTargets());
		}
	}

	/** No dialog of its own: the confirmation is a page. */
	protected UIComponent getDialog(IUserInterfaceActivationContext context) {
		return null;
	}

	/** Launches the worker task on the outlets. */
	void launchWorker(List<IManageableElement> targets) {
		try {
			UsmiService.Task.activateTask(UsmiService.Task.getByTaskID(getWorkerTaskID()), null, targets);
		} catch (MessageException mex) {
			// already shown to the user by the console
		}
	}
}
