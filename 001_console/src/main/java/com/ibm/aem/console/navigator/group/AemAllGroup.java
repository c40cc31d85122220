package com.ibm.aem.console.navigator.group;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.usmi.services.group.IGroupExtension;
import com.ibm.usmi.services.group.IGroupTranslator;

import java.util.Locale;

/**
 * This provider provides a group for all Aem resources.
 */
public class AemAllGroup implements IGroupExtension, IGroupTranslator
{
    static final String copyright = 
    	"(C)Copyright IBM Corp.  2008, 2008";

    /**
     * this group has no criteria
     */
    public ResourceCollectionCriteria getCriteria()
    {
    	// Returns null rather than a criteria object, so callers must handle a group with no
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
    	// A null propertyID throws NullPointerException here; matching is exact and
    	// case-sensitive.
    	if (propertyID.equals("DisplayName"))
    	{
    		return AemStringFetcher.getString("AEM_GROUPS", locale, new Object[0]);
    	}
    	else if (propertyID.equals("Description"))
    	{
    		return AemStringFetcher.getString("AEM_GROUPS_DESC", locale, new Object[0]);
    	}
		// Any property ID other than DisplayName or Description yields null.
		return null;
    }

}
