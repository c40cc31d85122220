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
 * This provider provides a group for storage.
 */
public class StorageGroup implements IGroupExtension, IGroupTranslator
{
	static final String copyright = 
	"(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * get the criteria for this group from the aem db service
	 */
	public ResourceCollectionCriteria getCriteria()
	{
		// The DB service is fetched from the activator on every call, not held in a field.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// This criteria type decides which resources appear in the group.
		return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_STORAGE);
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
		// propertyID must not be null, or equals throws NullPointerException; case must match.
		if (propertyID.equals("DisplayName"))
		{
			return AemStringFetcher.getString("STORAGE_GROUP", locale, new Object[0]);
		}
		else if (propertyID.equals("Description"))
		{
			// The description key is the display key with _DESC added.
			return AemStringFetcher.getString("STORAGE_GROUP_DESC", locale, new Object[0]);
		}
		// Other IDs get null.
		return null;
	}
	

}
