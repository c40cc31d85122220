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
 * This provider provides a group for System x resources.
 */
public class SystemXGroup implements IGroupExtension, IGroupTranslator
{
	static final String copyright = 
	"(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * get the criteria for this group from the aem db service
	 */
	public ResourceCollectionCriteria getCriteria()
	{
		// The DB service is obtained from the activator on each call rather than cached.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// The System x criteria type selects the stored criteria that define the group.
		return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_SYSTEM_X);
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
		// Only exact, case-sensitive IDs match; a null propertyID throws NullPointerException.
		if (propertyID.equals("DisplayName"))
		{
			return AemStringFetcher.getString("SYSTEM_X_GROUP", locale, new Object[0]);
		}
		else if (propertyID.equals("Description"))
		{
			// The description key is this group's key plus _DESC.
			return AemStringFetcher.getString("SYSTEM_X_GROUP_DESC", locale, new Object[0]);
		}
		// Any other ID returns null.
		return null;
	}
	

}
