package com.ibm.aem.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts power and temperature values between units.
 */
public class DataConverter {

    /** BTU per hour in one watt. */
    private static final double BTUH_PER_WATT = 3.412141633;

    private DataConverter() {
    }

    public static float convertWattsToBTUHours(float watts) {
        return (float) (watts * BTUH_PER_WATT);
    }

    public static float convertBTUHoursToWatts(float btuPerHour) {
        return (float) (btuPerHour / BTUH_PER_WATT);
    }

    public static float convertCelsiusToFahrenheit(float celsius) {
        return celsius * 9f / 5f + 32f;
    }

    public static float convertFahrenheitToCelsius(float fahrenheit) {
        return (fahrenheit - 32f) * 5f / 9f;
    }

    /** The value rounded half up to 2 decimals, e.g. 21.456f gives 21.46. */
    public static double convertFloatToRoundedDouble(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
