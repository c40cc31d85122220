package com.ibm.aem.console.discovery;

import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.advanceddiscovery.IDiscoveryConsole;

/**
 * This class returns the list of screens that belong to this discovery module and
 * the display name of the module.
 */
public class ApplianceConsoleDiscoveryModule implements IDiscoveryConsole {
	
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
	
	/**
	 * Returns a new single-entry array on each call.
	 */
	public String[] getScreenNames() {		
		String[] screenJsps = new String[1];	
		
		screenJsps[0] = "DiscoveryDCOMConfigPage.jsp"; // $NON-NLS-1$
	
		return screenJsps;
	}
	
    public String[] getScreenIds() 
    {
    	// Callers get null here, not an empty array.
    	return null;
    }

    public String getModuleName()
    {
        // Same text as this class's fully qualified name.
        return "com.ibm.aem.console.discovery.ApplianceConsoleDiscoveryModule";
    }

    public String getServerModuleName()
    {
        return "com.ibm.aem.server.devicediscovery.common.ApplianceDiscoveryProtocol"; // $NON-NLS-1$ 
    }

    public String getDisplayName()
    {
    	ThreadContextService.getLocale();
        // The name is fixed English text and does not depend on the locale.
        return "Appliance Discovery";
    }
    
    public String getBackingBeanName()
    {        
        return "DiscoveryDCOMConfigPageBean"; // $NON-NLS-1$
    }
    
}
