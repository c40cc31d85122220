/*
 * Stand-in for the console host: a category of navigator perspectives.
 */
package com.ibm.usmi.console.navigator.model.ext;

import java.util.Locale;

public abstract class UsmiAbstractPerspectiveCategory {

    public abstract String getId();

    public abstract String getLabel(Locale locale);
}
