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
 * This provider provides a group for System z resources.
 */
public class SystemZGroup implements IGroupExtension, IGroupTranslator
{
	static final String copyright = 
	"(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * get the criteria for this group from the aem db service
	 */
	public ResourceCollectionCriteria getCriteria()
	{
		// The DB service is looked up again on every call; this object holds none.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// This type constant fixes which stored criteria, and so which resources, the group uses.
		return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_SYSTEM_Z);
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
			// The description key pairs with this one by the _DESC suffix.
			return AemStringFetcher.getString("SYSTEM_Z_GROUP", locale, new Object[0]);
		}
		else if (propertyID.equals("Description"))
		{
			return AemStringFetcher.getString("SYSTEM_Z_GROUP_DESC", locale, new Object[0]);
		}
		// Other property IDs yield null.
		return null;
	}
	

}
