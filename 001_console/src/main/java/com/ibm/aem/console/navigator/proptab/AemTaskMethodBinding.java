package com.ibm.aem.console.navigator.proptab;

import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.Collections;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;

/**
 * Launches a task, by its id, on a resource in the target context the resource is shown in
 */
public class AemTaskMethodBinding extends BaseMethodBinding {
	static final String copyright =
		"(C)Copyright Sample Systems  2008, 2008"; //$NON-NLS-1$

	String _taskID;
	IManageableElement _me;
	IManageableElement _targetContext;

	public AemTaskMethodBinding(String taskID, IManageableElement me, IManageableElement targetContext) {
		_taskID = taskID;
		_me = me;
		_targetContext = targetContext;
	}

	/**
	 * A task id the console does not know is reported by the console itself when it is activated.
	 */
	@Override
	public Object invoke(FacesContext context, Object[] parms)
	throws EvaluationException, MethodNotFoundException {
		ITask task = UsmiService.Task.getByTaskID(_taskID);
		try {
			UsmiService.Task.activateTask(task, _targetContext, Collections.singletonList(_me));
		} catch (MessageException mex) {
			// already shown to the user by the console
		}
		return null;
	}

	@Override
	public void restoreState(FacesContext context, Object state) {
		// Reads in the order saveState writes: super state, task id, resource, target context.
		Object values[] = (Object[]) state;
		int i = 0;
		super.restoreState(context, values[i++]);
		_taskID = (String) UIComponentBase.restoreAttachedState(context, values[i++]);
		_me = (IManageableElement) UIComponentBase.restoreAttachedState(context, values[i++]);
		_targetContext = (IManageableElement) UIComponentBase.restoreAttachedState(context, values[i++]);
	}

	@Override
	public Object saveState(FacesContext context) {
		ArrayList<Object> list = new ArrayList<Object>();
		list.add(super.saveState(context));
		list.add(UIComponentBase.saveAttachedState(context, _taskID));
		list.add(UIComponentBase.saveAttachedState(context, _me));
		list.add(UIComponentBase.saveAttachedState(context, _targetContext));
		return list.toArray();
	}
}
