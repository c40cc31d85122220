package com.ibm.aem.console.navigator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTable;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;
import com.ibm.aem.server.standin.TestHost;

/** The navigator's perspectives, resource groups and the energy properties page, as the host shows them. */
public class NavigatorTest {

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    /** The cells of the index table's row whose first cells are the given texts. */
    private static String row(String tableId, String... firstCells) throws Exception {
        HtmlTable table = PROGRAM.page("").getHtmlElementById(tableId);
        for (HtmlTableRow row : table.getRows()) {
            boolean match = true;
            for (int i = 0; i < firstCells.length; i++) {
                match &= row.getCell(i).asNormalizedText().equals(firstCells[i]);
            }
            if (match) {
                return row.asNormalizedText();
            }
        }
        throw new AssertionError("no row " + String.join(" ", firstCells) + " in " + tableId);
    }

    @Test
    public void eachPerspectiveShowsTheResourcesItsCriteriaSelect() throws Exception {
        String cooling = row("perspectives", "Energy", "Cooling");
        assertTrue(cooling, cooling.contains("Cooling Unit 1") && cooling.contains("Temperature Sensor 1"));
        assertFalse(cooling, cooling.contains("Rack Server 1"));
        String power = row("perspectives", "Energy", "Power");
        assertTrue(power, power.contains("PDU 1 Outlet Group 1") && power.contains("UPS 1"));
        assertFalse(power, power.contains("Rack Server 1"));
        assertTrue(row("perspectives", "Energy", "All").contains("Rack Server 1"));
    }

    @Test
    public void eachGroupHasItsTranslatedNameAndTheResourcesItsCriteriaSelect() throws Exception {
        String pdus = row("groups", "Power Distribution Units");
        assertTrue(pdus, pdus.contains("Power distribution units and their outlets.") && pdus.contains("PDU 1"));
        assertFalse(pdus, pdus.contains("Rack Server 1") || pdus.contains("UPS 1"));
        String all = row("groups", "Energy Manager Groups");
        assertTrue(all, all.contains("All Energy Manager Resources") && all.contains("Resource Types"));
        String types = row("groups", "Resource Types");
        assertTrue(types, types.contains("Power Distribution Units") && types.contains("Mainframes"));
    }

    @Test
    public void thePropertiesPageShowsTheTabOfTheResourceItWasLaunchedOn() throws Exception {
        String blade = PROGRAM.launch("com.ibm.aem.console.aemProps", 1015).asNormalizedText();
        assertTrue(blade, blade.contains("Blade Server 1") && blade.contains("Nameplate power\t350 W"));
        HtmlPage group = PROGRAM.launch("com.ibm.aem.console.aemProps", 1051);
        String text = group.asNormalizedText();
        assertTrue(text, text.contains("PDU 1 Outlet Group 1") && text.contains("Voltage\t230 V"));
        assertFalse(text, text.contains("Blade Server 1"));
    }
}
