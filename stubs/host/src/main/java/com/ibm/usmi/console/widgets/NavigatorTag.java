/*
 * Stand-in for the console host: the navigatorWidget tag, creating a UINavigator. Attributes the
 * stand-in navigator does not use are kept as component attributes.
 */
package com.ibm.usmi.console.widgets;

public class NavigatorTag extends BaseComponentTag {

    public String getComponentType() {
        return UINavigator.COMPONENT_TYPE;
    }

    public void setModelID(String value) { put("modelID", value); }
    public void setHomeID(String value) { put("homeID", value); }
    public void setHomeParms(String value) { put("homeParms", value); }
    public void setHint(String value) { put("hint", value); }
    public void setWidth(String value) { put("width", value); }
    public void setInitialPropertiesViewTaskID(String value) { put("initialPropertiesViewTaskID", value); }
    public void setIncludeAjax(String value) { put("includeAjax", value); }
    public void setIncludeColumnChooser(String value) { put("includeColumnChooser", value); }
    public void setIncludeContextChooser(String value) { put("includeContextChooser", value); }
    public void setIncludeEmptyRows(String value) { put("includeEmptyRows", value); }
    public void setIncludeFilter(String value) { put("includeFilter", value); }
    public void setIncludeFooter(String value) { put("includeFooter", value); }
    public void setIncludeMapView(String value) { put("includeMapView", value); }
    public void setIncludeNavigationalHistory(String value) { put("includeNavigationalHistory", value); }
    public void setHyperlinkNavigationalHistory(String value) { put("hyperlinkNavigationalHistory", value); }
    public void setIncludePropertiesView(String value) { put("includePropertiesView", value); }
    public void setIncludeSearch(String value) { put("includeSearch", value); }
    public void setIncludeSort(String value) { put("includeSort", value); }
    public void setIncludeToolbar(String value) { put("includeToolbar", value); }
    public void setNavigationPolicy(String value) { put("navigationPolicy", value); }
    public void setNonNavigationActionsAllowed(String value) { put("nonNavigationTasksAllowed", value); }
    public void setSelectionPolicy(String value) { put("selectionPolicy", value); }
}
