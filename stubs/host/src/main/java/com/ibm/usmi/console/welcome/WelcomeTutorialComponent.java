/*
 * Stand-in for the console host: the tutorial tile of a plug-in on the welcome page.
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.services.task.ITask;

public class WelcomeTutorialComponent {

    /** The tile opens its URL. */
    public static final int LAUNCH_TYPE_URL = 1;
    /** The tile launches its task. */
    public static final int LAUNCH_TYPE_TASK = 2;

    private String componentIcon;
    private String componentTitle;
    private boolean displayed;
    private String hoverIcon;
    private String hoverText;
    private int launchType;
    private ITask task;
    private String url;

    public String getComponentIcon() { return componentIcon; }
    public void setComponentIcon(String componentIcon) { this.componentIcon = componentIcon; }

    public String getComponentTitle() { return componentTitle; }
    public void setComponentTitle(String componentTitle) { this.componentTitle = componentTitle; }

    public boolean isDisplayed() { return displayed; }
    public void setDisplayed(boolean displayed) { this.displayed = displayed; }

    public String getHoverIcon() { return hoverIcon; }
    public void setHoverIcon(String hoverIcon) { this.hoverIcon = hoverIcon; }

    public String getHoverText() { return hoverText; }
    public void setHoverText(String hoverText) { this.hoverText = hoverText; }

    public int getLaunchType() { return launchType; }
    public void setLaunchType(int launchType) { this.launchType = launchType; }

    public ITask getTask() { return task; }
    public void setTask(ITask task) { this.task = task; }

    public String getURL() { return url; }
    public void setURL(String url) { this.url = url; }
}
