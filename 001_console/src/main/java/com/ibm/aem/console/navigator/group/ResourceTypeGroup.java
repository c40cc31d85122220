package com.ibm.aem.console.navigator.group;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.usmi.services.group.IGroupExtension;
import com.ibm.usmi.services.group.IGroupTranslator;

import java.util.Locale;

/**
 * This provider provides a group for all Aem resource types.
 */
public class ResourceTypeGroup implements IGroupExtension, IGroupTranslator
{
    static final String copyright = 
    	"(C)Copyright IBM Corp.  2008, 2008";

    /**
     * this group has no criteria
     */
    public ResourceCollectionCriteria getCriteria()
    {
    	// Null is returned in place of a criteria object, so callers must allow a group without
    	// criteria.
    	return null;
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
    	// A null propertyID throws NullPointerException; only exact, case-sensitive matches count.
    	if (propertyID.equals("DisplayName"))
    	{
    		return AemStringFetcher.getString("AEM_RESOURCE_TYPES_GROUP", locale, new Object[0]);
    	}
    	else if (propertyID.equals("Description"))
    	{
    		return AemStringFetcher.getString("AEM_RESOURCE_TYPES_GROUP_DESC", locale, new Object[0]);
    	}
		// Any other property ID yields null.
		return null;
    }

}
