/*
 * Stand-in for the console host: the portal's portlet session. One object is both the HTTP session
 * and the portlet session; both attribute scopes share the HTTP session's attributes.
 */
package com.ibm.usmi.console.portlet;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletContext;
import javax.portlet.PortletSession;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

/**
 * The scope argument is ignored in this stub, so both scopes read and write the same HTTP session
 * attributes, whereas a portlet container keeps portlet-scope attributes apart under namespaced
 * names; getPortletContext also gives null where a container gives the portlet application's
 * context.
 */
@SuppressWarnings("deprecation")
public class ConsolePortletSession implements HttpSession, PortletSession {

    private final HttpSession session;

    public ConsolePortletSession(HttpSession session) {
        this.session = session;
    }

    public Object getAttribute(String name) { return session.getAttribute(name); }
    public Object getAttribute(String name, int scope) { return session.getAttribute(name); }
    public Enumeration<String> getAttributeNames() { return session.getAttributeNames(); }
    public Enumeration<String> getAttributeNames(int scope) { return session.getAttributeNames(); }
    public long getCreationTime() { return session.getCreationTime(); }
    public String getId() { return session.getId(); }
    public long getLastAccessedTime() { return session.getLastAccessedTime(); }
    public int getMaxInactiveInterval() { return session.getMaxInactiveInterval(); }
    public void invalidate() { session.invalidate(); }
    public boolean isNew() { return session.isNew(); }
    public void removeAttribute(String name) { session.removeAttribute(name); }
    public void removeAttribute(String name, int scope) { session.removeAttribute(name); }
    public void setAttribute(String name, Object value) { session.setAttribute(name, value); }
    public void setAttribute(String name, Object value, int scope) { session.setAttribute(name, value); }
    public void setMaxInactiveInterval(int interval) { session.setMaxInactiveInterval(interval); }
    public PortletContext getPortletContext() { return null; }
    public Map<String, Object> getAttributeMap() { return getAttributeMap(PORTLET_SCOPE); }

    public Map<String, Object> getAttributeMap(int scope) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (String name : Collections.list(session.getAttributeNames())) {
            map.put(name, session.getAttribute(name));
        }
        return map;
    }

    public ServletContext getServletContext() { return session.getServletContext(); }
    public javax.servlet.http.HttpSessionContext getSessionContext() { return session.getSessionContext(); }
    public Object getValue(String name) { return session.getAttribute(name); }
    public String[] getValueNames() { return session.getValueNames(); }
    public void putValue(String name, Object value) { session.setAttribute(name, value); }
    public void removeValue(String name) { session.removeAttribute(name); }
}
