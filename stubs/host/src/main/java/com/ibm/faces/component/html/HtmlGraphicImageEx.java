/*
 * Stand-in for the console host's extended JSF components: an image. With serverRelative "true"
 * the URL is used as it is (relative to the server, not to the web application).
 */
package com.ibm.faces.component.html;

import java.io.IOException;

import javax.faces.component.html.HtmlGraphicImage;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class HtmlGraphicImageEx extends HtmlGraphicImage {

    public static final String COMPONENT_TYPE = "com.ibm.faces.HtmlGraphicImageEx";

    private String serverRelative;

    public HtmlGraphicImageEx() {
    }

    public String getServerRelative() {
        return serverRelative;
    }

    public void setServerRelative(String serverRelative) {
        this.serverRelative = serverRelative;
    }

    private boolean isServerRelative() {
        return "true".equalsIgnoreCase(serverRelative);
    }

    public void encodeBegin(FacesContext context) throws IOException {
        if (!isServerRelative()) {
            super.encodeBegin(context);
            return;
        }
        if (!isRendered()) {
            return;
        }
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("img", this);
        writer.writeAttribute("id", getClientId(context), null);
        writer.writeURIAttribute("src", getValue() == null ? "" : getValue(), null);
        // Server-relative images get only these attributes plus id and class, so title, border and
        // the event attributes are dropped, unlike the standard JSF image renderer, which writes
        // them.
        String[] names = { "alt", "width", "height", "style" };
        String[] values = { getAlt(), getWidth(), getHeight(), getStyle() };
        for (int i = 0; i < names.length; i++) {
            if (values[i] != null) {
                writer.writeAttribute(names[i], values[i], null);
            }
        }
        if (getStyleClass() != null) {
            writer.writeAttribute("class", getStyleClass(), null);
        }
        writer.endElement("img");
    }

    public void encodeEnd(FacesContext context) throws IOException {
        if (!isServerRelative()) {
            super.encodeEnd(context);
        }
    }
}
