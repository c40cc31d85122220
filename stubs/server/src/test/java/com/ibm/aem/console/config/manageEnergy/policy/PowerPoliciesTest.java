package com.ibm.aem.console.config.manageEnergy.policy;

import static com.ibm.aem.console.config.manageEnergy.policy.PowerPolicyPages.capOf;
import static com.ibm.aem.console.config.manageEnergy.policy.PowerPolicyPages.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTableCell;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.policy.PowerCappingPolicy;
import com.ibm.aem.common.policy.SystemPowerModePolicy;
import com.ibm.aem.common.util.PowerSaverMode.PowerSaverValue;
import com.ibm.aem.console.config.manageEnergy.settingModels.CappingTargetListCollection;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.aem.server.standin.PowerPolicyService;
import com.ibm.aem.server.standin.TestHost;

public class PowerPoliciesTest {

    private static final String POLICIES_TASK = "com.ibm.aem.console.powerPolicies";

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    private static PowerPolicyService policies;

    @BeforeClass
    public static void start() throws Exception {
        policies = PowerPolicyPages.policies(PROGRAM.host());
    }

    private static String cap(String type, String name, int watts, String description) {
        PowerCappingPolicy policy = new PowerCappingPolicy();
        policy.setName(name);
        policy.setPowerCapType(PowerCappingPolicy.PowerCapType.ABSOLUTE);
        policy.setAbsolutePowerCap(watts);
        return policies.createPolicy(type, policy, description);
    }

    private static String saver(String name) {
        SystemPowerModePolicy policy = new SystemPowerModePolicy();
        policy.setName(name);
        policy.getPowerSaverMode().setPowerSaverValue(PowerSaverValue.DYNAMIC);
        policy.getPowerSaverMode().setFavorPerformance(true);
        return policies.createPolicy(PowerPolicyService.TYPE_SYSTEM_SAVING, policy, "saves power");
    }

    /** The cells of the row of the table in the element whose first cell is the name, or null. */
    private static List<HtmlTableCell> row(HtmlPage page, String tableId, String name) {
        for (DomElement element : page.getElementById(tableId).getElementsByTagName("tr")) {
            List<HtmlTableCell> cells = ((HtmlTableRow) element).getCells();
            if (cells.get(0).asNormalizedText().equals(name)) {
                return cells;
            }
        }
        return null;
    }

    private static List<String> texts(List<HtmlTableCell> cells) {
        List<String> texts = new ArrayList<String>();
        for (HtmlTableCell cell : cells) {
            texts.add(cell.asNormalizedText());
        }
        return texts;
    }

    private static HtmlAnchor link(List<HtmlTableCell> cells, String text) {
        for (DomElement link : cells.get(cells.size() - 1).getElementsByTagName("a")) {
            if (link.asNormalizedText().equals(text)) {
                return (HtmlAnchor) link;
            }
        }
        throw new AssertionError("No link " + text);
    }

    @Test
    public void thePageListsThePoliciesAndFollowsTheirChanges() throws Exception {
        cap(PowerPolicyService.TYPE_SYSTEM_CAPPING, "Cap 450", 450, "caps servers");
        String saverID = saver("Saver");
        WebClient client = TestHost.newClient();
        try {
            HtmlPage page = TestHost.launch(client, PROGRAM.host(), POLICIES_TASK, 9001);
            assertEquals("Power Policies", page.getElementById("form1:textTitle").asNormalizedText());
            HtmlCheckBoxInput chosen = (HtmlCheckBoxInput) page.getByXPath("//input[@value='9001']").get(0);
            assertTrue(chosen.isChecked());
            assertEquals(Arrays.asList("Cap 450", "System power capping", "caps servers", "Watts", "450", "",
                    "Properties Apply Edit Create Like"), texts(row(page, "form1:policiesListTable", "Cap 450")));
            assertEquals(Arrays.asList("Saver", "System power saving", "saves power", "", "", "Dynamic power saving",
                    "Properties Apply Edit Create Like"), texts(row(page, "form1:policiesListTable", "Saver")));

            // created and deleted in the service while the page is open: the open page's table follows
            cap(PowerPolicyService.TYPE_GROUP_CAPPING, "Late", 900, "came later");
            policies.deletePolicy(saverID);
            for (int i = 0; i < 50 && (row(page, "form1:policiesListTable", "Late") == null
                    || row(page, "form1:policiesListTable", "Saver") != null); i++) {
                Thread.sleep(100);
                page = post(client, page, null);
            }
            assertEquals("Group power capping", row(page, "form1:policiesListTable", "Late").get(1).asNormalizedText());
            assertNull(row(page, "form1:policiesListTable", "Saver"));
        } finally {
            client.close();
        }
    }

    @Test
    public void capValuesShowInThePowerUnitOfTheSettings() throws Exception {
        cap(PowerPolicyService.TYPE_SYSTEM_CAPPING, "Cap 1000", 1000, "");
        WebClient client = TestHost.newClient();
        GlobalSettingsAccess.getInstance().load("powerUnits", "BTUHOUR");
        try {
            HtmlPage page = TestHost.launch(client, PROGRAM.host(), POLICIES_TASK, 9001);
            List<String> cells = texts(row(page, "form1:policiesListTable", "Cap 1000"));
            assertEquals(Arrays.asList("BTU/h", "3412"), cells.subList(3, 5));
        } finally {
            GlobalSettingsAccess.getInstance().load("powerUnits", "WATTS");
            client.close();
        }
    }

    @Test
    public void aPolicyAppliedFromThePageCapsTheChosenGroupAndShowsInItsProperties() throws Exception {
        cap(PowerPolicyService.TYPE_GROUP_CAPPING, "DC group", 650, "for the DC group");
        WebClient client = TestHost.newClient();
        try {
            HtmlPage page = TestHost.launch(client, PROGRAM.host(), POLICIES_TASK, 9001);
            HtmlPage status = post(client, page, link(row(page, "form1:policiesListTable", "DC group"), "Apply"),
                    "form1:resourceChooser:posted", "true", "form1:resourceChooser", "9002");
            assertEquals("Complete (-1)", status.getElementById("runStatus").asNormalizedText());
            assertTrue(status.asNormalizedText().contains("Policy DC group was applied to Power managed systems (DC)."));
            assertTrue(capOf(1021).isEnabled());
            assertEquals(650, capOf(1021).getPCap());

            page = TestHost.launch(client, PROGRAM.host(), POLICIES_TASK, 9001);
            HtmlPage properties = post(client, page, link(row(page, "form1:policiesListTable", "DC group"), "Properties"));
            assertEquals(Arrays.asList("Cap value", "650"), texts(row(properties, "form1:policyDetails", "Cap value")));
            assertTrue(row(properties, "form1:policyTargetsTable", "Power managed systems (DC)") != null);
        } finally {
            client.close();
        }
    }

    @Test
    public void theApplyTaskFailsOnTargetsOrPoliciesItCannotApply() throws Exception {
        String saverID = saver("Saver 2");
        WebClient client = TestHost.newClient();
        try {
            HtmlPage status = TestHost.page(client, PROGRAM.host(), "host/launch?task=" + PowerPolicyApplyTask.CLASSNAME
                    + "&target=1010&target=1020&data." + AemConsoleConstants.KEY_POLICY_ID + "=" + saverID);
            assertEquals("Failed (-2)", status.getElementById("runStatus").asNormalizedText());
            assertTrue(status.asNormalizedText().contains("Policy Saver 2 cannot be applied to Blade Chassis 1."));
            assertTrue(status.asNormalizedText().contains("Policy Saver 2 was applied to Rack Server 1."));

            status = TestHost.page(client, PROGRAM.host(), "host/launch?task=" + PowerPolicyApplyTask.CLASSNAME
                    + "&target=1020&data." + AemConsoleConstants.KEY_POLICY_ID + "=policy999");
            assertEquals("Failed (-2)", status.getElementById("runStatus").asNormalizedText());
            assertTrue(status.asNormalizedText().contains("Policy policy999 was not found."));
        } finally {
            client.close();
        }
    }

    @Test
    public void thePolicyListOnALaterPageStillOffersThePolicyTasks() throws Exception {
        cap(PowerPolicyService.TYPE_SYSTEM_CAPPING, "Cap 500", 500, "");
        PROGRAM.launch(POLICIES_TASK, 9001);
        String table = PROGRAM.page("faces/host/collection.jsp?collection="
                + PowerPoliciesListCollection.POWER_POLICIES_LIST_COLLECTION_ID).asNormalizedText();
        assertTrue(table, table.contains("\nCap 500\tSystem power capping\t\tWatts\t500\t\tProperties Apply Edit Create Like"));
    }

    @Test
    public void theCappingTargetListShowsTheCaps() throws Exception {
        PROGRAM.launch(POLICIES_TASK, 9001);
        String table = PROGRAM.page("faces/host/collection.jsp?collection="
                + CappingTargetListCollection.CAPPING_TARGET_LIST_COLLECTION_ID).asNormalizedText();
        assertTrue(table, table.contains("\nBlade Server 1\t300 W\tEnabled\t"));
        assertTrue(table.contains("\nBlade Chassis 1\t\tDisabled\t"));
        assertTrue(table.contains("\nProcessor Pool 1\t\tNot supported\t"));
        assertFalse(table.contains("Storage Array 1"));
    }
}
