package com.ibm.aem.console.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlSubmitInput;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.console.chart.table.AemChartDataNavModelExtension;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.AemDBService;
import com.ibm.aem.server.standin.TestHost;

public class TrendDataTest {

    static final String TASK = "com.ibm.aem.console.trendData";

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();
    private static AemDBService db;

    @BeforeClass
    public static void start() throws Exception {
        db = (AemDBService) AemConsoleActivator.getServices().getAemDBService();
    }

    @Test
    public void aServersChartsAndTablesShowItsPollsAndEventsAndFollowNewPolls() throws Exception {
        int now = (int) (System.currentTimeMillis() / 1000);
        List<AbstractDataCollection> polls = db.getPollingData(now - 24 * 3600, now, 1020, null);
        AbstractDataCollection poll = polls.get(polls.size() - 12);
        db.addEventData(event("HIGH_WARNING_THRESHOLD_ALERT", poll.getTimeStop() - 60));

        HtmlPage chooser = PROGRAM.fromSummary("View trend data");
        assertEquals("Show power and temperature over time as charts and tables.",
                chooser.getHtmlElementById("description").asNormalizedText());
        assertEquals("/host/chooser", PROGRAM.choose(chooser).getUrl().getPath());
        HtmlPage page = PROGRAM.choose(chooser, 1020);
        assertEquals("Rack Server 1", page.getHtmlElementById("trendForm:title").asNormalizedText());
        PROGRAM.assertImage(page, "trendForm:powerChart", 800, 400);
        PROGRAM.assertImage(page, "trendForm:tempChart", 800, 300);
        String power = page.getHtmlElementById("trendForm:powerDataTable").asNormalizedText();
        assertTrue(power, power.contains(time(poll.getTimeStart()) + "\t" + time(poll.getTimeStop()) + "\t"
                + number(poll.getInputData().getAvgPower())));
        String warning = "Rack Server 1: the value for input power is above the high warning threshold.";
        assertTrue(power.contains(warning + "\tWarning"));
        assertEquals(warning, map(page, "powerChartMap"));
        String temp = page.getHtmlElementById("trendForm:tempDataTable").asNormalizedText();
        float ambient = ((com.ibm.aem.common.polling.EnvironmentData) poll
                .getData(AbstractData.AbstractDataType.TYPE_ENVIRONMENT_DATA)).getAmbientTemp();
        assertTrue(temp, temp.contains(time(poll.getTimeStop()) + "\t" + number(ambient)));

        // 30 days, warnings hidden: older polls, no warning in the table or on the chart
        ((HtmlSelect) page.getHtmlElementById("trendForm:timeInterval")).setSelectedAttribute("720", true);
        ((HtmlCheckBoxInput) page.getHtmlElementById("trendForm:showWarningEvents")).setChecked(false);
        page = ((HtmlSubmitInput) page.getHtmlElementById("trendForm:okButton")).click();
        power = page.getHtmlElementById("trendForm:powerDataTable").asNormalizedText();
        assertTrue(power.contains(time(db.getPollingData(now - 29 * 24 * 3600, now, 1020, null).get(0).getTimeStart())));
        assertFalse(power.contains(warning));
        assertNull(page.getElementById("powerChartMap"));

        // a new poll with a critical event reaches the chart of the live window
        List<AbstractDataCollection> last = db.getPollingDataMostRecent(1020, null, false);
        int eventTime = last.get(0).getTimeStop() + 1;
        while (System.currentTimeMillis() / 1000 <= eventTime) {
            Thread.sleep(200);
        }
        db.addEventData(event("HIGH_CRITICAL_THRESHOLD_ALERT", eventTime));
        db.pollNow();
        String chartMap = PROGRAM.client().getPage(PROGRAM.host().getUrl() + "host/chart?model=AEM&type="
                + PowerChart.CHART_ID + "&data=POWER_DATA_ID&width=800&height=400&map=m").getWebResponse()
                .getContentAsString();
        assertTrue(chartMap, chartMap.contains("title=\"Rack Server 1: the value for input power is above the high critical threshold.\""));
    }

    @Test
    public void aGroupShowsTheTotalsOfItsMembers() throws Exception {
        HtmlPage page = PROGRAM.launch(TASK, 9001);
        int now = (int) (System.currentTimeMillis() / 1000);
        List<AbstractDataCollection> polls = db.getPollingData(now - 3600, now, 9001, null);
        AbstractDataCollection poll = polls.get(polls.size() - 2);
        String power = page.getHtmlElementById("trendForm:powerDataTable").asNormalizedText();
        assertTrue(power, power.startsWith("Start time\tEnd time\tAverage AC input power\tAverage DC input power\t"));
        assertTrue(power, power.contains(time(poll.getTimeStart()) + "\t" + time(poll.getTimeStop()) + "\t"
                + number(poll.getInputData().getAvgPower())));
        assertTrue(page.getHtmlElementById("trendForm:tempDataTable").asNormalizedText().endsWith("No items to show."));
        PROGRAM.assertImage(page, "trendForm:powerChart", 800, 400);
    }

    @Test
    public void aResourceWithoutPollsShowsEmptyChartsAndTables() throws Exception {
        HtmlPage page = PROGRAM.launch(TASK, 1024);
        assertTrue(page.getHtmlElementById("trendForm:powerDataTable").asNormalizedText().endsWith("No items to show."));
        assertTrue(page.getHtmlElementById("trendForm:tempDataTable").asNormalizedText().endsWith("No items to show."));
        PROGRAM.assertImage(page, "trendForm:powerChart", 800, 400);
        PROGRAM.assertImage(page, "trendForm:tempChart", 800, 300);
    }

    @Test
    public void aDataTableOpenedWithoutItsChartIsEmpty() throws Exception {
        WebClient client = TestHost.newClient();
        try {
            HtmlPage table = TestHost.page(client, PROGRAM.host(), "faces/host/collection.jsp?collection="
                    + AemChartDataNavModelExtension.AEM_POWER_CHART_DATA);
            assertTrue(table.asNormalizedText(), table.asNormalizedText().endsWith("No items to show."));
        } finally {
            client.close();
        }
    }

    static EventData event(String key, final int seconds) {
        EventData event = new EventData() {
            @Override
            public long getGeneratedDateInSeconds() {
                return seconds;
            }
        };
        event.setEventTextKey(key);
        event.setSeverity(key.contains("_CRITICAL_") ? EventData.Severity.CRITICAL : EventData.Severity.WARNING);
        event.setMoid(1020);
        event.setTextSubstitutionVariables(new String[] { "Rack Server 1", "input power" });
        event.setPollingType(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA);
        return event;
    }

    /** The titles of the image map's areas. */
    static String map(HtmlPage page, String name) {
        StringBuilder titles = new StringBuilder();
        for (HtmlElement area : page.getHtmlElementById(name).getElementsByTagName("area")) {
            titles.append(titles.length() > 0 ? "|" : "").append(area.getAttribute("title"));
        }
        return titles.toString();
    }

    static String time(int seconds) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US).format(new Date(seconds * 1000L));
    }

    static String number(float value) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }
}
