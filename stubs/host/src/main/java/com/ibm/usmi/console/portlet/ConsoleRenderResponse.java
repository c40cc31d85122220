/*
 * Stand-in for the console host: the portal's render response, both the servlet response and the
 * portlet response.
 */
package com.ibm.usmi.console.portlet;

import java.io.OutputStream;
import java.io.IOException;
import java.util.Collection;

import javax.portlet.CacheControl;
import javax.portlet.PortletMode;
import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceURL;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.w3c.dom.Element;

/**
 * Unlike a portlet container's render response, this stub gives an empty namespace and null URLs,
 * elements and cache control, and ignores titles and next modes.
 */
public class ConsoleRenderResponse extends HttpServletResponseWrapper implements RenderResponse {

    public ConsoleRenderResponse(HttpServletResponse response) {
        super(response);
    }

    public void addProperty(String key, String value) { addHeader(key, value); }
    public void setProperty(String key, String value) { setHeader(key, value); }
    public String getNamespace() { return ""; }
    public void addProperty(Cookie cookie) { addCookie(cookie); }
    public void addProperty(String key, Element element) { }
    public Element createElement(String tagName) { return null; }
    public OutputStream getPortletOutputStream() throws IOException { return getOutputStream(); }
    public PortletURL createRenderURL() { return null; }
    public PortletURL createActionURL() { return null; }
    public ResourceURL createResourceURL() { return null; }
    public CacheControl getCacheControl() { return null; }
    public void setTitle(String title) { }
    public void setNextPossiblePortletModes(Collection<PortletMode> modes) { }
}
