/*
 * Stand-in for the console host: the portal's render request. The pages ran as portlets, so the code
 * casts the request to a portlet request; this one object is both the servlet request and the
 * portlet request, and its session is both kinds of session.
 */
package com.ibm.usmi.console.portlet;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.portlet.PortalContext;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

/**
 * Unlike a portlet container's render request, this stub allows every window state and mode, gives
 * null preferences and portal context, uses the servlet path as window id and has no public
 * parameters.
 */
public class ConsoleRenderRequest extends HttpServletRequestWrapper implements RenderRequest {

    public ConsoleRenderRequest(HttpServletRequest request) {
        super(request);
    }

    @Override
    public HttpSession getSession() {
        return getSession(true);
    }

    @Override
    public HttpSession getSession(boolean create) {
        HttpSession session = super.getSession(create);
        return session == null ? null : new ConsolePortletSession(session);
    }

    public PortletSession getPortletSession() {
        return getPortletSession(true);
    }

    public PortletSession getPortletSession(boolean create) {
        return (PortletSession) getSession(create);
    }

    public boolean isWindowStateAllowed(WindowState state) { return true; }
    public boolean isPortletModeAllowed(PortletMode mode) { return true; }
    public PortletMode getPortletMode() { return PortletMode.VIEW; }
    public WindowState getWindowState() { return WindowState.NORMAL; }
    public PortletPreferences getPreferences() { return null; }
    public String getProperty(String name) { return getHeader(name); }
    public Enumeration<String> getProperties(String name) { return getHeaders(name); }
    public Enumeration<String> getPropertyNames() { return getHeaderNames(); }
    public PortalContext getPortalContext() { return null; }
    public String getResponseContentType() { return "text/html"; }
    public Enumeration<String> getResponseContentTypes() { return Collections.enumeration(Collections.singletonList("text/html")); }
    public String getWindowID() { return getServletPath(); }
    public Map<String, String[]> getPrivateParameterMap() { return getParameterMap(); }
    public Map<String, String[]> getPublicParameterMap() { return Collections.emptyMap(); }
    public String getETag() { return null; }
}
