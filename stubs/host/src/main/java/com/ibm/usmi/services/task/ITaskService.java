/*
 * Stand-in for the console host: the task service, which finds and launches tasks.
 */
package com.ibm.usmi.services.task;

import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface ITaskService {

    /** The task with that id, or null. */
    ITask getByTaskID(String taskId);

    void activateTask(ITask task, IManageableElement target, List<IManageableElement> targets)
            throws MessageException;

    /** Launches the task; the data shows up in the activation context's {@code getData()}. */
    void activateTask(ITask task, IManageableElement target, List<IManageableElement> targets,
            List<Property> data) throws MessageException;
}
