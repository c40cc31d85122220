/*
 * Stand-in for the console host: the host's links to the energy-management server that its own
 * pages read (the event log, a resource's related resources). The host main sets them; the host
 * knows no plug-in type, so they hand out plain values.
 */
package com.ibm.usmi.console.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HostHooks {

    /** The events the energy server received. */
    public interface Events {

        /**
         * The events, newest first, each as {epoch seconds, severity (CRITICAL, WARNING or
         * HARMLESS), severity label, resource name, text, details ("label: value; ...")}, labels
         * and text in the locale.
         */
        List<String[]> getEvents(Locale locale);
    }

    /** The resources related to a resource. */
    public interface Related {

        /** The moids related to the moid, from the parts of a "RELATIONSHIP:src:rel:tgt" hint. */
        List<Long> getRelated(long moid, String source, String relationship, String target);
    }

    private static volatile Events events;
    private static volatile Related related;

    private HostHooks() {
    }

    public static void setEvents(Events hook) {
        events = hook;
    }

    public static void setRelated(Related hook) {
        related = hook;
    }

    /** The events (none without a hook). */
    public static List<String[]> getEvents(Locale locale) {
        Events hook = events;
        return hook == null ? new ArrayList<String[]>() : hook.getEvents(locale);
    }

    /** The related moids (none without a hook). */
    public static List<Long> getRelated(long moid, String source, String relationship, String target) {
        Related hook = related;
        return hook == null ? new ArrayList<Long>() : hook.getRelated(moid, source, relationship, target);
    }
}
