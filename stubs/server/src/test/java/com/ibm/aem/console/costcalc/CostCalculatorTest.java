package com.ibm.aem.console.costcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.TestHost;

/** The second test changes the units for good, so it runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CostCalculatorTest {

    static final String TASK = "com.ibm.aem.console.costCalculator";

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    @Test
    public void theCalculatorShowsTheEnergyOfTheLastDayAndItsCostWithCooling() throws Exception {
        HtmlPage chooser = PROGRAM.fromSummary("Calculate energy cost");
        double before = kWh(1020);
        HtmlPage page = PROGRAM.choose(chooser, 1020);
        double after = kWh(1020);
        assertEquals("Rack Server 1", page.getHtmlElementById("costForm:title").asNormalizedText());
        assertOneOf(page, "costForm:energy", before, after);
        assertEquals("0.12", page.getHtmlElementById("costForm:price").asNormalizedText());
        assertEquals("1.4", page.getHtmlElementById("costForm:coolingMultiplier").asNormalizedText());
        assertEquals("USD", page.getHtmlElementById("costForm:currency").asNormalizedText());
        assertOneOf(page, "costForm:cost", before * 0.12 * 1.4, after * 0.12 * 1.4);
        PROGRAM.assertImage(page, "costForm:energyMeter", 230, 200);
    }

    @Test
    public void theEnergyIsInKWhWhenPowerIsShownInBtuPerHour() throws Exception {
        GlobalSettingsAccess settings = AemConsoleActivator.getServices().getAemDBService().getGlobalSettings();
        settings.setPowerUnits(GlobalSettingsAccess.PowerUnitType.BTUHOUR);
        PROGRAM.restart();

        double before = kWh(1020);
        HtmlPage page = PROGRAM.launch(TASK, 1020);
        double after = kWh(1020);
        assertOneOf(page, "costForm:energy", before, after);
    }

    /** The element shows one of the values, rounded to two decimals. */
    static void assertOneOf(HtmlPage page, String id, double... values) throws Exception {
        String shown = page.getHtmlElementById(id).asNormalizedText();
        double number = NumberFormat.getNumberInstance(Locale.US).parse(shown).doubleValue();
        for (double value : values) {
            if (Math.abs(number - value) <= 0.0051) {
                return;
            }
        }
        fail(id + " shows " + shown + ", not one of " + Arrays.toString(values));
    }

    /** The energy of the polls of the last 24 hours, in kWh. */
    static double kWh(long moid) throws Exception {
        AemDBServiceI db = AemConsoleActivator.getServices().getAemDBService();
        int now = (int) (System.currentTimeMillis() / 1000);
        double kWh = 0;
        for (AbstractDataCollection poll : db.getPollingData(now - 24 * 3600, now, moid, null)) {
            float power = poll.getInputData().getAvgPower();
            if (poll.getPowerMeasurementUnit() == GlobalSettingsAccess.PowerUnitType.BTUHOUR) {
                power = DataConverter.convertBTUHoursToWatts(power);
            }
            kWh += power * (poll.getTimeStop() - poll.getTimeStart()) / 3600000.0;
        }
        return kWh;
    }
}
