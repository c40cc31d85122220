/*
 * Stand-in for the console host: the simple context chooser (the same list of choosable resources
 * as the context chooser).
 */
package com.ibm.usmi.console.widgets;

public class UISimpleContextChooser extends UIContextChooser {

    public static final String COMPONENT_TYPE = "com.ibm.usmi.console.UISimpleContextChooser";

    public UISimpleContextChooser() {
    }
}
