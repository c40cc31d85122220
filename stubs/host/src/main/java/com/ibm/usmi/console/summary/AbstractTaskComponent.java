/*
 * Stand-in for the console host: a summary component listing the summary tasks that name it as
 * their parent component. The host's summary page adds the task links below the component.
 */
package com.ibm.usmi.console.summary;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlPanelGroup;

public abstract class AbstractTaskComponent implements ISummaryComponent {

    private final String parentCategoryID;
    private final int sortWeight;

    public AbstractTaskComponent(String parentCategoryID, int sortWeight) {
        this.parentCategoryID = parentCategoryID;
        this.sortWeight = sortWeight;
    }

    public abstract String getComponentID();

    /** The heading of the task list. */
    public abstract String getLabel(Locale locale);

    public String getParentCategoryID() {
        return parentCategoryID;
    }

    public int getUISortWeight() {
        return sortWeight;
    }

    /** An empty panel: the tasks are added by the host. */
    public UIComponent getUIComponent(Locale locale) {
        return new HtmlPanelGroup();
    }

    public LayoutType getLayout() {
        return LayoutType.LEFT;
    }
}
