/*
 * Stand-in for the console host: a task that runs without user interface. The host calls
 * execute with the targets and data, and reads the status and log the task leaves on the context.
 */
package com.ibm.usmi.kernel.task;

import java.util.List;

import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.DefaultTaskDisplayInfo;
import com.ibm.usmi.services.task.IActivationContext;

public abstract class DefaultNoninteractiveTask extends DefaultTaskDisplayInfo {

    public abstract void execute(IActivationContext context);

    public void terminateExecution(IActivationContext context) {
    }

    public boolean isCustomTask() {
        return false;
    }

    /** The targets of the run. */
    public IManageableElement[] getTaskTargets(IActivationContext context) {
        List<IManageableElement> targets = context.getActivationCollection().getTargets();
        return targets.toArray(new IManageableElement[targets.size()]);
    }
}
