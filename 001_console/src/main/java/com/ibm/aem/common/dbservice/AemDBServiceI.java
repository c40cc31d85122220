package com.ibm.aem.common.dbservice;

/**
 * The energy database service: the resources, their polling data, settings and events. An OSGi
 * service, found by this interface's name.
 */
public interface AemDBServiceI {
}
