/*
 * Stand-in for the console host: common part of the host's JSF component tags. Each attribute is
 * kept as the page gave it; when the component is created, "#{...}" text becomes a value binding
 * and any other text a value of the property's type (String, boolean or int).
 */
package com.ibm.usmi.console.widgets;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;

public abstract class BaseComponentTag extends UIComponentTag {

    private final Map<String, String> attributes = new LinkedHashMap<String, String>();

    /** Records an attribute to apply to the component. */
    protected void put(String name, String value) {
        attributes.put(name, value);
    }

    /** Self-rendering components have no renderer. */
    public String getRendererType() {
        return null;
    }

    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            apply(component, e.getKey(), e.getValue());
        }
    }

    /** Sets one attribute on the component, as a value binding or a converted literal. */
    @SuppressWarnings("unchecked")
    public static void apply(UIComponent component, String name, String value) {
        if (value == null) {
            return;
        }
        if (isValueReference(value)) {
            component.setValueBinding(name,
                    FacesContext.getCurrentInstance().getApplication().createValueBinding(value));
            return;
        }
        Class<?> type = propertyType(component.getClass(), name);
        Object converted = value;
        if (type == boolean.class || type == Boolean.class) {
            converted = Boolean.valueOf(value);
        } else if (type == int.class || type == Integer.class) {
            converted = Integer.valueOf(value.trim());
        }
        component.getAttributes().put(name, converted);
    }

    private static Class<?> propertyType(Class<?> type, String name) {
        try {
            BeanInfo info = Introspector.getBeanInfo(type);
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                if (pd.getName().equals(name) && pd.getWriteMethod() != null) {
                    return pd.getPropertyType();
                }
            }
        } catch (IntrospectionException e) {
            // Treated as a plain attribute below.
        }
        return String.class;
    }

    public void release() {
        super.release();
        attributes.clear();
    }
}
