/*
 * Stand-in for the console host: base of page beans, with component look-ups by id.
 */
package com.ibm.usmi.console.faces.utils;

import java.util.Iterator;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public class PageCodeBase {

    public PageCodeBase() {
    }

    /** The first component with that id in the subtree of base (base included), or null. */
    public static UIComponent findComponent(UIComponent base, String id) {
        if (base == null || id == null) {
            return null;
        }
        if (id.equals(base.getId())) {
            return base;
        }
        for (Iterator<?> kids = base.getFacetsAndChildren(); kids.hasNext();) {
            UIComponent found = findComponent((UIComponent) kids.next(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first component with that id in the current view, or null. */
    public static UIComponent findComponentInRoot(String id) {
        FacesContext context = FacesContext.getCurrentInstance();
        if (context == null) {
            return null;
        }
        return findComponent(context.getViewRoot(), id);
    }
}
