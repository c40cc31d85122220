package com.ibm.aem.console.monitor;

import java.util.LinkedHashMap;
import java.util.Map;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlSubmitInput;
import com.gargoylesoftware.htmlunit.html.HtmlTable;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.AemDBService;
import com.ibm.aem.server.standin.HostMain;
import com.ibm.aem.server.standin.TestHost;
import com.ibm.usmi.console.host.EventLogTask;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataTask;

/** Drives the host's live-data, thresholds and event log pages as a user does. */
final class LiveDataPages {

    private LiveDataPages() {
    }

    /**
     * The live data of the resource (metric name → value, unit, time), read again as the page
     * reloads until a value has come (10 s at most).
     */
    static Map<String, String[]> liveData(WebClient client, HostMain host, long moid) throws Exception {
        HtmlPage page = TestHost.launch(client, host, LiveDataTask.TASK_ID, moid);
        for (int i = 0; i < 50 && "5".equals(page.getElementsByTagName("meta").get(0).getAttribute("content")); i++) {
            Thread.sleep(200);
            page = (HtmlPage) page.refresh();
        }
        Map<String, String[]> metrics = new LinkedHashMap<String, String[]>();
        for (HtmlTableRow row : ((HtmlTable) page.getElementById("metrics")).getBodies().get(0).getRows()) {
            metrics.put(row.getCell(0).asNormalizedText(), new String[] { row.getCell(1).asNormalizedText(),
                    row.getCell(2).asNormalizedText(), row.getCell(3).asNormalizedText() });
        }
        return metrics;
    }

    /** Sets the bounds (empty: none) of the metric (its program path) of the resource on the thresholds page. */
    static HtmlPage save(HtmlPage thresholds, long moid, String path, String criticalHigh, String warningHigh,
            String warningLow, String criticalLow) throws Exception {
        ((HtmlSelect) thresholds.getElementById("hostForm:target")).setSelectedAttribute(String.valueOf(moid), true);
        ((HtmlSelect) thresholds.getElementById("hostForm:metric"))
                .setSelectedAttribute(AEMMetricProvider.AEM_MP_ID + ":" + path, true);
        ((HtmlTextInput) thresholds.getElementById("hostForm:criticalHigh")).setValueAttribute(criticalHigh);
        ((HtmlTextInput) thresholds.getElementById("hostForm:warningHigh")).setValueAttribute(warningHigh);
        ((HtmlTextInput) thresholds.getElementById("hostForm:warningLow")).setValueAttribute(warningLow);
        ((HtmlTextInput) thresholds.getElementById("hostForm:criticalLow")).setValueAttribute(criticalLow);
        return ((HtmlSubmitInput) thresholds.getElementById("hostForm:save")).click();
    }

    /** A poll of the energy server, one second on from the last. */
    static void poll() throws InterruptedException {
        Thread.sleep(1100);
        ((AemDBService) AemConsoleActivator.getServices().getAemDBService()).pollNow();
    }

    static String eventLog(WebClient client, HostMain host) throws Exception {
        return TestHost.launch(client, host, EventLogTask.EVENT_LOG_ID).asNormalizedText();
    }
}
