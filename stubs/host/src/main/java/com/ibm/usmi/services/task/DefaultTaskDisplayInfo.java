/*
 * Stand-in for the console host: the console's defaults for a task's display and targeting,
 * shared by the bases of the tasks with and without user interface.
 */
package com.ibm.usmi.services.task;

public abstract class DefaultTaskDisplayInfo implements ITask, ITaskDisplayInfo {

    public ITaskDisplayInfo getDisplayInfo() {
        return this;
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
