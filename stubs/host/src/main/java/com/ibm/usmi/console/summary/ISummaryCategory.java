/*
 * Stand-in for the console host: a category (tab) of a summary page.
 */
package com.ibm.usmi.console.summary;

import java.util.Locale;

public interface ISummaryCategory {

    String getCategoryID();

    String getLabel(Locale locale);

    /** May be null. */
    String getDescription(Locale locale);

    int getUISortWeight();
}
