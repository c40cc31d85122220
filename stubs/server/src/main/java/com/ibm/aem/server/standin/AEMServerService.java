/*
 * Stand-in for the energy-management server: the service that commands the hardware.
 */
package com.ibm.aem.server.standin;

import com.ibm.aem.polling.service.AEMServerServiceI;

public class AEMServerService implements AEMServerServiceI {
}
