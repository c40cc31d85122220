package com.ibm.aem.common.event;

/**
 * Constants shared by the energy events.
 */
public class EventConstants {

    /** The event category path of every energy event. */
    public static final String[] CATEGORY_AEM = { "Energy" };

    private EventConstants() {
    }
}
