package com.ibm.aem.console.savingscalc;

import static org.junit.Assert.assertTrue;

import java.text.NumberFormat;
import java.util.Locale;

import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.TestHost;

public class SavingsCalcTargetsTest {

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    @Test
    public void theTargetsOfTheTaskAreListedWithTheirEnergyAndCost() throws Exception {
        PROGRAM.launch("com.ibm.aem.console.costCalculator", 1020, 1021, 9001);
        String before = row();
        HtmlPage page = PROGRAM.page("faces/host/collection.jsp?collection="
                + SavingsCalcTargetsCollection.ENERGY_SAVINGS_TARGETS_COLLECTION_ID);
        String after = row();
        String table = page.asNormalizedText();
        assertTrue(table + "\n" + before, table.contains(before) || table.contains(after));
        assertTrue(table.contains("\nRack Server 2\t100%\t"));
        assertTrue(table.contains("\nPower managed systems (AC)\t"));
    }

    /**
     * Rack Server 1's row as shown: its dynamic power saver is always on, so the energy it used is
     * that with dynamic power saving, and it costs 0.12 per kWh times its cooling multiplier 1.4.
     */
    static String row() throws Exception {
        AemDBServiceI db = AemConsoleActivator.getServices().getAemDBService();
        double kWh = 0;
        for (AbstractDataCollection poll : db.getPollingData(0, Integer.MAX_VALUE, 1020, null)) {
            kWh += poll.getInputData().getAvgPower() * (poll.getTimeStop() - poll.getTimeStart()) / 3600000.0;
        }
        float price = 0.12f * 1.4f;
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMaximumFractionDigits(2);
        String used = format.format((float) kWh) + "\t" + format.format((float) (kWh * price));
        return "\nRack Server 1\t100%\t" + used + "\t" + format.format((float) (kWh / 0.92 * 0.85)) + "\t"
                + format.format((float) (kWh / 0.92 * 0.85 * price)) + "\t" + used + "\t" + used + "\t";
    }
}
