/*
 * Describes the SNMP power-unit discovery module to the console, using the same screen,
 * SNMPAgentless.jsp, and the same DiscoverySNMPConfigPageBean as the energy-device module. Only
 * the module name, the server-side protocol class and the label key differ from it.
 */
package com.ibm.aem.console.discovery;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.advanceddiscovery.IDiscoveryConsole;

import java.util.Locale;

/**
 * This class returns the list of screens that belong to this Advanced Discovery module and
 * the display name of the module.
 */
public class SNMPPowerUnitConsoleDiscoveryModule implements IDiscoveryConsole {
	
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
	
	public String[] getScreenNames() {		
		String[] screenJsps = new String[1];	
		screenJsps[0] = "SNMPAgentless.jsp"; // $NON-NLS-1$
	
		return screenJsps;
	}
	
    public String[] getScreenIds() 
    {
    	// Returns null, not an empty array, so callers must handle the absence of screen ids.
    	return null;
    }

    public String getModuleName()
    {
        return "com.ibm.aem.console.discovery.SNMPPowerUnitConsoleDiscoveryModule";
    }

    public String getServerModuleName()
    {
        return "com.ibm.aem.server.devicediscovery.common.SNMPPowerUnitServerDiscoveryProtocol"; // $NON-NLS-1$ 
    }

    public String getDisplayName()
    {
    	// The label follows the locale set on the calling thread, so threads with different
    	// locales may get different text.
    	Locale locale = ThreadContextService.getLocale();
        return AemStringFetcher.getString("SNMP_POWER_UNIT_ADVANCED_DISCOVERY_LABEL", locale, new Object[0]);
    }
    
    public String getBackingBeanName()
    {        
        return "DiscoverySNMPConfigPageBean"; // $NON-NLS-1$
    }
    
}
