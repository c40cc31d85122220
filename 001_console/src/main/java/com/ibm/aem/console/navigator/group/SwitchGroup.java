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
 * This provider provides a group for switches.
 */
public class SwitchGroup implements IGroupExtension, IGroupTranslator
{
	static final String copyright = 
	"(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * get the criteria for this group from the aem db service
	 */
	public ResourceCollectionCriteria getCriteria()
	{
		// Each call fetches the DB service anew; no reference is kept.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// Membership follows the criteria stored for the switch type constant.
		return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_SWITCH);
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
		// A null propertyID throws NullPointerException; matching is exact and case-sensitive.
		if (propertyID.equals("DisplayName"))
		{
			// No arguments are passed, so no values are supplied to the text.
			return AemStringFetcher.getString("SWITCH_GROUP", locale, new Object[0]);
		}
		else if (propertyID.equals("Description"))
		{
			return AemStringFetcher.getString("SWITCH_GROUP_DESC", locale, new Object[0]);
		}
		// Unrecognised property IDs return null.
		return null;
	}
	

}
