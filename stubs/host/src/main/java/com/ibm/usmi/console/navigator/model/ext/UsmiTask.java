/*
 * Stand-in for the console host: a navigator task that launches a registered task on the
 * selected nodes, with data parameters.
 */
package com.ibm.usmi.console.navigator.model.ext;

import java.util.ArrayList;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.services.task.ITask;

public class UsmiTask implements INavTask {

    private final ITask task;
    private boolean enabled = true;
    private List<INavNode> targetContext = new ArrayList<INavNode>();
    private List<INavNode> targets = new ArrayList<INavNode>();
    private List<Property> dataParameters = new ArrayList<Property>();

    public UsmiTask(ITask task) {
        this.task = task;
    }

    /** The wrapped task; may be null when the task id was unknown. */
    public ITask getTask() {
        return task;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTargets(List<INavNode> targetContext, List<INavNode> targets) {
        this.targetContext = targetContext;
        this.targets = targets;
    }

    public List<INavNode> getTargetContext() {
        return targetContext;
    }

    public List<INavNode> getTargets() {
        return targets;
    }

    public void setDataParameters(List<Property> dataParameters) {
        this.dataParameters = dataParameters;
    }

    public List<Property> getDataParameters() {
        return dataParameters;
    }
}
