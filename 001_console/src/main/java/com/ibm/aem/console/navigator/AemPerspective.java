package com.ibm.aem.console.navigator;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.usmi.console.navigator.model.ext.IUsmiPerspective;

import java.util.Locale;

/**
 *  The runtime class for the AEM Perspective
 */
public class AemPerspective implements IUsmiPerspective
 {
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";
	
	public static final String ID = "AEMPerspective";
	protected ResourceCollectionCriteria _criteria;

	/**
	 * Uses the general perspective criteria type, whereas the power and cooling perspectives each
	 * ask for their own type.
	 */
	public AemPerspective() {
		// get criteria
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		// Fetched once; getCriteria returns this same object on every call.
		_criteria = aemDB.getResourceCollectionCriteria(EnergyManagedResource.ResourceCriteria.COLLECTION_CRITERIA_TYPE_PERSPECTIVE);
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
		// ALL_HEADING is a resource key, resolved per call for the given locale.
		return AemStringFetcher.getString("ALL_HEADING", locale);
	}
}
