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
 * This provider provides a group for candidate resources.
 */
public class CandidateGroup implements IGroupExtension, IGroupTranslator
{
    static final String copyright = 
    	"(C)Copyright IBM Corp.  2008, 2008";

    /**
     * get the criteria for this group from the aem db service
     */
    public ResourceCollectionCriteria getCriteria()
    {
    	// Each call goes back to the activator for the DB service; nothing is cached here.
    	AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
    	// The criteria returned for this type constant decide the group's members.
    	return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_CANDIDATE);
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
    	// propertyID must not be null, or equals throws NullPointerException; case must match
    	// exactly.
    	if (propertyID.equals("DisplayName"))
    	{
    		// The description key is this key plus _DESC, so keep the pair in step when renaming.
    		return AemStringFetcher.getString("CANDIDATE_GROUP", locale, new Object[0]);
    	}
    	else if (propertyID.equals("Description"))
    	{
    		return AemStringFetcher.getString("CANDIDATE_GROUP_DESC", locale, new Object[0]);
    	}
		// Any other property ID returns null.
		return null;
    }
	

}
