package com.ibm.aem.console.outlet.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.aem.common.resource.EnergyManagedResource.ResourceType;
import com.ibm.aem.common.resource.PowerUnitOutlet;
import com.ibm.aem.common.resource.PowerUnitOutlet.OutletState;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.AEMServerService;
import com.ibm.aem.server.standin.TestHost;

public class RebootOutletWorkerTaskTest {

    private static final String REBOOT = "com.ibm.aem.console.rebootOutletWorker";

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    private static OutletState state(long moid) {
        return ((PowerUnitOutlet) AemConsoleActivator.getServices().getAemDBService().getBaseResource(moid,
                ResourceType.IPDU_OUTLET)).getOutletState();
    }

    @Test
    public void aRebootedOutletGoesOffAndThenOnAgain() throws Exception {
        HtmlPage status = PROGRAM.launch(REBOOT, 1052);
        assertEquals("Complete (-1)", status.getHtmlElementById("runStatus").asNormalizedText());
        assertEquals(OutletState.OFF, state(1052));
        long end = System.currentTimeMillis() + AEMServerService.CYCLE_MILLIS + 5000;
        while (state(1052) == OutletState.OFF && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals(OutletState.ON, state(1052));
    }

    @Test
    public void anOutletThatCannotBeSwitchedFailsWithTheMessage() throws Exception {
        HtmlPage status = PROGRAM.launch(REBOOT, 1055);
        assertEquals("Failed (-2)", status.getHtmlElementById("runStatus").asNormalizedText());
        assertTrue(status.asNormalizedText().contains("The outlet could not be set to the requested state."));
        assertEquals(OutletState.ON, state(1055));
    }
}
