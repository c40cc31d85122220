/*
 * Stand-in for the energy-management server: the licence service. A licence server stand-in always
 * refuses.
 */
package com.ibm.aem.server.standin;

import com.ibm.aem.common.license.AEMLicenseServiceI;

public class AEMLicenseService implements AEMLicenseServiceI {
}
