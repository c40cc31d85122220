/*
 * Stand-in for the console host: the host's navigator images (blank placeholders).
 */
package com.ibm.usmi.console.navigator.model;

public final class NavImage {

    private NavImage() {
    }

    /** The images of a resource node. */
    public static String[] getDefaultResourceImages() {
        return new String[] { getImagePath("resource.gif") };
    }

    /** The server path of a host image. */
    public static String getImagePath(String fileName) {
        return "/images/" + fileName;
    }
}
