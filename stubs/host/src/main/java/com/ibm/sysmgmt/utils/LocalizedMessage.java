/*
 * Stand-in for the console host: a message whose text is already localized.
 */
package com.ibm.sysmgmt.utils;

public class LocalizedMessage {

    private final String text;

    public LocalizedMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
