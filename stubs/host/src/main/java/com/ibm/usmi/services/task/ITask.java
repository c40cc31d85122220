/*
 * Stand-in for the console host: a task the console can launch.
 */
package com.ibm.usmi.services.task;

public interface ITask {

    String getTaskID();

    /** Title, description and targeting of the task. */
    ITaskDisplayInfo getDisplayInfo();
}
