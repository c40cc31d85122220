package com.ibm.aem.common.polling;

import com.ibm.aem.common.event.EventData;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of data of a poll, with the events raised about it. The subclasses hold the values;
 * a plain instance carries only events (filed under UNINITIALIZED_VALUE in a collection).
 */
public class AbstractData {

    /** The kinds of polled data. */
    public enum AbstractDataType {
        UNINITIALIZED_VALUE, TYPE_AC_POWER_DATA, TYPE_AC_POWER_DATA_OUT, TYPE_DC_POWER_DATA,
        TYPE_DC_POWER_DATA_IN, TYPE_POWER_CAP_DATA, TYPE_ENVIRONMENT_DATA, TYPE_CPU_DATA
    }

    private ArrayList<EventData> _events = new ArrayList<EventData>();

    public AbstractData() {
    }

    /** The events raised about this data (a live list, never null). */
    public ArrayList<EventData> getEvents() { return _events; }
    public void setEvents(List<EventData> events) { _events = new ArrayList<EventData>(events); }
}
