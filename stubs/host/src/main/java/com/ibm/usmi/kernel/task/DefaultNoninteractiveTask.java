/*
 * Stand-in for the console host: a task that runs without user interface. The host calls
 * execute with the targets and data, and reads the status and log the task leaves on the context.
 */
package com.ibm.usmi.kernel.task;

import java.util.List;

import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;

public abstract class DefaultNoninteractiveTask implements ITask, ITaskDisplayInfo {

    public abstract void execute(IActivationContext context);

    public void terminateExecution(IActivationContext context) {
    }

    public ITaskDisplayInfo getDisplayInfo() {
        return this;
    }

    public boolean isCustomTask() {
        return false;
    }

    /** The targets of the run. */
    public IManageableElement[] getTaskTargets(IActivationContext context) {
        List<IManageableElement> targets = context.getActivationCollection().getTargets();
        return targets.toArray(new IManageableElement[targets.size()]);
    }

    public String getCategory() {
        return "";
    }

    public boolean isMultiTargeted() {
        return false;
    }

    public int isTargeted() {
        return 1;
    }

    public boolean isHidden() {
        return false;
    }

    public int getUIWeight() {
        return 0;
    }
}
