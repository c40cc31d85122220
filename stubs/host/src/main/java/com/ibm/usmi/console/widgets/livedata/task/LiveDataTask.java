/*
 * Stand-in for the console host: the host's live-data task (its id).
 */
package com.ibm.usmi.console.widgets.livedata.task;

public class LiveDataTask {

    public static final String TASK_ID = "com.ibm.usmi.console.livedata.task.LiveDataTask";
}
