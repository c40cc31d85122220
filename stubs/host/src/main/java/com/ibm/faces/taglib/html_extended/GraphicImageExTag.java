/*
 * Stand-in for the console host's extended JSF tags: graphicImageEx, creating an
 * HtmlGraphicImageEx (an image).
 */
package com.ibm.faces.taglib.html_extended;

import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.usmi.console.widgets.BaseComponentTag;

public class GraphicImageExTag extends BaseComponentTag {

    public String getComponentType() {
        return HtmlGraphicImageEx.COMPONENT_TYPE;
    }

    public void setValue(String value) { put("value", value); }
    public void setStyleClass(String styleClass) { put("styleClass", styleClass); }
    public void setWidth(String width) { put("width", width); }
    public void setHeight(String height) { put("height", height); }
    public void setBorder(String border) { put("border", border); }
    public void setAlt(String alt) { put("alt", alt); }
}
