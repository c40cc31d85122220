package com.ibm.aem.console.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.event.EventDetail;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.AemDBService;
import com.ibm.aem.server.standin.TestHost;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataThresholdsTask;

public class AemThresholdWatcherTest {

    private static final String SERVER = "Average input power: the value for Rack Server 1 is ";

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    @Test
    public void aPolledValueThatCrossesABoundAndReturnsLogsTheAlertAndTheResolution() throws Exception {
        HtmlPage page = PROGRAM.launch(LiveDataThresholdsTask.TASK_ID, 1020);
        page = LiveDataPages.save(page, 1020, "inputPower", "100", "", "", "");
        LiveDataPages.poll();
        LiveDataPages.poll();
        page = LiveDataPages.save(page, 1020, "inputPower", "5000", "", "5000", "");
        LiveDataPages.poll();
        page = LiveDataPages.save(page, 1020, "inputPower", "5000", "", "100", "");
        LiveDataPages.poll();

        String log = LiveDataPages.eventLog(PROGRAM.client(), PROGRAM.host());
        int lowReturn = log.indexOf(SERVER + "no longer below the low warning threshold.");
        int low = log.indexOf(SERVER + "below the low warning threshold.");
        int highReturn = log.indexOf(SERVER + "no longer above the high critical threshold.");
        int high = log.indexOf(SERVER + "above the high critical threshold.");
        assertTrue(log, 0 < lowReturn && lowReturn < low && low < highReturn && highReturn < high);
        assertEquals(log.length(), log.replace(SERVER, "").length() + 4 * SERVER.length());

        EventData alert = ((AemDBService) AemConsoleActivator.getServices().getAemDBService()).getEvents().get(3);
        assertEquals(EventData.Severity.CRITICAL, alert.getSeverity());
        Map<String, String> details = new HashMap<String, String>();
        for (EventDetail detail : alert.getEventDetails()) {
            details.put(detail.getName(), detail.getValue());
        }
        assertEquals("100.0", details.get("ThresholdValue"));
        assertTrue(Float.parseFloat(details.get("CurrentValue")) > 300);
        assertTrue(log, log.contains("Threshold value: 100.0; Current value: " + details.get("CurrentValue")));
    }
}
