/*
 * Stand-in for the console host: the simpleContextChooser tag, creating a UISimpleContextChooser.
 */
package com.ibm.usmi.console.widgets;

public class SimpleContextChooserTag extends BaseComponentTag {

    public String getComponentType() {
        return UISimpleContextChooser.COMPONENT_TYPE;
    }

    public void setModelID(String modelID) { put("modelID", modelID); }
    public void setHomeID(String homeID) { put("homeID", homeID); }
    public void setIncludeRun(String includeRun) { put("includeRun", includeRun); }
    public void setValue(String value) { put("value", value); }
    public void setSelectionPolicy(String selectionPolicy) { put("selectionPolicy", selectionPolicy); }
    public void setNavigationPolicy(String navigationPolicy) { put("navigationPolicy", navigationPolicy); }
    public void setTask(String task) { put("task", task); }
}
