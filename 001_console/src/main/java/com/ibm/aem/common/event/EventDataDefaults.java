package com.ibm.aem.common.event;

/**
 * Builds events from their text key.
 */
public class EventDataDefaults {

    private EventDataDefaults() {
    }

    /**
     * A new event for a text key. Its severity comes from the key: CRITICAL for a
     * *_CRITICAL_*_ALERT key, WARNING for a *_WARNING_*_ALERT key, HARMLESS otherwise.
     */
    public static EventData getEventData(String eventTextKey) {
        EventData event = new EventData();
        event.setEventTextKey(eventTextKey);
        EventData.Severity severity = EventData.Severity.HARMLESS;
        if (eventTextKey != null && eventTextKey.endsWith("_ALERT")) {
            if (eventTextKey.contains("_CRITICAL_")) {
                severity = EventData.Severity.CRITICAL;
            } else if (eventTextKey.contains("_WARNING_")) {
                severity = EventData.Severity.WARNING;
            }
        }
        event.setSeverity(severity);
        return event;
    }
}
