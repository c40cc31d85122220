package com.ibm.usmi.console.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.event.EventDataDefaults;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.TestHost;

public class HostPagesTest {

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    @Test
    public void theIndexListsTasksAndResourcesAndTheEventLogShowsTheEvents() throws Exception {
        String index = PROGRAM.page("").asNormalizedText();
        assertTrue(index.contains("com.ibm.aem.console.aemSummary"));
        assertTrue(index.contains("Rack Server 1"));
        assertTrue(index.contains("Power managed systems (AC)"));

        HtmlPage unknown = PROGRAM.launch("no.such.task", 1020);
        assertEquals(404, unknown.getWebResponse().getStatusCode());
        assertTrue(unknown.asNormalizedText().contains("Task not found"));

        EventData warning = EventDataDefaults.getEventData("HIGH_WARNING_THRESHOLD_ALERT");
        warning.setMoid(1020);
        warning.setTextSubstitutionVariables(new String[] { "Rack Server 1", "input power" });
        EventData info = EventDataDefaults.getEventData("AEM_INFO");
        info.setMoid(1021);
        AemConsoleActivator.getServices().getAemDBService().addEventData(warning);
        AemConsoleActivator.getServices().getAemDBService().addEventData(info);
        String log = PROGRAM.launch(EventLogTask.EVENT_LOG_ID).asNormalizedText();
        assertTrue(log, log.contains("Rack Server 1: the value for input power is above the high warning threshold."));
        assertTrue(log.contains("Rack Server 2"));
        String problems = PROGRAM.launch(EventLogTask.PROBLEMS_ID).asNormalizedText();
        assertTrue(problems.contains("Warning"));
        assertFalse(problems.contains("Rack Server 2"));
    }
}
