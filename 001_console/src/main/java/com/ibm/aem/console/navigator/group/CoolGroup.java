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
 * This provider provides a group for cooling units
 */
public class CoolGroup implements IGroupExtension, IGroupTranslator
{
	static final String copyright = 
	"(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * get the criteria for this group from the aem db service
	 */
	public ResourceCollectionCriteria getCriteria()
	{
		// The DB service is obtained afresh on every call instead of being stored.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// The cooling unit criteria type decides which resources this group holds.
		return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_COOLING_UNIT);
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
		// A null propertyID throws NullPointerException; matching is case-sensitive.
		if (propertyID.equals("DisplayName"))
		{
			// The empty argument array supplies no values to the fetched text.
			return AemStringFetcher.getString("COOL_GROUP", locale, new Object[0]);
		}
		else if (propertyID.equals("Description"))
		{
			return AemStringFetcher.getString("COOL_GROUP_DESC", locale, new Object[0]);
		}
		// Unrecognised property IDs get null.
		return null;
	}
	

}
