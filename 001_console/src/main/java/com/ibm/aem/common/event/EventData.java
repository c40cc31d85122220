package com.ibm.aem.common.event;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.polling.AbstractData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An energy event about a resource. Its text is the bundle template of its text key with the
 * substitution variables filled in. Get a new one from {@link EventDataDefaults#getEventData}.
 */
public class EventData {

    /** How serious an event is; HARMLESS is informational. */
    public enum Severity {
        CRITICAL, WARNING, HARMLESS;

        /** The translated name (bundle key = the constant's name). */
        public String toString(Locale locale) {
            return AemStringFetcher.getString(name(), locale);
        }
    }

    private String _eventTextKey;
    private Severity _severity = Severity.HARMLESS;
    private String[] _textSubstitutionVariables = new String[0];
    private long _moid;
    private AbstractData.AbstractDataType _pollingType = AbstractData.AbstractDataType.UNINITIALIZED_VALUE;
    private String _componentType;
    private String[] _componentCategory = EventConstants.CATEGORY_AEM;
    private String _conditionType;
    private final List<EventDetail> _eventDetails = new ArrayList<EventDetail>();
    private long _generatedDateInSeconds = System.currentTimeMillis() / 1000L;
    private long _directorEventID;

    public EventData() {
    }

    /** The event text for a locale. */
    public String getEventText(Locale locale) {
        return AemStringFetcher.getString(_eventTextKey, locale, (Object[]) _textSubstitutionVariables);
    }

    /** Bundle key of the text template. */
    public void setEventTextKey(String key) { _eventTextKey = key; }

    public Severity getSeverity() { return _severity; }
    public void setSeverity(Severity severity) { _severity = severity; }

    /** The values of the template's {0}, {1}, … inserts. */
    public void setTextSubstitutionVariables(String[] variables) {
        _textSubstitutionVariables = variables != null ? variables.clone() : new String[0];
    }

    /** The resource the event is about. */
    public long getMoid() { return _moid; }
    public void setMoid(long moid) { _moid = moid; }

    /** The kind of polled data the event is about (UNINITIALIZED_VALUE if none). */
    public AbstractData.AbstractDataType getPollingType() { return _pollingType; }
    public void setPollingType(AbstractData.AbstractDataType type) { _pollingType = type; }

    public String getComponentType() { return _componentType; }
    public void setComponentType(String componentType) { _componentType = componentType; }

    public String[] getComponentCategory() { return _componentCategory; }
    public void setComponentCategory(String[] category) { _componentCategory = category; }

    /** What raised the event, such as a threshold's program path. */
    public void setConditionType(String conditionType) { _conditionType = conditionType; }

    public List<EventDetail> getEventDetails() { return _eventDetails; }
    public void addEventDetail(EventDetail detail) { _eventDetails.add(detail); }

    /** Epoch seconds at which the event was raised (its creation time). */
    public long getGeneratedDateInSeconds() { return _generatedDateInSeconds; }

    /** The id the event log gave the event (0 until logged). */
    public long getDirectorEventID() { return _directorEventID; }
    public void setDirectorEventID(long id) { _directorEventID = id; }
}
