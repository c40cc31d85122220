/*
 * Stand-in for the console host: the context of one run of a task.
 */
package com.ibm.usmi.services.task;

import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;

public interface IActivationContext {

    ITaskActivationCollection getActivationCollection();

    /** The task's data parameters. */
    List<Property> getData();

    /** Adds a line to the task's log. */
    void logMessage(String text, int severity);

    void setStatusForExecution(int status);
}
