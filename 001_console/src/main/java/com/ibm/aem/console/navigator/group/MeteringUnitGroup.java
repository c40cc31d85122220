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
 * This provider provides a group for metering units.
 */
public class MeteringUnitGroup implements IGroupExtension, IGroupTranslator
{
	static final String copyright = 
	"(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * get the criteria for this group from the aem db service
	 */
	public ResourceCollectionCriteria getCriteria()
	{
		// The service is fetched on every call rather than cached in this object.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// This constant picks the stored criteria, so it fixes which resources the group shows.
		return aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_GROUP_METERING_UNIT);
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
		// propertyID must be non-null; equals on null throws NullPointerException. Matching is
		// exact.
		if (propertyID.equals("DisplayName"))
		{
			// The description key is this key with _DESC appended.
			return AemStringFetcher.getString("METERING_UNIT_GROUP", locale, new Object[0]);
		}
		else if (propertyID.equals("Description"))
		{
			return AemStringFetcher.getString("METERING_UNIT_GROUP_DESC", locale, new Object[0]);
		}
		// Other property IDs yield null.
		return null;
	}
	

}
