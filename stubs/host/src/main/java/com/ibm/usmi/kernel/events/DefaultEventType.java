/*
 * Stand-in for the console host: an event type, given by its component category path and type
 * name, with the condition types it can carry.
 */
package com.ibm.usmi.kernel.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import com.ibm.usmi.kernel.events.extended.DefaultConditionType;
import com.ibm.usmi.services.events.IEventType;

public class DefaultEventType implements IEventType {

    private final String[] categoryPath;
    private final String typeName;
    private ResourceBundle bundle;
    private final List<DefaultConditionType> conditionTypes = new ArrayList<DefaultConditionType>();

    public DefaultEventType(String[] categoryPath, String typeName) {
        this.categoryPath = categoryPath == null ? new String[0] : categoryPath.clone();
        this.typeName = typeName;
    }

    /** The bundle the category path keys are looked up in. */
    public void setResourceBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public ResourceBundle getResourceBundle() {
        return bundle;
    }

    public void addConditionType(DefaultConditionType conditionType) {
        conditionTypes.add(conditionType);
    }

    public List<DefaultConditionType> getConditionTypes() {
        return conditionTypes;
    }

    public String getTypeName() {
        return typeName;
    }

    /** The category path, each key localized through the bundle, or as given without one. */
    public String[] getComponentCategory(Locale locale) {
        String[] path = new String[categoryPath.length];
        for (int i = 0; i < path.length; i++) {
            path[i] = bundle != null && bundle.containsKey(categoryPath[i])
                    ? bundle.getString(categoryPath[i]) : categoryPath[i];
        }
        return path;
    }
}
