/*
 * Stand-in for the energy-management server: the licence service. A licence server stand-in always
 * refuses: the licence it returns has the status "not found".
 */
package com.ibm.aem.server.standin;

import com.ibm.aem.common.license.AEMLicense;
import com.ibm.aem.common.license.AEMLicenseServiceI;

public class AEMLicenseService implements AEMLicenseServiceI {

    public AEMLicense getAEM41License() {
        AEMLicense license = new AEMLicense();
        license.setStatus(AEMLicense.STATUS_NOT_FOUND);
        return license;
    }
}
