package com.ibm.aem.console.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.license.AEMLicenseServiceI;
import com.ibm.aem.polling.service.AEMServerServiceI;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.aem.server.standin.AEMServerService;
import com.ibm.aem.server.standin.HostMain;
import com.ibm.aem.server.standin.TestHost;
import com.ibm.usmi.services.persistence.IPersistenceService;

public class AemConsoleActivatorTest {

    private static Object service(BundleContext context, Class<?> type) {
        return context.getService(context.getServiceReference(type.getName()));
    }

    @Test
    public void startHandsOutTheHostServicesAndStopClosesTheTrackers() throws Exception {
        HostMain host = TestHost.start();
        AemConsoleActivator activator = (AemConsoleActivator) AemConsoleActivator.getServices();
        try {
            BundleContext context = host.getBundleContext();
            assertSame(service(context, IPersistenceService.class), activator.getPersistenceService());
            assertSame(service(context, AemDBServiceI.class), activator.getAemDBService());
            assertSame(service(context, AEMLicenseServiceI.class), activator.getAemLicenseService());
            assertSame(service(context, IPowerPolicyService.class), activator.getPowerPolicyService(false));
            assertSame(service(context, AEMServerServiceI.class), activator.getAemServerService());
            assertEquals(1, activator._aemServerServiceTracker.size());

            HttpURLConnection header = (HttpURLConnection) new URL(host.getUrl() + "jsps/Header.jsp").openConnection();
            assertEquals(200, header.getResponseCode());
        } finally {
            host.stop();
        }
        assertEquals(-1, activator._persistenceServiceTracker.getTrackingCount());
        assertEquals(-1, activator._aemDBServiceTracker.getTrackingCount());
        assertEquals(-1, activator._aemLicenseServiceTracker.getTrackingCount());
        assertEquals(-1, activator._aemPowerPolicyServiceTracker.getTrackingCount());
        assertEquals(-1, activator._aemServerServiceTracker.getTrackingCount());
    }

    @Test
    public void aServiceThatGoesAwayIsNoLongerHandedOut() throws Exception {
        HostMain host = TestHost.start();
        try {
            BundleContext context = host.getBundleContext();
            ServiceRegistration registration = context.registerService(AEMServerServiceI.class.getName(),
                    new AEMServerService(null), null);
            registration.unregister();
            assertNull(AemConsoleActivator.getServices().getAemServerService());
        } finally {
            host.stop();
        }
    }
}
