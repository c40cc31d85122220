/*
 * Stand-in for the console host's extended JSF components: a box (an HTML table) of its children;
 * layout "pageDirection" stacks them one per row, any other layout puts them side by side.
 */
package com.ibm.faces.component.html;

import java.io.IOException;
import java.util.Iterator;

import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import com.ibm.usmi.console.faces.utils.UIUtils;

public class HtmlPanelBox extends UIPanel {

    public static final String COMPONENT_TYPE = "com.ibm.faces.HtmlPanelBox";

    private String layout;
    private String styleClass;
    private String style;
    private String width;
    private String cellpadding;
    private String cellspacing;
    private String valign;

    public HtmlPanelBox() {
        setRendererType(null);
    }

    public String getLayout() { return layout; }
    public void setLayout(String layout) { this.layout = layout; }
    public String getStyleClass() { return styleClass; }
    public void setStyleClass(String styleClass) { this.styleClass = styleClass; }
    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }
    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public String getCellpadding() { return cellpadding; }
    public void setCellpadding(String cellpadding) { this.cellpadding = cellpadding; }
    public String getCellspacing() { return cellspacing; }
    public void setCellspacing(String cellspacing) { this.cellspacing = cellspacing; }
    public String getValign() { return valign; }
    public void setValign(String valign) { this.valign = valign; }

    public boolean getRendersChildren() {
        return true;
    }

    public void encodeBegin(FacesContext context) throws IOException {
        if (!isRendered()) {
            return;
        }
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("table", this);
        writer.writeAttribute("id", getClientId(context), null);
        writeIfSet(writer, "class", styleClass);
        writeIfSet(writer, "style", style);
        writeIfSet(writer, "width", width);
        writeIfSet(writer, "cellpadding", cellpadding);
        writeIfSet(writer, "cellspacing", cellspacing);
    }

    public void encodeChildren(FacesContext context) throws IOException {
        if (!isRendered()) {
            return;
        }
        ResponseWriter writer = context.getResponseWriter();
        boolean stacked = "pageDirection".equals(layout);
        if (!stacked) {
            writer.startElement("tr", this);
        }
        for (Iterator<?> kids = getChildren().iterator(); kids.hasNext();) {
            UIComponent kid = (UIComponent) kids.next();
            if (!kid.isRendered()) {
                continue;
            }
            if (stacked) {
                writer.startElement("tr", this);
            }
            writer.startElement("td", this);
            writeIfSet(writer, "valign", valign);
            UIUtils.encodeAll(context, kid);
            writer.endElement("td");
            if (stacked) {
                writer.endElement("tr");
            }
        }
        if (!stacked) {
            writer.endElement("tr");
        }
    }

    public void encodeEnd(FacesContext context) throws IOException {
        if (isRendered()) {
            context.getResponseWriter().endElement("table");
        }
    }

    private static void writeIfSet(ResponseWriter writer, String name, String value) throws IOException {
        if (value != null) {
            writer.writeAttribute(name, value, null);
        }
    }
}
