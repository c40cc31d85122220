/*
 * Stand-in for the console host: a locale-aware whole-number converter for input fields; it gives
 * an Integer.
 */
package com.ibm.usmi.console.widgets.converters;

public class UsmiIntegerConverter extends UsmiNumberConverter {

    public UsmiIntegerConverter() {
        setIntegerOnly(true);
    }

    public UsmiIntegerConverter(String fieldLabel) {
        super(fieldLabel);
        setIntegerOnly(true);
    }

    protected Object toValue(Number number, String text) {
        long value = number.longValue();
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw error("{0}: \"{1}\" is not a valid whole number.", text);
        }
        return Integer.valueOf((int) value);
    }
}
