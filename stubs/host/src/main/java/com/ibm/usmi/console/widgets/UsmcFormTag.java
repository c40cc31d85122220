/*
 * Stand-in for the console host: the usmc form tag, creating the console form (UsmcForm).
 */
package com.ibm.usmi.console.widgets;

public class UsmcFormTag extends BaseComponentTag {

    public String getComponentType() {
        return UsmcForm.COMPONENT_TYPE;
    }

    /** The standard form renderer writes the form element and its hidden fields. */
    public String getRendererType() {
        return "javax.faces.Form";
    }

    public void setStyleClass(String styleClass) {
        put("styleClass", styleClass);
    }
}
