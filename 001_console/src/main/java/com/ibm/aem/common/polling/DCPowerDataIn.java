package com.ibm.aem.common.polling;

/**
 * DC input power of a DC-fed resource (TYPE_DC_POWER_DATA_IN).
 */
public class DCPowerDataIn extends PowerData {

    public DCPowerDataIn() {
    }
}
