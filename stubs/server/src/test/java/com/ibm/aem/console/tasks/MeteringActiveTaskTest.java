package com.ibm.aem.console.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.AemDBService;
import com.ibm.aem.server.standin.TestHost;

public class MeteringActiveTaskTest {

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    /** The end of the resource's newest poll, after a poll of every resource whose polling is on. */
    private static int pollAndGetNewest(long moid) throws Exception {
        Thread.sleep(1100);
        AemDBService db = (AemDBService) AemConsoleActivator.getServices().getAemDBService();
        db.pollNow();
        return db.getPollingDataMostRecent(moid, null, false).get(0).getTimeStop();
    }

    private static String run(HtmlPage status) {
        return status.getHtmlElementById("runStatus").asNormalizedText() + " "
                + status.getHtmlElementById("log").asNormalizedText().replace('\t', ' ');
    }

    @Test
    public void aSuspendedResourceGetsNoPollingDataUntilItIsResumed() throws Exception {
        int polled = pollAndGetNewest(1020);
        assertEquals("Complete (-1) Severity Message\n1 Data collection suspended for Rack Server 1.",
                run(PROGRAM.launch("com.ibm.aem.console.meteringActiveOff", 1020)));
        assertEquals(polled, pollAndGetNewest(1020));

        assertEquals("Complete (-1) Severity Message\n1 Data collection resumed for Rack Server 1.",
                run(PROGRAM.launch("com.ibm.aem.console.meteringActiveOn", 1020)));
        assertTrue(pollAndGetNewest(1020) > polled);
    }

    @Test
    public void aResourceThatCannotBePolledFailsTheTaskAndTheOthersAreStillChanged() throws Exception {
        assertEquals("Failed (-2) Severity Message\n1 Data collection suspended for Rack Server 2.\n"
                + "100 Data collection cannot be turned on or off for resource 1024.",
                run(PROGRAM.launch("com.ibm.aem.console.meteringActiveOff", 1021, 1024)));
        int polled = pollAndGetNewest(1021);
        assertEquals(polled, pollAndGetNewest(1021));
    }
}
