/*
 * Stand-in for the console host: base of the session-scoped page beans of navigator pages.
 */
package com.ibm.usmi.console.widgets.navigator.utils;

import java.util.Locale;

public abstract class NavSessionScopedManagedBean {

    public abstract Locale getLocale();

    public abstract void setLocale(Locale locale);
}
