/*
 * Stand-in for the console host's extended JSF tags: panelBox, creating an HtmlPanelBox.
 */
package com.ibm.faces.taglib.html_extended;

import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.usmi.console.widgets.BaseComponentTag;

public class PanelBoxTag extends BaseComponentTag {

    public String getComponentType() {
        return HtmlPanelBox.COMPONENT_TYPE;
    }

    public void setLayout(String layout) {
        put("layout", layout);
    }

    public void setStyleClass(String styleClass) {
        put("styleClass", styleClass);
    }
}
