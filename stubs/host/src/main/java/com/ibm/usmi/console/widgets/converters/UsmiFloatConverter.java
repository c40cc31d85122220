/*
 * Stand-in for the console host: a locale-aware decimal converter for input fields; it gives a
 * Float.
 */
package com.ibm.usmi.console.widgets.converters;

public class UsmiFloatConverter extends UsmiNumberConverter {

    public UsmiFloatConverter(String fieldLabel) {
        super(fieldLabel);
        setIntegerOnly(false);
    }
}
