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
 * This provider provides a group for blade center resources.
 */
public class BladeCenterGroup implements IGroupExtension, IGroupTranslator
{
	static final String copyright = 
	"(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * get the criteria for this group from the aem db service
	 */
	public ResourceCollectionCriteria getCriteria()
	{
		// The service is looked up on each call, so this object keeps no reference to it.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// This type constant selects the stored criteria; changing it changes which resources the
		// group lists.
		return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_BLADE_CENTER);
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
		// A null propertyID throws NullPointerException; only these two exact IDs are recognised.
		if (propertyID.equals("DisplayName"))
		{
			return AemStringFetcher.getString("BLADE_CENTER_GROUP", locale, new Object[0]);
		}
		else if (propertyID.equals("Description"))
		{
			return AemStringFetcher.getString("BLADE_CENTER_GROUP_DESC", locale, new Object[0]);
		}
		// Unknown property IDs return null.
		return null;
	}
	
}
