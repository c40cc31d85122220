package com.ibm.aem.console.config.cool;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;

import java.util.Locale;

/**
 * The CooledDeviceChooserTask class defines the selection criteria for a USMI context chooser 
 * to allow the user to include or exclude resources which can be cooled by the currently targeted device.   
 * <p>
 */
public class CooledDeviceChooserTask extends DefaultISCPageTask {
  
    static final String copyright = "(C)Copyright IBM Corp.  2008, 2008"; 


    
    /**
     * Return a criteria that is used by the ISC to filter the resources
     * used to populate the select resource dialog when this task is invoked  
     */
    public ResourceListCriteria getTargetSpec() {
        AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
        // Lists only the resources that the cooled-resources criteria allow.
        return aemDB.getResourceListCriteria(EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_COOLED_RESOURCES);
    }   

    
    
    
    /**
     * return the task ID
     */
    @Override
    public String getTaskID() {
        // Must match the ID the page bean constructor looks up. If it differs, that lookup finds
        // nothing and _chooserTask stays null.
        return "com.ibm.aem.console.cooledDeviceChooser";
    }
    
    
    
    
    /**
     * Context chooser description
     */
    @Override
    public String getContextChooserDescription(Locale locale) {
        return AemStringFetcher.getString("COOLED_DEVICE_CHOOSER_DESC", locale, new Object[0]); 
    }

    
    
    
    /**
     * Task description
     */
    @Override
    public String getDescription(Locale locale) {
        return "";
    }

    
    
    
    /**
     * Task title
     */
    @Override
    public String getTitle(Locale locale) {
        return "";
    }

    
    
    
    @Override
    public boolean isMultiTargeted() {
        // Multi-targeted, so one pass of the chooser can select several resources to be cooled.
        return true;
    }

    
    
    @Override
    public boolean isHidden() {
    	// Hidden. It is reached through the page bean's chooser, so its title and description are
    	// left empty.
    	return true;
    }

}
