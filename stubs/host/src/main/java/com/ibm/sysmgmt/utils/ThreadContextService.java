/*
 * Stand-in for the console host: the thread context service. The context is that of the page
 * request in progress on this thread, or a default one outside requests.
 */
package com.ibm.sysmgmt.utils;

import java.util.Locale;

import com.ibm.usmi.console.utils.ConsoleThreadContext;

public final class ThreadContextService {

    private ThreadContextService() {
    }

    /** The locale of the current request, or the default locale outside requests. */
    public static Locale getLocale() {
        return getCurrent().getLocale();
    }

    /** The context of the current thread; never null. */
    public static IThreadContext getCurrent() {
        ConsoleThreadContext context = ConsoleThreadContext.getCurrent();
        return context != null ? context : new ConsoleThreadContext(null);
    }
}
