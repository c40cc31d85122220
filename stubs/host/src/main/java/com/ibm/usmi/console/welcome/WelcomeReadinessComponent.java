/*
 * Stand-in for the console host: the readiness tile of a plug-in on the welcome page.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.services.task.ITask;

public class WelcomeReadinessComponent {

    private String componentTitle;
    private ITask componentTitleTask;
    private boolean displayed;
    private String managingFeatureId;
    private String readinessMessage;
    private int readinessState;
    private ITask[] tasks;

    public String getComponentTitle() { return componentTitle; }
    public void setComponentTitle(String componentTitle) { this.componentTitle = componentTitle; }

    public ITask getComponentTitleTask() { return componentTitleTask; }
    public void setComponentTitleTask(ITask componentTitleTask) { this.componentTitleTask = componentTitleTask; }

    public boolean isDisplayed() { return displayed; }
    public void setDisplayed(boolean displayed) { this.displayed = displayed; }

    public String getManagingFeatureId() { return managingFeatureId; }
    public void setManagingFeatureId(String managingFeatureId) { this.managingFeatureId = managingFeatureId; }

    public String getReadinessMessage() { return readinessMessage; }
    public void setReadinessMessage(String readinessMessage) { this.readinessMessage = readinessMessage; }

    /** 0, 1 or 2. */
    public int getReadinessState() { return readinessState; }
    public void setReadinessState(int readinessState) { this.readinessState = readinessState; }

    public ITask[] getTasks() { return tasks; }
    public void setTasks(ITask[] tasks) { this.tasks = tasks; }
}
