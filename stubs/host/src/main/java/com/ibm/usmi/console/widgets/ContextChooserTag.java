/*
 * Stand-in for the console host: the contextChooser tag, creating a UIContextChooser.
 */
package com.ibm.usmi.console.widgets;

public class ContextChooserTag extends BaseComponentTag {

    public String getComponentType() {
        return UIContextChooser.COMPONENT_TYPE;
    }

    public void setModelID(String modelID) { put("modelID", modelID); }
    public void setHomeID(String homeID) { put("homeID", homeID); }
    public void setDescription(String description) { put("description", description); }
    public void setValue(String value) { put("value", value); }
    public void setTask(String task) { put("task", task); }
}
