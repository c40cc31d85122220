/*
 * Stand-in for the console host: component tree helpers: a debug dump of the ids, and the full
 * encoding of a subtree (used by the host's components that render their children themselves).
 */
package com.ibm.usmi.console.faces.utils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class UIUtils {

    private static final Logger LOG = Logger.getLogger(UIUtils.class.getName());

    private UIUtils() {
    }

    /** Logs the ids of the component, its facets and children, indented by depth. */
    public static void printAllChildrenAndFacetsIds(FacesContext context, UIComponent component) {
        if (LOG.isLoggable(Level.FINE)) {
            StringBuilder out = new StringBuilder();
            dump(component, "", "", out);
            LOG.fine(out.toString());
        }
    }

    private static void dump(UIComponent component, String indent, String facet, StringBuilder out) {
        out.append(indent).append(facet).append(component.getId()).append(" (")
                .append(component.getClass().getName()).append(")\n");
        for (Object entry : component.getFacets().entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            dump((UIComponent) e.getValue(), indent + "  ", "facet " + e.getKey() + ": ", out);
        }
        for (Object kid : component.getChildren()) {
            dump((UIComponent) kid, indent + "  ", "", out);
        }
    }

    /** A component property: its local value, else the value of its value binding, else null. */
    public static Object valueOf(UIComponent component, String name, Object local) {
        if (local != null) {
            return local;
        }
        ValueBinding binding = component.getValueBinding(name);
        return binding == null ? null : binding.getValue(FacesContext.getCurrentInstance());
    }

    /** Encodes the component and everything below it, if it is rendered. */
    public static void encodeAll(FacesContext context, UIComponent component) throws IOException {
        if (!component.isRendered()) {
            return;
        }
        component.encodeBegin(context);
        if (component.getRendersChildren()) {
            component.encodeChildren(context);
        } else {
            for (Iterator<?> kids = component.getChildren().iterator(); kids.hasNext();) {
                encodeAll(context, (UIComponent) kids.next());
            }
        }
        component.encodeEnd(context);
    }
}
