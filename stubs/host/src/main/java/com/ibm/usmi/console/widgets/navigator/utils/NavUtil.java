/*
 * Stand-in for the console host: navigator helpers: labels, image paths, the console's URL prefix
 * and opening the resource navigator.
 */
package com.ibm.usmi.console.widgets.navigator.utils;

import java.util.Hashtable;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import com.ibm.usmi.console.host.FacesGuiService;
import com.ibm.usmi.console.portlet.ConsolePortletFilter;

public class NavUtil {

    /** Navigation element of the resource navigator page. */
    public static final String RESOURCE_NAVIGATOR_ELEMENT = "com.ibm.usmi.console.resnav.navigationElement";

    private NavUtil() {
    }

    /** The label without its trailing colons (and blanks); applying it again changes nothing. */
    public static String getLabelMinusColon(String label) {
        if (label == null) {
            return null;
        }
        String result = label.trim();
        while (result.endsWith(":") || result.endsWith("\uff1a")) {
            result = result.substring(0, result.length() - 1).trim();
        }
        return result;
    }

    /** The URL of a host image from its path (the path itself here). */
    public static String getImageFileName(String path) {
        return path;
    }

    /** "scheme://host:port/" of the console request, to which a context root and path are appended. */
    public static String getURLPrefix(FacesContext context) {
        Object request = null;
        if (context != null) {
            request = context.getExternalContext().getRequest();
        } else {
            request = ConsolePortletFilter.getCurrentRequest();
        }
        if (request instanceof HttpServletRequest) {
            HttpServletRequest http = (HttpServletRequest) request;
            return http.getScheme() + "://" + http.getServerName() + ":" + http.getServerPort() + "/";
        }
        return "/";
    }

    /** Opens the resource navigator on the element with that moid (hint e.g. "PROPERTIES"). */
    public static void launchResourceNavigator(String rootMoid, String hint) {
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("root", rootMoid);
        params.put("hint", hint);
        new FacesGuiService().launchPage(RESOURCE_NAVIGATOR_ELEMENT, params);
    }
}
