/*
 * Stand-in for the console host: the configuration of the console portlet the pages run in.
 */
package com.ibm.usmi.console.portlet;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.xml.namespace.QName;

/**
 * Unlike a portlet container's config, this stub has no portlet context, resource bundle or init
 * parameters, and supports only English.
 */
public class ConsolePortletConfig implements PortletConfig {

    private final String name;

    public ConsolePortletConfig(String name) {
        this.name = name;
    }

    public String getPortletName() { return name; }
    public PortletContext getPortletContext() { return null; }
    public ResourceBundle getResourceBundle(Locale locale) { return null; }
    public String getInitParameter(String key) { return null; }
    public Enumeration<String> getInitParameterNames() { return Collections.enumeration(Collections.<String>emptyList()); }
    public Enumeration<String> getPublicRenderParameterNames() { return Collections.enumeration(Collections.<String>emptyList()); }
    public String getDefaultNamespace() { return XMLConstantsHolder.NULL_NS; }
    public Enumeration<QName> getPublishingEventQNames() { return Collections.enumeration(Collections.<QName>emptyList()); }
    public Enumeration<QName> getProcessingEventQNames() { return Collections.enumeration(Collections.<QName>emptyList()); }
    public Enumeration<Locale> getSupportedLocales() { return Collections.enumeration(Collections.singletonList(Locale.ENGLISH)); }
    public Map<String, String[]> getContainerRuntimeOptions() { return Collections.emptyMap(); }

    private static final class XMLConstantsHolder {
        static final String NULL_NS = javax.xml.XMLConstants.NULL_NS_URI;
    }
}
