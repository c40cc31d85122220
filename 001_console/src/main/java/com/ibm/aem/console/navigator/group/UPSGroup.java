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
 * This provider provides a group for UPSs.
 */
public class UPSGroup implements IGroupExtension, IGroupTranslator
{
	static final String copyright = 
	"(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * get the criteria for this group from the aem db service
	 */
	public ResourceCollectionCriteria getCriteria()
	{
		// Each call fetches the DB service from the activator instead of keeping it.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// The UPS criteria type selects the stored criteria for this group's members.
		return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_UPS);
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
		// propertyID must be non-null, or equals throws NullPointerException; matching is exact.
		if (propertyID.equals("DisplayName"))
		{
			return AemStringFetcher.getString("UPS_GROUP", locale, new Object[0]);
		}
		else if (propertyID.equals("Description"))
		{
			// The description key is the display key with _DESC appended.
			return AemStringFetcher.getString("UPS_GROUP_DESC", locale, new Object[0]);
		}
		// Unknown IDs return null.
		return null;
	}
	

}
