package com.ibm.aem.common.polling;

/**
 * The summary queries the energy DB service answers.
 */
public class QueryData {

    /** Top-five tables. */
    public enum QueryType { TOP5_HIGH_AVG_INPUT_POWER_VALUES, TOP5_HIGH_AMBIENT_TEMP_VALUES }

    /** Counts of resources. */
    public enum QueryCountType {
        RESOURCES_WITH_MANAGAMENT_ACTIVE, RESOURCES_WITH_POWER_CAP_ACTIVE, RESOURCES_WITH_POWER_SAVER_ACTIVE
    }

    private QueryData() {
    }
}
