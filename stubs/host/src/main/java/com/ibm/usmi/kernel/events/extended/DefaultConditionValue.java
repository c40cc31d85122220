/*
 * Stand-in for the console host: one value of a condition type, with its severity.
 */
package com.ibm.usmi.kernel.events.extended;

public class DefaultConditionValue {

    private final String id;
    private final int value;
    private final int severity;
    private String label;

    public DefaultConditionValue(String id, int value, int severity) {
        this.id = id;
        this.value = value;
        this.severity = severity;
    }

    public String getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public int getSeverity() {
        return severity;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
