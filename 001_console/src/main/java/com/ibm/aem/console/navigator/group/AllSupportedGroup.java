package com.ibm.aem.console.navigator.group;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.usmi.services.group.IGroupExtension;
import com.ibm.usmi.services.group.IGroupTranslator;

import java.util.Locale;

/**
 * This provider provides a group for all AEM supported resources.
 */
public class AllSupportedGroup implements IGroupExtension, IGroupTranslator
{
    static final String copyright = 
    	"(C)Copyright IBM Corp.  2008, 2008";

    /**
     * get the criteria for this group from the aem db service
     */
    public ResourceCollectionCriteria getCriteria()
    {
    	// The DB service is fetched from the activator on every call rather than kept in a field.
    	AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
    	// Group membership depends on whatever criteria the service holds for this type constant.
    	return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_ALL_SUPPORTED_AEM);
    }
    
    /**
     * this group is used for translation
     */
    public IGroupTranslator getGroupTranslator()
    {
    	return this;
    }
    
    /**
     * Used to translate the group name and description
     */
    public String getString(Locale locale, String propertyID) 
    {
    	// Matching is exact and case-sensitive, and a null propertyID throws NullPointerException.
    	if (propertyID.equals("DisplayName"))
    	{
    		return AemStringFetcher.getString("AEM_SUPPORTED_RESOURCES_GROUP", locale, new Object[0]);
    	}
    	else if (propertyID.equals("Description"))
    	{
    		return AemStringFetcher.getString("AEM_SUPPORTED_RESOURCES_GROUP_DESC", locale, new Object[0]);
    	}
		// Every other property ID gets null, not a default string.
		return null;
    }

}
