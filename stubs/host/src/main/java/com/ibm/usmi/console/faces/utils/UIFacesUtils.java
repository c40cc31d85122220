/*
 * Stand-in for the console host: JSF helpers for the current request: its locale, session
 * attributes and component look-ups.
 */
package com.ibm.usmi.console.faces.utils;

import java.util.Iterator;
import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

import com.ibm.usmi.console.portlet.ConsolePortletFilter;

public class UIFacesUtils {

    private UIFacesUtils() {
    }

    /** The locale of the user's request; outside a request, the default locale. */
    public static Locale getLocale(FacesContext context) {
        Locale locale = null;
        if (context != null) {
            locale = context.getExternalContext().getRequestLocale();
        } else if (ConsolePortletFilter.getCurrentRequest() != null) {
            locale = ConsolePortletFilter.getCurrentRequest().getLocale();
        }
        return locale != null ? locale : Locale.getDefault();
    }

    /** An attribute of the user's session, or null (also outside a request). */
    public static Object getSessionAttribute(String key) {
        FacesContext context = FacesContext.getCurrentInstance();
        if (context != null) {
            return context.getExternalContext().getSessionMap().get(key);
        }
        PortletRequest request = ConsolePortletFilter.getCurrentRequest();
        PortletSession session = request == null ? null : request.getPortletSession(false);
        return session == null ? null : session.getAttribute(key);
    }

    /** The first component of that class (or a subclass) in the current view, or null. */
    public static UIComponent findComponentInRoot(Class<?> type) {
        FacesContext context = FacesContext.getCurrentInstance();
        return context == null ? null : find(context.getViewRoot(), type);
    }

    private static UIComponent find(UIComponent base, Class<?> type) {
        if (base == null || type.isInstance(base)) {
            return base;
        }
        for (Iterator<?> kids = base.getFacetsAndChildren(); kids.hasNext();) {
            UIComponent found = find((UIComponent) kids.next(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Script run when a partial refresh starts (none: every post re-renders the page). */
    public static String getDefaultAjaxRefreshSubmitOnStart() {
        return "";
    }

    /** Script run when a partial refresh completes (none: every post re-renders the page). */
    public static String getDefaultAjaxRefreshSubmitOnComplete() {
        return "";
    }
}
