package com.ibm.aem.console.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSubmitInput;
import com.gargoylesoftware.htmlunit.html.HtmlTable;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.HostMain;
import com.ibm.aem.server.standin.TestHost;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataThresholdsTask;

public class AemThresholdsTest {

    /** The thresholds listed: resource, metric, critical low, warning low, warning high, critical high. */
    private static List<String> rows(HtmlPage page) {
        List<String> rows = new ArrayList<String>();
        for (HtmlTableRow row : ((HtmlTable) page.getElementById("hostForm:thresholds")).getBodies().get(0).getRows()) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                text.append(i == 0 ? "" : "|").append(row.getCell(i).asNormalizedText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    private static String btu(float watts) {
        return String.valueOf(DataConverter.convertFloatToRoundedDouble(DataConverter.convertWattsToBTUHours(watts)));
    }

    @Test
    public void thresholdsAreCreatedChangedDeletedAndListedAndSurviveARestartInTheUnitsInEffect() throws Exception {
        File data = TestHost.newDataFolder();
        HostMain host = TestHost.start(data);
        WebClient client = TestHost.newClient();
        try {
            HtmlPage page = TestHost.launch(client, host, LiveDataThresholdsTask.TASK_ID, 1020);
            page = LiveDataPages.save(page, 1020, "inputPower", "100", "", "", "");
            assertEquals("[Rack Server 1|Average input power||||100.0]", rows(page).toString());
            page = LiveDataPages.save(page, 1020, "inputPower", "500", "450", "", "");
            assertEquals(1, AemThresholds.getThresholdCount());
            page = LiveDataPages.save(page, 1051, "outputPower", "300", "", "", "");
            page = LiveDataPages.save(page, 1051, "inputPower", "300", "", "", "");
            assertEquals("an outlet group has no input power", 2, AemThresholds.getThresholdCount());
            assertEquals(2, rows(page).size());
            page = ((HtmlSubmitInput) page.getElementById("hostForm:thresholds:1:delete")).click();
            assertEquals(1, AemThresholds.getThresholdCount());
            assertEquals("[Rack Server 1|Average input power|||450.0|500.0]", rows(page).toString());

            AemConsoleActivator.getServices().getAemDBService().getGlobalSettings()
                    .setPowerUnits(GlobalSettingsAccess.PowerUnitType.BTUHOUR);
            client.close();
            host.stop();
            host = TestHost.start(data);
            client = TestHost.newClient();

            page = TestHost.launch(client, host, LiveDataThresholdsTask.TASK_ID);
            assertEquals("[Rack Server 1|Average input power|||" + btu(450) + "|" + btu(500) + "]", rows(page).toString());
            assertEquals(1, AemThresholds.getThresholdCount());
            String[] input = LiveDataPages.liveData(client, host, 1020).get("Average input power");
            assertEquals("BTU/h", input[1]);
            assertTrue(Double.parseDouble(input[0]) > 1000);

            LiveDataPages.save(page, 1020, "inputPower", "1000", "", "", "");
            LiveDataPages.poll();
            assertTrue(LiveDataPages.eventLog(client, host).contains(
                    "Average input power: the value for Rack Server 1 is above the high critical threshold."));
        } finally {
            client.close();
            host.stop();
        }
    }
}
