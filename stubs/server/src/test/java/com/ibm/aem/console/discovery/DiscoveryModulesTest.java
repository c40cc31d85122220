package com.ibm.aem.console.discovery;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.ibm.aem.server.standin.HostMain;
import com.ibm.aem.server.standin.TestHost;

public class DiscoveryModulesTest {

    @Test
    public void theAdvancedDiscoveryPageListsTheModules() throws Exception {
        HostMain host = TestHost.start();
        WebClient client = TestHost.newClient();
        try {
            String p = "com.ibm.aem.server.devicediscovery.common.";
            // The modules have no screen ids.
            assertEquals("Name Module Screens Screen ids Backing bean Server protocol\n"
                    + "Appliance Discovery com.ibm.aem.console.discovery.ApplianceConsoleDiscoveryModule "
                    + "DiscoveryDCOMConfigPage.jsp  DiscoveryDCOMConfigPageBean " + p + "ApplianceDiscoveryProtocol\n"
                    + "SNMP energy devices com.ibm.aem.console.discovery.SNMPEnergyDeviceConsoleDiscoveryModule "
                    + "SNMPAgentless.jsp  DiscoverySNMPConfigPageBean " + p + "SNMPEnergyDeviceServerDiscoveryProtocol\n"
                    + "SNMP power distribution units com.ibm.aem.console.discovery.SNMPPowerUnitConsoleDiscoveryModule "
                    + "SNMPAgentless.jsp  DiscoverySNMPConfigPageBean " + p + "SNMPPowerUnitServerDiscoveryProtocol",
                    TestHost.page(client, host, "host/discovery").getHtmlElementById("modules").asNormalizedText()
                            .replace('\t', ' '));
        } finally {
            client.close();
            host.stop();
        }
    }
}
