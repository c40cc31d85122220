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
 * This provider provides a group for externally metered resources.
 */
public class ExternallyMeteredGroup implements IGroupExtension, IGroupTranslator
{
	static final String copyright = 
	"(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * get the criteria for this group from the aem db service
	 */
	public ResourceCollectionCriteria getCriteria()
	{
		// The DB service comes from the activator on each call; no reference is held.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// Membership follows whatever criteria the service keeps for the externally metered type.
		return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_EXTERNALLY_METERED);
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
		// Only the exact, case-sensitive IDs DisplayName and Description are handled; a null ID
		// throws NullPointerException.
		if (propertyID.equals("DisplayName"))
		{
			return AemStringFetcher.getString("EXTERNALLY_METERED_GROUP", locale, new Object[0]);
		}
		else if (propertyID.equals("Description"))
		{
			return AemStringFetcher.getString("EXTERNALLY_METERED_GROUP_DESC", locale, new Object[0]);
		}
		// Any other ID returns null.
		return null;
	}

}
