package com.ibm.aem.console.outlet.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.EnergyManagedResource.ResourceType;
import com.ibm.aem.common.resource.PowerUnitOutlet;
import com.ibm.aem.common.resource.PowerUnitOutlet.OutletState;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.AEMServerService;
import com.ibm.aem.server.standin.TestHost;

/** The outlet tasks from a switchable outlet's property tab: turn off, turn on, reboot, with and without confirmation. */
public class OutletStateTasksTest {

    private static final String FORM = "hostForm:";

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    private static OutletState state(long moid) {
        return ((PowerUnitOutlet) AemConsoleActivator.getServices().getAemDBService().getBaseResource(moid,
                ResourceType.IPDU_OUTLET)).getOutletState();
    }

    /** Clicks the task link of the outlet's tab as the page's script does. */
    private static HtmlPage tabLink(long moid, String link) throws Exception {
        return PROGRAM.clickLink(PROGRAM.launch("com.ibm.aem.console.aemProperties", moid),
                FORM + "PUO_aemProps_" + link);
    }

    private static String status(HtmlPage page) {
        return page.getHtmlElementById("runStatus").asNormalizedText();
    }

    @Test
    public void anOutletIsTurnedOffAfterConfirmationThenOnAndRebootedAfterConfirmation() throws Exception {
        HtmlPage confirm = tabLink(1052, "outletOffLink");
        String text = confirm.getHtmlElementById("form1:texts").asNormalizedText();
        assertTrue(text, text.contains("Outlets PDU 1 Outlet 1 supply Rack Server 1, which drew"));
        assertFalse("the power's time is the last poll's: " + text, text.contains("1969") || text.contains("1970"));
        assertEquals(OutletState.ON, state(1052));
        assertEquals("Complete (-1)", status(confirm.getHtmlElementById("form1:ok").click()));
        assertEquals(OutletState.OFF, state(1052));
        assertEquals("Complete (-1)", status(tabLink(1052, "outletOnLink")));
        assertEquals(OutletState.ON, state(1052));
        confirm = tabLink(1052, "outletRebootLink");
        assertTrue(confirm.asNormalizedText().contains("Rebooting them briefly cuts power to Rack Server 1"));
        assertEquals("Complete (-1)", status(confirm.getHtmlElementById("form1:ok").click()));
        assertEquals(OutletState.OFF, state(1052));
        long end = System.currentTimeMillis() + AEMServerService.CYCLE_MILLIS + 5000;
        while (state(1052) == OutletState.OFF && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals(OutletState.ON, state(1052));
    }

    @Test
    public void cancelChangesNothingAndWithoutThePromptTheWorkerRunsAtOnce() throws Exception {
        tabLink(1053, "outletOffLink").getHtmlElementById("form1:cancel").click();
        assertEquals(OutletState.ON, state(1053));
        GlobalSettingsAccess.getInstance().load("promptUser", "false");
        try {
            assertEquals("Complete (-1)", status(tabLink(1053, "outletOffLink")));
            assertEquals(OutletState.OFF, state(1053));
        } finally {
            GlobalSettingsAccess.getInstance().load("promptUser", "true");
        }
    }

    @Test
    public void anOutletThatCannotBeSwitchedFailsWithTheMessage() throws Exception {
        HtmlPage status = PROGRAM.launch("com.ibm.aem.console.powerOutletOff", 1055).getHtmlElementById("form1:ok").click();
        assertEquals("Failed (-2)", status(status));
        assertTrue(status.asNormalizedText().contains("The outlet could not be set to the requested state."));
        assertEquals(OutletState.ON, state(1055));
    }
}
