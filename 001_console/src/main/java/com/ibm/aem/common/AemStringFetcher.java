package com.ibm.aem.common;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the plug-in's translated texts in the message bundle and fills in their {n} inserts.
 */
public class AemStringFetcher {

    private static final String BUNDLE = "com.ibm.aem.common.AEMCommonMRI";

    /**
     * The keys changed in each release ("411", "420", "430"), for the translation dump.
     */
    public static final Map<String, String[]> ChangedMRIKeys = new Hashtable<String, String[]>();

    static {
        ChangedMRIKeys.put("411", new String[0]);
        ChangedMRIKeys.put("420", new String[0]);
        ChangedMRIKeys.put("430", new String[0]);
    }

    /**
     * @return the base name of the message bundle
     */
    public static String getBundle() {
        return BUNDLE;
    }

    /**
     * Returns the text of a key for a locale. With arguments, the {n} inserts are filled in with
     * MessageFormat for that locale; with none, the raw text is returned. A key the bundle lacks
     * (or a bundle that cannot be loaded) gives the key itself.
     */
    public static String getString(String key, Locale locale, Object... params) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String text;
        try {
            text = ResourceBundle.getBundle(BUNDLE, locale, AemStringFetcher.class.getClassLoader()).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
        if (params == null || params.length == 0) {
            return text;
        }
        return new MessageFormat(text, locale).format(params);
    }
}
