package com.ibm.aem.polling.service;

/**
 * The energy server service: commands the managed hardware (polling, outlets). An OSGi service,
 * found by this interface's name.
 */
public interface AEMServerServiceI {
}
