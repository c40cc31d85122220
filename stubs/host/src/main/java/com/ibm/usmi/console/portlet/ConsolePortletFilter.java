/*
 * Stand-in for the console host: the portal's part. Every page request is presented as a portlet
 * request: the request, its session and the response are wrapped in objects that are both the
 * servlet type and the portlet type, and the portlet objects are published as the request
 * attributes a portlet container sets for the servlets it includes.
 */
package com.ibm.usmi.console.portlet;

import java.io.IOException;

import javax.portlet.PortletConfig;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ConsolePortletFilter implements Filter {

    public static final String REQUEST = "javax.portlet.request";
    public static final String RESPONSE = "javax.portlet.response";
    public static final String CONFIG = "javax.portlet.config";

    private static final ThreadLocal<ConsoleRenderRequest> CURRENT = new ThreadLocal<ConsoleRenderRequest>();

    private final PortletConfig config = new ConsolePortletConfig("console");

    /** The portlet request in progress on this thread, or null outside a page request. */
    public static ConsoleRenderRequest getCurrentRequest() {
        return CURRENT.get();
    }

    public void init(FilterConfig filterConfig) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        ConsoleRenderRequest portletRequest = new ConsoleRenderRequest((HttpServletRequest) request);
        ConsoleRenderResponse portletResponse = new ConsoleRenderResponse((HttpServletResponse) response);
        portletRequest.setAttribute(REQUEST, portletRequest);
        portletRequest.setAttribute(RESPONSE, portletResponse);
        portletRequest.setAttribute(CONFIG, config);
        ConsoleRenderRequest previous = CURRENT.get();
        CURRENT.set(portletRequest);
        try {
            chain.doFilter(portletRequest, portletResponse);
        } finally {
            CURRENT.set(previous);
        }
    }

    public void destroy() {
    }
}
