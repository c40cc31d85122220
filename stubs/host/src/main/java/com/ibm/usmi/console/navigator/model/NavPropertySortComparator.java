/*
 * Stand-in for the console host: orders navigator properties by label in the current locale,
 * then by id.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.Comparator;
import java.util.Locale;

public class NavPropertySortComparator implements Comparator<INavProperty> {

    public int compare(INavProperty a, INavProperty b) {
        Locale locale = NavLocale.current();
        int order = String.valueOf(a.getLabel(locale)).compareToIgnoreCase(String.valueOf(b.getLabel(locale)));
        return order != 0 ? order : String.valueOf(a.getId()).compareTo(String.valueOf(b.getId()));
    }
}
