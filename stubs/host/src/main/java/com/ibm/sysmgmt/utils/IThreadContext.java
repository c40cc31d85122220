/*
 * Stand-in for the console host: the context of the thread serving a console request.
 */
package com.ibm.sysmgmt.utils;

import java.util.Locale;

public interface IThreadContext {

    /** The locale of the user of the request. */
    Locale getLocale();

    /** A context attribute, e.g. the GUI service under {@code INavGuiService.class.getName()}. */
    Object getAttribute(String key);

    /** The user's session. */
    ISession getSession();
}
