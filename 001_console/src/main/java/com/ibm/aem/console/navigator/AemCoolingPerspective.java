package com.ibm.aem.console.navigator;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.usmi.console.navigator.model.ext.IUsmiPerspective;

import java.util.Locale;

/**
 *  The runtime class for the AEM Cooling Perspective
 */
public class AemCoolingPerspective implements IUsmiPerspective {
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * Returned by getId; it differs from the IDs of the other perspectives in this package.
	 */
	public static final String ID = "AEMCoolingPerspective";
	protected ResourceCollectionCriteria _criteria;

	/**
	 * The criteria are fetched once here, so getCriteria always returns the object obtained at
	 * construction.
	 */
	public AemCoolingPerspective() {
		// get criteria
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		_criteria = aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_COOLING_PERSPECTIVE);
	}

	/**
	 *  Return the resource collection criteria object
	 *
	 * @return  The criteria value
	 */
	public ResourceCollectionCriteria getCriteria() {
		return _criteria;
	}

	/**
	 *  Return the id of this perspective
	 *
	 * @return  The id value
	 */
	public String getId() {
		return ID;
	}

	/**
	 *  Gets the label to display for this perspective
	 *
	 * @param  locale the locale to use
	 * @return  The label value
	 */
	public String getLabel(Locale locale) {
		// COOLING_HEADING is a resource key; the text comes from the string fetcher for the
		// caller's locale.
		return AemStringFetcher.getString("COOLING_HEADING", locale);
	}
}
