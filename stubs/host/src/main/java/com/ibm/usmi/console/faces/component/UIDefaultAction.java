/*
 * Stand-in for the console host: marks its parent button as the form's default action. It renders
 * nothing (a button of type submit is already the browser's Enter-key action).
 */
package com.ibm.usmi.console.faces.component;

import javax.faces.component.UIComponentBase;

public class UIDefaultAction extends UIComponentBase {

    public static final String COMPONENT_FAMILY = "com.ibm.usmi.console.DefaultAction";

    public UIDefaultAction() {
        setRendererType(null);
    }

    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
