package com.ibm.aem.polling.service;

import com.ibm.aem.common.resource.PowerUnitOutlet;

/**
 * The energy server service: commands the managed hardware (polling, outlets). An OSGi service,
 * found by this interface's name.
 */
public interface AEMServerServiceI {

    /** Starts or stops polling a resource (or the members of a group). */
    void enablePolling(long moid, boolean enable) throws AEMServerServiceException;

    /** Sets the minutes between polls of a resource (or group members); -1 = the global setting. */
    void setPollingInterval(long moid, int minutes) throws AEMServerServiceException;

    /** Switches an outlet on or off, or reboots it (CYCLING). */
    void setOutletState(long moid, PowerUnitOutlet.OutletState state) throws AEMServerServiceException;
}
