package com.ibm.aem.console.navigator;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.usmi.console.navigator.model.ext.UsmiAbstractPerspectiveCategory;

import java.util.Locale;

/**
 *  The runtime class for the Active Energy Perspective Category
 */
public class AemPerspectiveCategory extends UsmiAbstractPerspectiveCategory {
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";

	/**
	 * Returned by getId; it differs from the perspective IDs it groups.
	 */
	public static final String ID = "AEMPerspectiveCategory";
	protected ResourceCollectionCriteria _criteria;

	/**
	 *  Return the id of this perspective category
	 *
	 * @return  The id value
	 */
	public String getId() {
		return ID;
	}

	/**
	 *  Gets the label to display for this perspective category
	 *
	 * @param  locale the locale to use
	 * @return  The category label for this navigator locale
	 */
	public String getLabel(Locale locale) {
		// ACTIVE_ENERGY is a resource key, resolved per call for the given locale.
		return AemStringFetcher.getString("ACTIVE_ENERGY", locale);
}
}
