/*
 * Stand-in for the console host: a node style, its images and a label (the bundle text of the
 * label key).
 */
package com.ibm.usmi.console.navigator.model;

import java.util.Locale;

public class NavNodeStyle implements INavNodeStyle {

    private final String nodeType;
    private final String[] images;
    private final String labelKey;
    private final ClassLoader loader;
    private final String bundle;

    public NavNodeStyle(String nodeType, String[] images, String labelKey, ClassLoader loader, String bundle) {
        this.nodeType = nodeType;
        this.images = images;
        this.labelKey = labelKey;
        this.loader = loader;
        this.bundle = bundle;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String[] getImages() {
        return images;
    }

    public String getLabel(Locale locale) {
        return NavLocale.text(labelKey, locale, loader, bundle);
    }
}
