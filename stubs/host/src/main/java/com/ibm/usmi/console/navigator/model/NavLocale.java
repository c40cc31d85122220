/*
 * Stand-in for the console host: the navigator's locale, that of the current user.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.ibm.sysmgmt.utils.ThreadContextService;

public final class NavLocale {

    private NavLocale() {
    }

    /** The locale of the current request, or the default locale. */
    public static Locale current() {
        return ThreadContextService.getLocale();
    }

    /** The text of the key in the bundle, or the key itself when there is none. */
    static String text(String key, Locale locale, ClassLoader loader, String bundle) {
        if (key == null || bundle == null) {
            return key;
        }
        try {
            ResourceBundle texts = ResourceBundle.getBundle(bundle, locale == null ? current() : locale,
                    loader == null ? NavLocale.class.getClassLoader() : loader);
            return texts.containsKey(key) ? texts.getString(key) : key;
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
