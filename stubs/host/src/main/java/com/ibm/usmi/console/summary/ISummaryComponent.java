/*
 * Stand-in for the console host: a component of a summary category, placed by its layout.
 */
package com.ibm.usmi.console.summary;

import java.util.Locale;

import javax.faces.component.UIComponent;

public interface ISummaryComponent {

    /** Where the component goes in its category. */
    enum LayoutType { LEFT, RIGHT, FULL }

    String getComponentID();

    String getParentCategoryID();

    int getUISortWeight();

    /** A fresh component tree; the host adds it to the page. */
    UIComponent getUIComponent(Locale locale);

    LayoutType getLayout();
}
