package com.ibm.aem.common.event;

/**
 * One named value attached to an event, with the bundle key of its label.
 */
public class EventDetail {

    private final String _name;
    private final String _value;
    private final String _labelKey;

    public EventDetail(String name, String value, String labelKey) {
        _name = name;
        _value = value;
        _labelKey = labelKey;
    }

    public String getName() { return _name; }

    public String getValue() { return _value; }

    public String getLabelKey() { return _labelKey; }
}
