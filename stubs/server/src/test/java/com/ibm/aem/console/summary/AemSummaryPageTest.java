package com.ibm.aem.console.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.html.DomNode;
import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlRadioButtonInput;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.license.AEMLicense;
import com.ibm.aem.common.license.AEMLicenseServiceI;
import com.ibm.aem.common.polling.ResourceInfo;
import com.ibm.aem.common.polling.UnitTypeConverter;
import com.ibm.aem.console.monitor.AEMLiveDataThreshold;
import com.ibm.aem.console.monitor.AEMMetricProvider;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.HostMain;
import com.ibm.aem.server.standin.TestHost;
import com.ibm.usmi.console.host.PluginRegistry;

/** The summary page (task com.ibm.aem.console.aemSummary) over an inventory of six servers. */
public class AemSummaryPageTest {

    private static final String INVENTORY = "<inventory>\n"
            + server(2001, "Database Server Primary East", 600, 40, "<powerCap enabled=\"true\" pCap=\"900\"/>")
            + server(2002, "Server B", 500, 35, "<powerSaver staticPowerSaverEnabled=\"true\"/>")
            + server(2003, "Server C", 400, 30, "<powerCap enabled=\"true\" pCap=\"900\"/>")
            + server(2004, "Server D", 300, 25, "")
            + server(2005, "Server E", 200, 20, "<powerCap enabled=\"false\" pCap=\"900\"/>")
            + server(2006, "Server F", 100, 15, "")
            + "</inventory>\n";

    private static HostMain host;
    private static WebClient client;

    private static String server(long moid, String name, int watts, int celsius, String settings) {
        return "<resource moid=\"" + moid + "\" type=\"RACK_SERVER\" name=\"" + name + "\" platform=\"x\" pollingInterval=\"1\">"
                + "<capabilities supported=\"true\" powerMeteringCapable=\"true\"/>" + settings
                + "<reading input=\"" + watts + "\" ambient=\"" + celsius + "\"/></resource>\n";
    }

    @BeforeClass
    public static void start() throws Exception {
        File inventory = File.createTempFile("summary-inventory", ".xml");
        Files.write(inventory.toPath(), INVENTORY.getBytes(StandardCharsets.UTF_8));
        System.setProperty("aem.inventory", inventory.getPath());
        host = TestHost.start();
        client = TestHost.newClient();
        client.getOptions().setJavaScriptEnabled(true);
        client.getOptions().setThrowExceptionOnScriptError(false);
        summary("");
    }

    @AfterClass
    public static void stop() throws Exception {
        client.close();
        host.stop();
        System.clearProperty("aem.inventory");
    }

    /** The summary page as its task opens it, or with the query on its own URL. */
    private static HtmlPage summary(String query) throws Exception {
        if (query.isEmpty()) {
            return TestHost.launch(client, host, "com.ibm.aem.console.aemSummary");
        }
        return TestHost.page(client, host, "faces/jsps/AemSummary.jsp" + query);
    }

    /** The texts of the nodes at the XPath. */
    private static List<String> texts(HtmlPage page, String xpath) {
        List<String> texts = new ArrayList<String>();
        for (Object node : page.getByXPath(xpath)) {
            texts.add(((DomNode) node).asNormalizedText());
        }
        return texts;
    }

    /** Clicks the link and checks that the host launched the task (the test's own where the plug-in has none). */
    private static Page launchFrom(HtmlPage page, String link, String taskId) throws Exception {
        return TestHost.assertLaunches(taskId, () -> page.getAnchorByText(link).click());
    }

    /** Registers a service that answers as the real one, save for the answers given by method name. */
    private static void override(Class<?> type, final Object real, final Map<String, Object> answers) {
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                try {
                    return answers.containsKey(method.getName()) ? answers.get(method.getName()) : method.invoke(real, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        });
        host.getBundleContext().registerService(type.getName(), proxy, null);
    }

    /** Hands the plug-in the real service again. */
    private static void restore(Class<?> type, Object real) {
        host.getBundleContext().registerService(type.getName(), real, null).unregister();
    }

    @Test
    public void headerShowsProductIconAndExplanationAndItsSettingsLinkLaunchesTheSettingsTask() throws Exception {
        assertTrue(TestHost.page(client, host, "").asNormalizedText().contains("com.ibm.aem.console.aemSummary"));
        HtmlPage page = summary("");
        assertEquals("/faces/jsps/AemSummary.jsp", page.getUrl().getPath());
        assertEquals("Energy Manager", page.getHtmlElementById("aemSummaryForm:titleText").asNormalizedText());
        String icon = page.getHtmlElementById("aemSummaryForm:titleImage").getAttribute("src");
        assertEquals(200, client.loadWebResponse(new WebRequest(new URL(page.getUrl(), icon))).getStatusCode());
        assertEquals("Monitor and manage the power use and temperature of your resources.",
                page.getHtmlElementById("aemSummaryForm:aemDesc").asNormalizedText());

        Page settings = launchFrom(page, "Settings", "com.ibm.aem.console.aemSettings");
        assertEquals("/faces" + PluginRegistry.get().getView("com.ibm.aem.console.aemSettings.Nav"),
                settings.getUrl().getPath());
    }

    @Test
    public void statusShowsTheTopFiveOfTheReadingsWhoseLinksOpenTheResourceProperties() throws Exception {
        HtmlPage page = summary("");
        for (String table : Arrays.asList("powerToday", "power30", "todayTemp", "temp30")) {
            List<String> rows = texts(page, "//*[@id='aemSummaryForm:" + table + "top5TableID']//td");
            String unit = table.startsWith("power") ? " W - " : " \u00b0C - ";
            assertEquals(table, 6, rows.size());
            assertEquals(table.endsWith("30") ? "Last 30 days" : "Last 24 hours", rows.get(0));
            String[] names = { "Database Server...", "Server B", "Server C", "Server D" };
            for (int i = 0; i < names.length; i++) {
                assertTrue(rows.get(i + 1), rows.get(i + 1).contains(unit + names[i]));
            }
            assertTrue(rows.get(5), rows.get(5).startsWith("Others (2): "));
        }

        Page props = page.getHtmlElementById("aemSummaryForm:power30top5LinkID2").click();
        assertEquals("/faces/host/navigator.jsp", props.getUrl().getPath());
        assertTrue(props.getUrl().getQuery(), props.getUrl().getQuery().contains("root=2003"));
        assertTrue(props.getUrl().getQuery().contains("hint=PROPERTIES"));

        launchFrom(summary(""), "View the event log", "com.ibm.usmi.console.eventLog");
        assertEquals("FILTER_KEY", TestHost.lastRun().getData().get(0).getName());
        assertEquals("1", TestHost.lastRun().getData().get(0).getValue());
        launchFrom(summary(""), "View problems", "com.ibm.usmi.console.activeAlerts.ProblemsUITask");
    }

    @Test
    public void monitorOpensTheEnergyPropertiesOfTheChosenResourceAndListsTheGroupsAndTasks() throws Exception {
        HtmlPage page = summary("");
        HtmlRadioButtonInput choice = page.getFirstByXPath("//input[@type='radio'][@value='2004']");
        choice.setChecked(true);
        page.getHtmlElementById("aemPropsButtonID").click();
        assertEquals("com.ibm.aem.console.aemProps", TestHost.lastRun().getTask().getTaskID());
        assertEquals(2004L, TestHost.lastRun().getTargets().get(0).getObjectID());
        assertEquals(1, TestHost.lastRun().getTargets().size());

        List<String> groups = texts(page, "//*[@id='aemSummaryForm:monitorNavContainerID']//td");
        assertTrue(groups.toString(), groups.contains("All Energy Manager Resources"));
        assertTrue(groups.toString(), groups.contains("Energy Manager Candidates"));

        launchFrom(summary(""), "View trend data", "com.ibm.aem.console.trendData");
        launchFrom(summary(""), "Calculate energy cost", "com.ibm.aem.console.costCalculator");
        launchFrom(summary(""), "Calculate energy savings", "com.ibm.aem.console.savingsCalculator");
        launchFrom(summary(""), "View monitors", "com.ibm.usmi.console.livedata.task.LiveDataTask");
    }

    @Test
    public void manageCountsCappedAndSavingResourcesOrShowsAnEmptyBoxToWhoCannotManage() throws Exception {
        HtmlPage page = summary("");
        assertEquals(Arrays.asList("Now", "Last 24 hours", "Power capping: 2", "Power capping: 2", "Power saving: 1",
                "Power saving: 1"), texts(page, "//*[@id='aemSummaryForm:configResourceTableID']//td"));
        launchFrom(summary(""), "Manage power policies", "com.ibm.aem.console.powerPolicies");
        launchFrom(summary(""), "Manage power capping", "com.ibm.aem.console.powerCapping");
        launchFrom(summary(""), "Manage power saving", "com.ibm.aem.console.powerSaving");
        launchFrom(summary(""), "Configure a metering device", "com.ibm.aem.console.configureDevice");
        launchFrom(summary(""), "Configure a cooling unit", "com.ibm.aem.console.configureCoolingDevice");

        AemDBServiceI db = AemConsoleActivator.getServices().getAemDBService();
        override(AemDBServiceI.class, db, Collections.<String, Object>singletonMap("canManage", false));
        try {
            page = summary("");
        } finally {
            restore(AemDBServiceI.class, db);
        }
        assertNull(page.getElementById("aemSummaryForm:updateSummary_settingsLink"));
        assertNull(page.getElementById("aemSummaryForm:configContainerID"));
        assertEquals(Arrays.asList("Status", "Monitor", "Automate", "License", ""), texts(page, "//h3"));
        assertFalse(page.asNormalizedText().contains("Management tasks"));
    }

    @Test
    public void automateShowsTheThresholdCountAndItsTasks() throws Exception {
        AEMMetricProvider provider = (AEMMetricProvider) PluginRegistry.get().getExtensions("metricProvider").get(0);
        provider.createThreshold(new AEMLiveDataThreshold(provider, 2001, false, AEMMetricProvider.PATH_INPUT_POWER,
                "High input power", "", Locale.US, "Input power"));
        HtmlPage page = summary("");
        assertEquals("Thresholds defined: 1",
                page.getHtmlElementById("aemSummaryForm:thresholdsTextID").asNormalizedText());
        launchFrom(page, "Create an automation plan", "com.ibm.director.console.automation.planManager");
        launchFrom(summary(""), "Manage thresholds", "com.ibm.usmi.console.livedata.task.LiveDataThresholdsTask");
    }

    @Test
    public void licenseShowsTheRefusedStatusTheHomePageAndTheResourcesManagedToday() throws Exception {
        HtmlPage page = summary("");
        assertEquals("No license was found.", page.getHtmlElementById("aemSummaryForm:licenseStatusID").asNormalizedText());
        HtmlAnchor home = page.getHtmlElementById("aemSummaryForm:homeLinkID");
        assertEquals("_blank", home.getTargetAttribute());
        assertEquals("Energy Manager home page", home.asNormalizedText());
        assertNotNull(page.getElementById("aemSummaryForm:homeLinkTextID"));
        assertEquals("Resources managed today: 6",
                page.getHtmlElementById("aemSummaryForm:licenseUsageTextID").asNormalizedText());
    }

    /** Each refused licence the licence service may report, as the License section tells it. */
    @Test
    public void licenseStatusesMapToTheirTexts() throws Exception {
        AEMLicenseServiceI real = AemConsoleActivator.getServices().getAemLicenseService();
        AEMLicense expired = new AEMLicense() {
            @Override
            public String getExpirationDate(Locale locale) {
                return "Jan 1, 1970";
            }
        };
        expired.setStatus(AEMLicense.STATUS_TRIAL_EXPIRED);
        AEMLicense keyError = new AEMLicense() {
            @Override
            public int getLicenseType() {
                return 2;
            }
        };
        keyError.setStatus(AEMLicense.STATUS_KEY_ERROR);
        Map<AEMLicense, String> texts = new HashMap<AEMLicense, String>();
        texts.put(expired, "The trial license expired on Jan 1, 1970.");
        texts.put(keyError, "The license key could not be read.");
        try {
            for (Map.Entry<AEMLicense, String> license : texts.entrySet()) {
                override(AEMLicenseServiceI.class, real, Collections.<String, Object>singletonMap("getAEM41License",
                        license.getKey()));
                HtmlPage page = summary("");
                assertEquals(license.getValue(),
                        page.getHtmlElementById("aemSummaryForm:licenseStatusID").asNormalizedText());
                boolean details = license.getKey().getLicenseType() != 2;
                assertEquals(details, page.getElementById("aemSummaryForm:homeLinkID") != null);
                assertEquals(details, page.getElementById("aemSummaryForm:homeLinkTextID") != null);
            }
        } finally {
            restore(AEMLicenseServiceI.class, real);
        }
    }

    /** No rows leave the heading alone; five rows are all links; more give four links and the rest. */
    @Test
    public void topFiveTableShowsAtMostFiveRows() throws Exception {
        AemDBServiceI db = AemConsoleActivator.getServices().getAemDBService();
        List<ResourceInfo> five = new ArrayList<ResourceInfo>();
        for (long moid = 2001; moid <= 2005; moid++) {
            ResourceInfo row = new ResourceInfo();
            row.setMoid(moid);
            row.setUnitType(UnitTypeConverter.UnitType.BTUHOURS);
            row.setValue(3000 - moid);
            five.add(row);
        }
        try {
            override(AemDBServiceI.class, db, Collections.<String, Object>singletonMap("getQueryData",
                    new ArrayList<ResourceInfo>()));
            assertEquals(Arrays.asList("Last 24 hours"),
                    texts(summary(""), "//*[@id='aemSummaryForm:powerTodaytop5TableID']//td"));

            override(AemDBServiceI.class, db, Collections.<String, Object>singletonMap("getQueryData", five));
            List<String> rows = texts(summary(""), "//*[@id='aemSummaryForm:powerTodaytop5TableID']//td");
            assertEquals(6, rows.size());
            assertEquals("995 BTU/h - Server E", rows.get(5));

            List<ResourceInfo> six = new ArrayList<ResourceInfo>(five);
            six.add(five.get(4));
            override(AemDBServiceI.class, db, Collections.<String, Object>singletonMap("getQueryData", six));
            rows = texts(summary(""), "//*[@id='aemSummaryForm:powerTodaytop5TableID']//td");
            assertEquals(Arrays.asList("Last 24 hours", "999 BTU/h - Database Server...", "998 BTU/h - Server B",
                    "997 BTU/h - Server C", "996 BTU/h - Server D", "Others (2): 995 BTU/h or less"), rows);
        } finally {
            restore(AemDBServiceI.class, db);
        }
    }

    @Test
    public void translationCheckParametersReplaceTheExplanationWithTheMessageListing() throws Exception {
        String text = summary("?tvtLocale=fr-ca&tvtRelease=430").asNormalizedText();
        assertTrue(text, text.contains("Showing changed keys from 430 release."));
        assertTrue(text, text.contains("Locale = fr_CA"));
        assertFalse(text, text.contains("Monitor and manage the power use"));

        text = summary("?TVTLOCALE=de&tvtRelease=999").asNormalizedText();
        assertTrue(text, text.contains("Invalid release value"));
        assertTrue(text, text.contains("Locale = de\n"));
        assertTrue(text, text.contains("KEY=AEM_SUMMARY_EXPLAIN"));

        text = summary("?tvtLocale=french").asNormalizedText();
        assertTrue(text, text.contains("Monitor and manage the power use"));
        assertFalse(text, text.contains("Locale = "));
    }
}
