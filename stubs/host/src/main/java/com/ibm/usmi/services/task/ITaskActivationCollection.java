/*
 * Stand-in for the console host: the targets of a task run.
 */
package com.ibm.usmi.services.task;

import java.util.List;

import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface ITaskActivationCollection {

    List<IManageableElement> getTargets();
}
