/*
 * Stand-in for the console host: a navigator property over a resource property; its value is the
 * property's value object.
 */
package com.ibm.usmi.console.navigator.model.ext;

import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTask;

public class UsmiProperty implements INavProperty {

    private final Property property;
    private int valueState;

    public UsmiProperty(Property property) {
        this.property = property;
    }

    public String getId() {
        return property.getName();
    }

    public String getLabel(Locale locale) {
        return property.getDisplayName();
    }

    public Object getValue() {
        return property.getValueObject();
    }

    public int getType() {
        return property.getType();
    }

    public int getValueState() {
        return valueState;
    }

    public void setValueState(int valueState) {
        this.valueState = valueState;
    }

    public INavTask getTask() {
        return null;
    }
}
