/*
 * Stand-in for the energy-management server: the service that commands the hardware. Its commands
 * change the inventory's state in the energy DB stand-in: polling on or off and its interval (for
 * a group, of each member), and the state of switchable outlets. An outlet set to CYCLING goes off
 * at once and back on CYCLE_MILLIS later.
 */
package com.ibm.aem.server.standin;

import java.util.Collections;
import java.util.List;

import com.ibm.aem.common.resource.PowerUnitOutlet.OutletState;
import com.ibm.aem.polling.service.AEMServerServiceException;
import com.ibm.aem.polling.service.AEMServerServiceI;

public class AEMServerService implements AEMServerServiceI {

    /** How long a rebooted outlet stays off. */
    public static final long CYCLE_MILLIS = 5000L;

    static final String NOT_POLLING_CAPABLE = "SERVER_SERVICE_ERROR_NOT_POLLING_CAPABLE";
    static final String FAILED_OUTLET_STATE_COMMAND = "SERVER_SERVICE_ERROR_FAILED_OUTLET_STATE_COMMAND";

    private final AemDBService db;

    public AEMServerService(AemDBService db) {
        this.db = db;
    }

    public void enablePolling(long moid, boolean enable) throws AEMServerServiceException {
        setPolling(moid, enable, null);
    }

    public void setPollingInterval(long moid, int minutes) throws AEMServerServiceException {
        setPolling(moid, null, minutes);
    }

    /** Changes each resource (the members of a group); each that can't take it is an error. */
    private void setPolling(long moid, Boolean enable, Integer minutes) throws AEMServerServiceException {
        List<Long> targets = db.isGroup(moid) ? db.memberResources(moid) : Collections.singletonList(moid);
        AEMServerServiceException errors = null;
        for (long target : targets) {
            if (!db.setPolling(target, enable, minutes)) {
                if (errors == null) {
                    errors = new AEMServerServiceException(NOT_POLLING_CAPABLE, target);
                } else {
                    errors.addError(NOT_POLLING_CAPABLE, target);
                }
            }
        }
        if (errors != null) {
            throw errors;
        }
    }

    public void setOutletState(final long moid, OutletState state) throws AEMServerServiceException {
        boolean cycling = state == OutletState.CYCLING;
        if (state == null || state == OutletState.ERROR || !db.setOutletState(moid, cycling ? OutletState.OFF : state)) {
            throw new AEMServerServiceException(FAILED_OUTLET_STATE_COMMAND, moid);
        }
        if (cycling) {
            db.schedule(new Runnable() {
                public void run() {
                    db.setOutletState(moid, OutletState.ON);
                }
            }, CYCLE_MILLIS);
        }
    }
}
