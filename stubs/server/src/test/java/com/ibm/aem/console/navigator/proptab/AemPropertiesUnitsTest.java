package com.ibm.aem.console.navigator.proptab;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.server.standin.HostMain;
import com.ibm.aem.server.standin.TestHost;

/**
 * The tab's power and temperature rows and the capping list follow the unit settings (which take
 * effect at the next start).
 */
public class AemPropertiesUnitsTest {

    @Test
    public void powerAndTemperatureRowsFollowTheUnitSettings() throws Exception {
        File data = TestHost.newDataFolder();
        HostMain host = TestHost.start(data);
        WebClient client = TestHost.newClient();
        try {
            String text = TestHost.launch(client, host, "com.ibm.aem.console.aemProperties", 1020).asNormalizedText();
            assertTrue(text, text.matches("(?s).*Average input power\t[0-9.,]+ W\n.*Ambient temperature\t[0-9.,]+ °C\n.*")
                    && text.contains("Input power cap\t400 W"));
            GlobalSettingsAccess.getInstance().setPowerUnits(GlobalSettingsAccess.PowerUnitType.BTUHOUR);
            GlobalSettingsAccess.getInstance().setThermalUnits(GlobalSettingsAccess.ThermalUnitType.FAHRENHEIT);
            host.stop();
            host = TestHost.start(data);
            text = TestHost.launch(client, host, "com.ibm.aem.console.aemProperties", 1020).asNormalizedText();
            assertTrue(text, text.matches("(?s).*Average input power\t[0-9.,]+ BTU/h\n.*Ambient temperature\t[0-9.,]+ °F\n.*")
                    && !text.contains(" W\n") && !text.contains("°C"));
            // the values the server holds in watts, converted: 675, 400, 280, 300, 480 and 18 W
            for (String row : new String[] { "Nameplate power\t2,303 BTU/h", "Input power cap\t1,365 BTU/h",
                    "Minimum input power cap\t955 BTU/h", "Minimum guaranteed input power cap\t1,024 BTU/h",
                    "Maximum input power cap\t1,638 BTU/h", "Standby input power\t61 BTU/h" }) {
                assertTrue(row, text.contains(row));
            }
            TestHost.launch(client, host, "com.ibm.aem.console.powerPolicies", 9001);
            text = TestHost.page(client, host, "faces/host/collection.jsp?collection=CAPPING_TARGET_LIST_COLLECTION")
                    .asNormalizedText();
            assertTrue(text, text.contains("Rack Server 1\t1365 BTU/h\tEnabled"));
        } finally {
            client.close();
            host.stop();
        }
    }
}
