/*
 * Stand-in for the console host: a condition type of an event type, with its values.
 */
package com.ibm.usmi.kernel.events.extended;

import java.util.ArrayList;
import java.util.List;

public class DefaultConditionType {

    private final String id;
    private String label;
    private final List<DefaultConditionValue> values = new ArrayList<DefaultConditionValue>();

    public DefaultConditionType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void addValue(DefaultConditionValue value) {
        values.add(value);
    }

    public List<DefaultConditionValue> getValues() {
        return values;
    }
}
