/*
 * Stand-in for the energy-management server: the energy database service.
 */
package com.ibm.aem.server.standin;

import com.ibm.aem.common.dbservice.AemDBServiceI;

public class AemDBService implements AemDBServiceI {
}
