package com.ibm.aem.polling;

import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.IAemConsoleServices;
import com.ibm.aem.polling.service.AEMServerServiceI;

/**
 * Hands out the energy server service: the one the console's activator tracks.
 */
public class Activator {

    /** How long {@link #getAemServerService(boolean)} waits for the service, in milliseconds. */
    private static final long WAIT_MILLIS = 10000L;

    private Activator() {
    }

    /**
     * The energy server service, or null if it is not registered.
     *
     * @param wait true to wait up to ten seconds for the service to be registered
     */
    public static AEMServerServiceI getAemServerService(boolean wait) {
        long end = System.currentTimeMillis() + (wait ? WAIT_MILLIS : 0L);
        while (true) {
            IAemConsoleServices services = AemConsoleActivator.getServices();
            AEMServerServiceI service = services != null ? services.getAemServerService() : null;
            if (service != null || System.currentTimeMillis() >= end) {
                return service;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
