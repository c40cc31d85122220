package com.ibm.aem.common.polling;

/**
 * The units a summary value can be expressed in.
 */
public class UnitTypeConverter {

    /** Power and temperature units. */
    public enum UnitType { WATTS, BTUHOURS, CELSIUS, FAHRENHEIT }

    private UnitTypeConverter() {
    }
}
