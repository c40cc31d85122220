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
 * This provider provides a group for power systems.
 */
public class PowerSystemGroup implements IGroupExtension, IGroupTranslator
{
	static final String copyright = 
	"(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * get the criteria for this group from the aem db service
	 */
	public ResourceCollectionCriteria getCriteria()
	{
		// Each call fetches the DB service again; this object stores none.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// Group membership is whatever the service returns for the power system criteria type.
		return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_POWER_SYSTEM);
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
		// Case-sensitive exact matching; a null propertyID throws NullPointerException.
		if (propertyID.equals("DisplayName"))
		{
			// The paired description key is this key plus _DESC.
			return AemStringFetcher.getString("POWER_SYSTEM_GROUP", locale, new Object[0]);
		}
		else if (propertyID.equals("Description"))
		{
			return AemStringFetcher.getString("POWER_SYSTEM_GROUP_DESC", locale, new Object[0]);
		}
		// Unknown property IDs return null.
		return null;
	}

}
