package com.ibm.aem.console.outlet.state;

import com.ibm.aem.console.util.OutletStateTaskUtils;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.DefaultUserInterfaceTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.faces.context.FacesContext;

/**
 * Page bean of the confirmation page of the outlet power-off and reboot tasks: the task and its
 * outlets (request parameters, kept in the page on post back), the confirmation texts of the
 * outlets' groups, OK (launches the task's worker on the outlets) and Cancel (closes the page).
 */
public class OutletStateConfirmationPageBean {

	/** Request parameter: the ID of the task that opened the page. */
	public static final String KEY_TASK_ID = "taskID";
	/** Request parameter: the moids of the outlets, comma-separated. */
	public static final String KEY_TARGETS = "targets";

	private String _taskID;
	private String _targets;

	@SuppressWarnings("rawtypes")
	public OutletStateConfirmationPageBean() {
		Map params = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
		_taskID = (String) params.get(KEY_TASK_ID);
		_targets = (String) params.get(KEY_TARGETS);
	}

	public String getTaskID() {
		return _taskID;
	}

	public void setTaskID(String taskID) {
		_taskID = taskID;
	}

	public String getTargets() {
		return _targets;
	}

	public void setTargets(String targets) {
		_targets = targets;
	}

	/**
	 * The confirmation texts, one for each outlet group; none while a post back restores the page,
	 * before its values are set.
	 */
	public List<String> getTexts() {
		if (_taskID == null) {
			return null;
		}
		return OutletStateTaskUtils.getConfirmationDialogText(getOutlets(),
				UIFacesUtils.getLocale(FacesContext.getCurrentInstance()), getTask().getTaskID());
	}

	public String ok() {
		getTask().launchWorker(getOutlets());
		return null;
	}

	public String cancel() {
		DefaultUserInterfaceTask.getGuiService().closePage();
		return null;
	}

	private PowerOutletOffTask getTask() {
		return (PowerOutletOffTask) UsmiService.Task.getByTaskID(_taskID);
	}

	private List<IManageableElement> getOutlets() {
		List<Long> moids = new ArrayList<Long>();
		for (StringTokenizer st = new StringTokenizer(_targets, ","); st.hasMoreTokens();) {
			moids.add(Long.valueOf(st.nextToken()));
		}
		return UsmiService.ManageableElement.getByID(moids);
	}
}
