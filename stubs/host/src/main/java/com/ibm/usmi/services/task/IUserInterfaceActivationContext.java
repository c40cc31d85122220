/*
 * Stand-in for the console host: the context of a task launched in the console's user interface.
 */
package com.ibm.usmi.services.task;

import java.util.List;

import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface IUserInterfaceActivationContext extends IActivationContext {

    List<IManageableElement> getTargets();

    ITask getTask();
}
