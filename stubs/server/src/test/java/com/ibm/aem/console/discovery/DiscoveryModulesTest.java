package com.ibm.aem.console.discovery;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;

import com.ibm.aem.server.standin.TestHost;

public class DiscoveryModulesTest {

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    @Test
    public void theAdvancedDiscoveryPageListsTheModules() throws Exception {
        String p = "com.ibm.aem.server.devicediscovery.common.";
        // The modules have no screen ids.
        assertEquals("Name Module Screens Screen ids Backing bean Server protocol\n"
                + "Appliance Discovery com.ibm.aem.console.discovery.ApplianceConsoleDiscoveryModule "
                + "DiscoveryDCOMConfigPage.jsp  DiscoveryDCOMConfigPageBean " + p + "ApplianceDiscoveryProtocol\n"
                + "SNMP energy devices com.ibm.aem.console.discovery.SNMPEnergyDeviceConsoleDiscoveryModule "
                + "SNMPAgentless.jsp  DiscoverySNMPConfigPageBean " + p + "SNMPEnergyDeviceServerDiscoveryProtocol\n"
                + "SNMP power distribution units com.ibm.aem.console.discovery.SNMPPowerUnitConsoleDiscoveryModule "
                + "SNMPAgentless.jsp  DiscoverySNMPConfigPageBean " + p + "SNMPPowerUnitServerDiscoveryProtocol",
                PROGRAM.page("host/discovery").getHtmlElementById("modules").asNormalizedText()
                        .replace('\t', ' '));
    }
}
