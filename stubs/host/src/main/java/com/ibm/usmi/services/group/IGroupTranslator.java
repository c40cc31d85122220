/*
 * Stand-in for the console host: translates a group's "DisplayName" and "Description".
 */
package com.ibm.usmi.services.group;

import java.util.Locale;

public interface IGroupTranslator {

    String getString(Locale locale, String key);
}
