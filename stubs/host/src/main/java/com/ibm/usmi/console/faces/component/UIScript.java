/*
 * Stand-in for the console host: renders its value as an inline script element (the "type"
 * attribute, default text/javascript).
 */
package com.ibm.usmi.console.faces.component;

import java.io.IOException;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class UIScript extends UIOutput {

    public UIScript() {
        setRendererType(null);
    }

    public void encodeBegin(FacesContext context) throws IOException {
        if (!isRendered()) {
            return;
        }
        Object type = getAttributes().get("type");
        Object value = getValue();
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("script", this);
        writer.writeAttribute("id", getClientId(context), null);
        writer.writeAttribute("type", type == null ? "text/javascript" : type, null);
        if (value != null) {
            writer.write(value.toString());
        }
        writer.endElement("script");
    }
}
