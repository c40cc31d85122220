package com.ibm.aem.console.config.cool;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * The ConfigureCoolingDeviceTask class defines the selection criteria for a USMI context chooser 
 * to allow the user to select an CRAC unit.  A Configure Cooling Device launch point will appear
 * under the Energy task group and point to this requestor class
 * <p>
 */
public class ConfigureCoolingDeviceTask extends DefaultISCPageTask {
  
    static final String copyright = "(C)Copyright IBM Corp.  2008, 2008"; 


    
    /**
     * Return a criteria that is used by the ISC to filter the resources
     * used to populate the select resource dialog when this task is invoked  
     */
    public ResourceListCriteria getTargetSpec() {
        // The criteria come from the DB service on every call, filtered to cooling devices that
        // can be configured.
        AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
        return aemDB.getResourceListCriteria(EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_CONFIGURE_COOLING_DEVICE);
    }   

    
    
    
    /**
     * return the task ID
     */
    @Override
    public String getTaskID() {
        // Identifies this task. getpageUID maps it to the navigator page.
        return "com.ibm.aem.console.configureCoolingDevice";
    }
    
    
    
    
    /**
     * Context chooser description
     */
    @Override
    public String getContextChooserDescription(Locale locale) {
        return AemStringFetcher.getString("CONFIGURE_COOLING_DEVICE_DESC", locale, new Object[0]); 
    }

    
    
    
    /**
     * Task description
     */
    @Override
    public String getDescription(Locale locale) {
        // Uses the same string key as the context chooser description.
        return AemStringFetcher.getString("CONFIGURE_COOLING_DEVICE_DESC", locale, new Object[0]); 
    }

    
    
    
    /**
     * Task title
     */
    @Override
    public String getTitle(Locale locale) {
        return AemStringFetcher.getString("CONFIGURE_COOLING_DEVICE_TASK_TITLE", locale, new Object[0]);
    }

    
    
    
    @Override
    public boolean isMultiTargeted() {
        // Single target. The page bean reads only the first target from the activation context.
        return false;
    }

    
    
    
    @Override
    protected String getpageUID(IUserInterfaceActivationContext context) {
        return "com.ibm.aem.console.configureCoolingDevice.Nav";
    }
    
    
    
    
    /**
     * Place Task on Energy Menu
     */
    @Override
    public String getCategory() {
        // Puts the launch point under the Energy menu.
        return "EnergyRootMenu";
    }
}
