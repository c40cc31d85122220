/*
 * Stand-in for the console host: the thread context of a console page request. It hands out the
 * portlet request in progress, its locale and session, and the GUI service.
 */
package com.ibm.usmi.console.utils;

import java.util.Locale;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.usmi.console.host.FacesGuiService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ConsolePortletFilter;

public class ConsoleThreadContext implements IThreadContext {

    private final PortletRequest request;

    /** A context over the request; with null, the default context of a thread outside requests. */
    public ConsoleThreadContext(PortletRequest request) {
        this.request = request;
    }

    /** The context of the page request in progress on this thread, or null outside requests. */
    public static ConsoleThreadContext getCurrent() {
        PortletRequest request = ConsolePortletFilter.getCurrentRequest();
        return request == null ? null : new ConsoleThreadContext(request);
    }

    /** The portlet request in progress; null in the default context. */
    public PortletRequest getPortletRequest() {
        return request;
    }

    public Locale getLocale() {
        return request != null && request.getLocale() != null ? request.getLocale() : Locale.getDefault();
    }

    /** The GUI service under {@code INavGuiService.class.getName()}, else a request attribute. */
    public Object getAttribute(String key) {
        if (INavGuiService.class.getName().equals(key)) {
            return new FacesGuiService();
        }
        return request == null ? null : request.getAttribute(key);
    }

    /** The portlet session of the request; outside requests, a session that keeps nothing. */
    public ISession getSession() {
        final PortletSession session = request == null ? null : request.getPortletSession();
        return new ISession() {
            public void setAttribute(String key, Object value) {
                if (session != null) {
                    session.setAttribute(key, value);
                }
            }
        };
    }
}
