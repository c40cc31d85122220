package com.ibm.aem.common.polling;

/**
 * AC output power, such as a power unit's outlet (TYPE_AC_POWER_DATA_OUT).
 */
public class ACPowerDataOut extends PowerData {

    public ACPowerDataOut() {
    }
}
