package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import static com.ibm.aem.console.config.manageEnergy.policy.PowerPolicyPages.capOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlRadioButtonInput;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlSubmitInput;
import com.gargoylesoftware.htmlunit.html.HtmlTableCell;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.policy.PowerCappingPolicy;
import com.ibm.aem.common.policy.SystemPowerModePolicy;
import com.ibm.aem.common.util.PowerSaverMode.PowerSaverValue;
import com.ibm.aem.console.config.manageEnergy.policy.PowerPolicyPages;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.aem.server.standin.PowerPolicyService;
import com.ibm.aem.server.standin.TestHost;

public class EnergyPolicyEditorWizardTest {

    private static final String WIZARD = "form1:energyPolicyEditorWizard_wizard:";

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    private static PowerPolicyService policies;

    @BeforeClass
    public static void start() throws Exception {
        policies = PowerPolicyPages.policies(PROGRAM.host());
    }

    /** Sets the wizard's fields (name relative to the wizard, value) and presses the button. */
    private static HtmlPage press(HtmlPage page, String button, String... fields) throws IOException {
        for (int i = 0; i < fields.length; i += 2) {
            for (DomElement field : page.getElementsByName(WIZARD + fields[i])) {
                String value = fields[i + 1];
                if (field instanceof HtmlSelect) {
                    ((HtmlSelect) field).setSelectedAttribute(value, true);
                } else if (field instanceof HtmlTextArea) {
                    ((HtmlTextArea) field).setText(value);
                } else if (field instanceof HtmlCheckBoxInput || field instanceof HtmlRadioButtonInput) {
                    if (value.equals(((HtmlInput) field).getValueAttribute()) || value.equals("true")) {
                        ((HtmlInput) field).setChecked(true);
                    } else if (value.equals("false")) {
                        ((HtmlInput) field).setChecked(false);
                    }
                } else {
                    ((HtmlInput) field).setValue(value);
                }
            }
        }
        return ((HtmlSubmitInput) page.getElementByName(WIZARD + button)).click();
    }

    private static String title(HtmlPage page) {
        return page.getElementById(WIZARD + "title").asNormalizedText();
    }

    private static String messages(HtmlPage page) {
        List<?> lists = page.getByXPath("//ul[@class='messages']");
        return lists.isEmpty() ? "" : ((DomElement) lists.get(0)).asNormalizedText();
    }

    private static String text(HtmlPage page, String id) {
        return page.getElementById(WIZARD + id).asNormalizedText();
    }

    /** The summary's cap: its value and unit. */
    private static String cap(HtmlPage page) {
        return text(page, "powerCapValue") + " " + text(page, "displayUnit");
    }

    /** Opens the power policies page and clicks the link (a command link posts the form). */
    private static HtmlPage policiesPageLink(WebClient client, String policyName, String linkText) throws IOException {
        HtmlPage page = TestHost.launch(client, PROGRAM.host(), AemConsoleConstants.TASK_POWER_POLICIES, 9001);
        DomElement scope = policyName == null ? page.getElementById("form1") : row(page, policyName);
        for (DomElement link : scope.getElementsByTagName("a")) {
            if (link.asNormalizedText().equals(linkText)) {
                return PowerPolicyPages.post(client, page, link);
            }
        }
        throw new AssertionError("No link " + linkText);
    }

    /** The power policies table's row of the policy, or null. */
    private static HtmlTableRow row(HtmlPage page, String name) {
        for (DomElement element : page.getElementById("form1:policiesListTable").getElementsByTagName("tr")) {
            if (((HtmlTableRow) element).getCells().get(0).asNormalizedText().equals(name)) {
                return (HtmlTableRow) element;
            }
        }
        return null;
    }

    private static List<String> texts(HtmlTableRow row) {
        List<String> texts = new ArrayList<String>();
        for (HtmlTableCell cell : row.getCells()) {
            texts.add(cell.asNormalizedText());
        }
        return texts.subList(0, texts.size() - 1);
    }

    private static String idOf(String name) {
        for (com.ibm.aem.common.policy.PowerPolicy policy : policies.getAllPolicies()) {
            if (policy.getName().equals(name)) {
                return policy.getPolicyID();
            }
        }
        return null;
    }

    @Test
    public void aSystemCapOf300WCreatedFromThePowerPoliciesPageCapsTheTwoServersChosen() throws Exception {
        WebClient client = TestHost.newClient();
        try {
            HtmlPage page = policiesPageLink(client, null, "Create");
            assertEquals("Welcome", title(page));
            page = press(page, "next");
            page = press(page, "next", "namePanel:name", "Cap 300", "namePanel:description", "two servers");
            assertEquals("Type", title(page));
            page = press(page, "next", "policyTypeRadioButtons", "sysCap");
            assertEquals("Settings", title(page));
            page = press(page, "next", "settingsPanel:sysCap_pwrCapValue", "300",
                    "settingsPanel:targetChooser", "1020", "settingsPanel:targetChooser", "1021");
            assertEquals("Summary", title(page));
            assertEquals("System power capping", text(page, "type"));
            assertEquals("Rack Server 1, Rack Server 2", text(page, "targets"));
            assertEquals("300 W", cap(page));

            HtmlPage status = press(page, "finish", "applyToTargetChecked", "true");
            assertEquals("Complete (-1)", status.getElementById("runStatus").asNormalizedText());
            assertTrue(status.asNormalizedText().contains("Policy Cap 300 was applied to Rack Server 2."));
            assertEquals(300, capOf(1020).getPCap());
            assertEquals(450, capOf(1021).getPCap());
            assertEquals(Arrays.asList(1020L, 1021L), policies.getTargetsForPolicy(idOf("Cap 300")));

            page = TestHost.launch(client, PROGRAM.host(), AemConsoleConstants.TASK_POWER_POLICIES, 9001);
            assertEquals(Arrays.asList("Cap 300", "System power capping", "two servers", "Watts", "300", ""),
                    texts(row(page, "Cap 300")));
        } finally {
            client.close();
        }
    }

    @Test
    public void aMissingOrDuplicateNameAndACapOutOfRangeAreRefusedOnTheirPage() throws Exception {
        PowerCappingPolicy taken = new PowerCappingPolicy();
        taken.setName("Taken");
        policies.createPolicy(PowerPolicyService.TYPE_SYSTEM_CAPPING, taken, "");
        WebClient client = TestHost.newClient();
        try {
            HtmlPage page = press(TestHost.launch(client, PROGRAM.host(),
                    AemConsoleConstants.TASK_CREATE_POWER_POLICY), "next");
            page = press(page, "next", "namePanel:name", "   ");
            assertEquals("Name", title(page));
            assertEquals("Enter a policy name.", messages(page));
            page = press(page, "next", "namePanel:name", "Taken");
            assertEquals("Name", title(page));
            assertEquals("A policy with this name already exists.", messages(page));
            page = press(page, "next", "namePanel:name", "Group 150");
            page = press(page, "next", "policyTypeRadioButtons", "groupCap");
            page = press(page, "next", "settingsPanel:grpCap_selPwrCapType", "percentage",
                    "settingsPanel:grpCap_pwrCapValue", "150");
            assertEquals("Settings", title(page));
            assertEquals("The value 150 is not valid. Enter a value from 0 to 100.", messages(page));
            page = press(page, "next", "settingsPanel:grpCap_selPwrCapType", "wattsDC",
                    "settingsPanel:grpCap_pwrCapValue", "-1");
            assertEquals("The value -1 is not valid. Enter a value from 0 to 2147483647.", messages(page));
            page = press(page, "back");
            assertEquals("Type", title(page));
            page = press(page, "cancel");
            assertTrue(page.getUrl().getPath().endsWith("/jsps/PowerPolicies.jsp"));
            assertEquals(null, idOf("Group 150"));
        } finally {
            client.close();
        }
    }

    @Test
    public void eachTypeIsCreatedAndAPolicyEditedOrCopiedKeepsOrChangesWhatTheWizardSays() throws Exception {
        WebClient client = TestHost.newClient();
        GlobalSettingsAccess.getInstance().load("powerUnits", "BTUHOUR");
        try {
            // group capping in BTU/h, applied to a group: kept in watts, rounded to whole watts
            HtmlPage page = press(TestHost.launch(client, PROGRAM.host(),
                    AemConsoleConstants.TASK_CREATE_POWER_POLICY), "next");
            page = press(page, "next", "namePanel:name", "DC group");
            page = press(page, "next", "policyTypeRadioButtons", "groupCap");
            page = press(page, "next", "settingsPanel:grpCap_pwrCapValue", "2000", "settingsPanel:targetChooser", "9002");
            assertEquals("1999 BTU/h", cap(page));
            HtmlPage status = press(page, "finish");
            assertTrue(status.asNormalizedText().contains("Policy DC group was applied to Power managed systems (DC)."));
            PowerCappingPolicy group = (PowerCappingPolicy) policies.getPolicy(idOf("DC group"));
            assertEquals(PowerCappingPolicy.PowerCapType.ABSOLUTE, group.getPowerCapType());
            assertEquals(586, group.getAbsolutePowerCap());
            assertEquals(PowerPolicyService.TYPE_GROUP_CAPPING, policies.getPolicyType(idOf("DC group")));

            // system power saving, not applied: back to the power policies page
            page = press(TestHost.launch(client, PROGRAM.host(),
                    AemConsoleConstants.TASK_CREATE_POWER_POLICY, 1020), "next");
            page = press(page, "next", "namePanel:name", "Saver");
            page = press(page, "next", "policyTypeRadioButtons", "sysSav");
            page = press(page, "next", "settingsPanel:sysSav_selPowerSavingMode", "DYNAMIC",
                    "settingsPanel:sysSav_favorPerformance", "true");
            assertEquals("Rack Server 1", text(page, "targets"));
            assertEquals("Dynamic power saving, Favor performance", text(page, "powerSavingMode"));
            page = press(page, "finish", "applyToTargetChecked", "false");
            assertTrue(row(page, "Saver") != null);
            SystemPowerModePolicy saver = (SystemPowerModePolicy) policies.getPolicy(idOf("Saver"));
            assertEquals(PowerSaverValue.DYNAMIC, saver.getPowerSaverMode().getPowerSaverValue());
            assertTrue(saver.getPowerSaverMode().isFavorPerformance());
            assertEquals(0, policies.getTargetsForPolicy(idOf("Saver")).size());

            // edit the group policy from its row: its name is its own, its type fixed, its targets kept
            page = press(policiesPageLink(client, "DC group", "Edit"), "next");
            assertTrue(text(page, "namePanel:targetsWarning").length() > 0);
            page = press(page, "next", "namePanel:description", "edited");
            assertEquals("disabled", page.getElementByName(WIZARD + "policyTypeRadioButtons").getAttribute("disabled"));
            page = press(page, "next");
            assertEquals("1,999", ((HtmlInput) page.getElementByName(WIZARD + "settingsPanel:grpCap_pwrCapValue")).getValue());
            page = press(page, "next", "settingsPanel:grpCap_selPwrCapType", "percentage",
                    "settingsPanel:grpCap_pwrCapValue", "50");
            assertEquals("Power managed systems (DC)", text(page, "targets"));
            press(page, "finish");
            group = (PowerCappingPolicy) policies.getPolicy(idOf("DC group"));
            assertEquals(PowerCappingPolicy.PowerCapType.PERCENT, group.getPowerCapType());
            assertEquals(50, group.getPercentPowerCap());
            assertEquals("edited", policies.getPolicyDescription(idOf("DC group")));

            // create one like it: the copy may not keep the name, and has the settings of the original
            page = press(policiesPageLink(client, "DC group", "Create Like"), "next");
            page = press(page, "next");
            assertEquals("A policy with this name already exists.", messages(page));
            page = press(page, "next", "namePanel:name", "DC group 2");
            assertFalse("disabled".equals(page.getElementByName(WIZARD + "policyTypeRadioButtons").getAttribute("disabled")));
            page = press(press(page, "next"), "next");
            assertEquals("50 %", cap(page));
            press(page, "finish");
            PowerCappingPolicy copy = (PowerCappingPolicy) policies.getPolicy(idOf("DC group 2"));
            assertEquals(50, copy.getPercentPowerCap());
            assertEquals(PowerPolicyService.TYPE_GROUP_CAPPING, policies.getPolicyType(idOf("DC group 2")));
            assertTrue(idOf("DC group") != null);
        } finally {
            GlobalSettingsAccess.getInstance().load("powerUnits", "WATTS");
            client.close();
        }
    }
}
