package com.ibm.aem.console.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess.PowerUnitType;
import com.ibm.aem.server.standin.HostMain;
import com.ibm.aem.server.standin.TestHost;

public class SettingsPageTest {

    private static final String TASK = "com.ibm.aem.console.aemSettings";

    private HostMain host;
    private final WebClient client = TestHost.newClient();

    @After
    public void stop() throws Exception {
        client.close();
        if (host != null) {
            host.stop();
        }
    }

    private static HtmlTextInput field(HtmlPage page, String id) {
        return (HtmlTextInput) page.getElementById("form1:" + id);
    }

    private static HtmlSelect menu(HtmlPage page, String id) {
        return (HtmlSelect) page.getElementById("form1:" + id);
    }

    private static HtmlPage press(HtmlPage page, String buttonId) throws Exception {
        return page.getElementById("form1:" + buttonId).click();
    }

    @Test
    public void changedUnitsAndPriceAreKeptAndTakeEffectAfterARestart() throws Exception {
        File data = TestHost.newDataFolder();
        host = TestHost.start(data);
        HtmlPage page = TestHost.launch(client, host, TASK);
        assertTrue(page.asNormalizedText().contains("Power units"));
        assertEquals("W", menu(page, "powerUnitsInputID").getSelectedOptions().get(0).getText());
        menu(page, "powerUnitsInputID").setSelectedAttribute("1", true);
        field(page, "priceKwhInputID").setValueAttribute("0.15");
        HtmlPage index = press(page, "aemSet_editOKButton");
        assertEquals(host.getUrl(), index.getUrl().toString());

        GlobalSettingsAccess settings = GlobalSettingsAccess.getInstance();
        assertEquals(PowerUnitType.BTUHOUR, settings.getPowerUnitsFromStorage());
        assertEquals(PowerUnitType.WATTS, settings.getPowerUnits());
        assertEquals(0.15f, settings.getPriceKWh(), 0f);

        page = TestHost.launch(client, host, TASK);
        assertEquals("BTU/h", menu(page, "powerUnitsInputID").getSelectedOptions().get(0).getText());
        page = press(page, "aemSet_editRestoreDefaultsButton");
        assertEquals("W", menu(page, "powerUnitsInputID").getSelectedOptions().get(0).getText());
        assertEquals("0", field(page, "priceKwhInputID").getValueAttribute());
        assertEquals(host.getUrl(), press(page, "aemSet_editCancelButton").getUrl().toString());
        host.stop();
        host = TestHost.start(data);
        assertEquals(PowerUnitType.BTUHOUR, GlobalSettingsAccess.getInstance().getPowerUnits());
        page = TestHost.launch(client, host, TASK);
        assertEquals("BTU/h", menu(page, "powerUnitsInputID").getSelectedOptions().get(0).getText());
        assertEquals("0.15", field(page, "priceKwhInputID").getValueAttribute());
    }

    @Test
    public void applyWritesAndKeepsThePageAndValuesOutOfRangeWriteNothingAndCancelStillCloses() throws Exception {
        host = TestHost.start();
        GlobalSettingsAccess settings = GlobalSettingsAccess.getInstance();
        HtmlPage page = TestHost.launch(client, host, TASK);
        field(page, "pollingInputID").setValueAttribute("12");
        page = press(page, "aemSet_editApplyButton");
        assertEquals(12, settings.getPollingInterval().intValue());
        assertEquals("12", field(page, "pollingInputID").getValueAttribute());

        String[][] rejected = { { "pollingInputID", "0", "Default polling interval: the value must be between 1 and 60." },
                { "pollingInputID", "61", "Default polling interval: the value must be between 1 and 60." },
                { "powerFactorInputID", "1.5", "Power factor: the value must be between 0 and 1." } };
        for (String[] value : rejected) {
            page = TestHost.launch(client, host, TASK);
            field(page, value[0]).setValueAttribute(value[1]);
            field(page, "voltageInputID").setValueAttribute("110");
            page = press(page, "aemSet_editOKButton");
            assertTrue(page.asNormalizedText(), page.asNormalizedText().contains(value[2]));
            assertEquals(12, settings.getPollingInterval().intValue());
            assertEquals(0.707f, settings.getPowerFactor(), 0f);
            assertEquals(220f, settings.getVoltage(), 0f);
        }

        HtmlPage index = press(page, "aemSet_editCancelButton");
        assertEquals(host.getUrl(), index.getUrl().toString());
        assertEquals(220f, settings.getVoltage(), 0f);
    }
}
