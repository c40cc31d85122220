package com.ibm.aem.console.navigator.proptab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.TestHost;
import com.ibm.usmi.console.host.ManageableElements;
import com.ibm.usmi.services.manageableelement.IManageableElement;

/** The energy property tab of resources and groups, its Edit dialog, its Configure button and its task links. */
public class AemPropertiesTabTest {

    private static final String FORM = "hostForm:";

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    static HtmlPage tab(long moid) throws Exception {
        return PROGRAM.launch("com.ibm.aem.console.aemProperties", moid);
    }

    static AemDBServiceI db() {
        return AemConsoleActivator.getServices().getAemDBService();
    }

    static EnergyManagedResource resource(long moid) {
        return db().getBaseResource(moid, null, true);
    }

    static HtmlPage clickLink(HtmlPage page, String id) throws Exception {
        return PROGRAM.clickLink(page, FORM + id);
    }

    static HtmlPage click(HtmlPage page, String id) throws Exception {
        return page.getHtmlElementById(FORM + id).click();
    }

    static void type(HtmlPage page, String id, String value) {
        page.<HtmlInput>getHtmlElementById(FORM + id).setValueAttribute(value);
    }

    @Test
    public void everyResourceAndGroupShowsItsHighlightsDetailsAndTasks() throws Exception {
        List<IManageableElement> all = new ArrayList<IManageableElement>(ManageableElements.get().getElements());
        all.addAll(ManageableElements.get().getGroups());
        for (IManageableElement element : all) {
            assertNotNull("no tab for " + element, tab(element.getObjectID()).getElementById(FORM + "aemProps_page"));
        }
        HtmlPage blade = tab(1015);
        String text = blade.asNormalizedText();
        assertTrue(text, text.contains("Highlights") && text.contains("Input power cap\t300 W")
                && text.contains("Manage power capping") && text.contains("Power cycles\t120"));
        assertNull("a blade server has nothing to edit", blade.getElementById(FORM + "aemProps_editButton"));
        text = tab(9003).asNormalizedText();
        assertTrue(text, text.contains("Average AC input power") && text.contains("Calculate energy cost"));
        text = tab(1090).asNormalizedText();
        assertTrue(text, text.contains("Ambient temperature") && text.contains("Edit the sensor"));
        text = tab(1052).asNormalizedText();
        assertTrue(text, text.contains("Outlet state\tOn") && text.contains("Turn the outlet off"));
        text = tab(1030).asNormalizedText();
        assertTrue(text, text.contains("Exhaust temperature") && text.contains("Polling interval\t10 minutes"));
        assertTrue(tab(1040).asNormalizedText().contains("I/O operations\t3,600,000 operations/h"));
        assertTrue(tab(1011).asNormalizedText().contains("Maximum output power"));
        assertNull("a switch can't start or stop its metering", tab(1041).getElementById(FORM + "aemProps_editButton"));
    }

    @Test
    public void theZoneLinksListWhatSharesThePdusFeedingTheResourceOrTheCoolingUnitsCoolingIt() throws Exception {
        assertEquals("Moid Name Type\n1080 Metered Device 1 METERED_DEVICE", related(1020, "server_aemProps_powerZoneLink"));
        assertEquals("Moid Name Type\n1001 Rack A RACK\n1030 Mainframe 1 SYSTEM_Z",
                related(1040, "STOR_aemProps_coolingZoneLink"));
    }

    static String related(long moid, String link) throws Exception {
        return clickLink(tab(moid), link).getHtmlElementById("related").asNormalizedText().replace('\t', ' ');
    }

    @Test
    public void okWritesTheEditsThroughTheServerAndRefreshesTheRows() throws Exception {
        HtmlPage dialog = click(tab(1020), "aemProps_editButton");
        type(dialog, "server_aemProps_priceKWhInput", "0.15");
        dialog.<HtmlSelect>getHtmlElementById(FORM + "server_aemProps_currencyTypeInput").setSelectedAttribute("EUR", true);
        type(dialog, "server_aemProps_coolRateMultInput", "1.6");
        dialog.<HtmlSelect>getHtmlElementById(FORM + "server_aemProps_meterEnableInput").setSelectedAttribute("false", true);
        type(dialog, "server_aemProps_pollRateInput", "7");
        String text = click(dialog, "aemProps_editOKButton").asNormalizedText();
        assertTrue(text, text.contains("Price per kWh\t0.15") && text.contains("EUR (€)")
                && text.contains("Cooling rate multiplier\t1.6") && text.contains("Data collection enabled\tNo")
                && text.contains("Polling interval\t7 minutes"));
        EnergyManagedResource server = resource(1020);
        assertEquals(0.15f, server.getPriceKWh(), 0.0001f);
        assertEquals("EUR", server.getPriceCurrencyType());
        assertEquals(1.6f, server.getCoolingMultiplier(), 0.0001f);
        assertFalse(server.isPollingActive());
        assertEquals(7, server.getPollingInterval());
        assertTrue(tab(1020).asNormalizedText().contains("Polling interval\t7 minutes"));

        dialog = click(tab(1060), "aemProps_editButton");
        type(dialog, "ups_aemProps_powerFactorInput", "0.9");
        click(dialog, "aemProps_editOKButton");
        assertEquals(0.9f, resource(1060).getPowerFactor(), 0.0001f);
        dialog = click(tab(1090), "aemProps_editButton");
        type(dialog, "SENS_aemProps_voltageInput", "110");
        assertTrue(click(dialog, "aemProps_editOKButton").asNormalizedText().contains("Voltage\t110 V"));
        assertEquals(110f, ((PhysicalSensor) resource(1090)).getVoltage(), 0.0001f);
    }

    @Test
    public void aRejectedValueShowsItsMessageAndWritesNothing() throws Exception {
        float price = resource(1001).getPriceKWh();
        int interval = resource(1001).getPollingInterval();
        HtmlPage dialog = click(tab(1001), "aemProps_editButton");
        type(dialog, "RACK_aemProps_priceKWhInput", "0.5");
        type(dialog, "RACK_aemProps_pollRateInput", "99");
        String text = click(dialog, "aemProps_editOKButton").asNormalizedText();
        assertTrue(text, text.contains("Polling interval: the value must be between 1 and 60."));
        assertEquals(price, resource(1001).getPriceKWh(), 0f);
        assertEquals(interval, resource(1001).getPollingInterval());
    }

    @Test
    public void aGroupSavesToItselfOrToItsMembers() throws Exception {
        HtmlPage dialog = click(tab(9003), "aemProps_editButton");
        assertNull("a group has no OK", dialog.getFirstByXPath("//input[@value='OK']"));
        type(dialog, "GROUP_aemProps_priceKWhInput", "0.3");
        float memberPrice = resource(1001).getPriceKWh();
        String text = click(dialog, "aemProps_editOKButton").asNormalizedText();
        assertTrue(text, text.contains("Price per kWh\t0.30") && !text.contains("\t-1"));
        assertEquals(0.3f, db().getGroup(9003).getPriceKWh(), 0.0001f);
        assertEquals(memberPrice, resource(1001).getPriceKWh(), 0f);

        dialog = click(tab(9003), "aemProps_editButton");
        type(dialog, "GROUP_aemProps_coolRateMultInput", "2");
        type(dialog, "GROUP_aemProps_pollRateInput", "20");
        text = click(dialog, "aemProps_editApplyButton").asNormalizedText();
        assertTrue(text, text.contains("Cooling rate multiplier\t2"));
        assertEquals(2f, resource(1001).getCoolingMultiplier(), 0.0001f);
        assertEquals(0.3f, resource(1001).getPriceKWh(), 0.0001f);
        assertEquals(20, resource(1040).getPollingInterval());
        assertTrue("the switch can't take an interval", text.contains("Network Switch 1"));
    }

    @Test
    public void theConfigureButtonAndTheTaskLinksLaunchTheirTask() throws Exception {
        HtmlPage pdu = tab(1050);
        TestHost.assertLaunches("com.ibm.aem.console.configureDevice", () -> click(pdu, "aemProps_configButton"));
        assertEquals(1050L, TestHost.lastRun().getTargets().get(0).getObjectID());
        HtmlPage related = clickLink(tab(1020), "server_aemProps_listPoweringUnitsLink");
        String text = related.getHtmlElementById("related").asNormalizedText();
        assertTrue(text, text.contains("PDU 1"));
        text = clickLink(tab(1020), "server_aemProps_listMeteringSensorsLink").getHtmlElementById("related")
                .asNormalizedText();
        assertTrue(text, text.contains("Temperature Sensor 1") && !text.contains("PDU 1"));
    }
}
