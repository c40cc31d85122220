package com.ibm.aem.console.savingscalc;

import static org.junit.Assert.assertTrue;

import java.text.NumberFormat;
import java.util.Locale;

import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.aem.common.dbservice.SavingsCalculation;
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

    /** Rack Server 1's row: what the energy DB answers for it, as its node and the navigator show it. */
    static String row() throws Exception {
        SavingsCalculation savings = AemConsoleActivator.getServices().getAemDBService().getSavingsCalculation(1020);
        NumberFormat percent = NumberFormat.getPercentInstance(Locale.US);
        NumberFormat number = NumberFormat.getNumberInstance(Locale.US);
        percent.setMaximumFractionDigits(2);
        number.setMaximumFractionDigits(2);
        StringBuilder row = new StringBuilder("\nRack Server 1\t")
                .append(percent.format(savings.getPercentInSavingsMode().intValue() / 100f));
        for (Float value : new Float[] { savings.getEnergySavings(), savings.getCostSavings(),
                savings.getStaticEnergySavings(), savings.getStaticCostSavings(), savings.getDynamicPowerEnergySavings(),
                savings.getDynamicPowerCostSavings(), savings.getDynamicPerformanceEnergySavings(),
                savings.getDynamicPerformanceCostSavings() }) {
            row.append('\t').append(number.format(value));
        }
        return row.append('\t').toString();
    }
}
