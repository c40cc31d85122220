/*
 * Stand-in for the console host: a navigator perspective, a view of the resources its criteria
 * select.
 */
package com.ibm.usmi.console.navigator.model.ext;

import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;

public interface IUsmiPerspective {

    ResourceCollectionCriteria getCriteria();

    String getId();

    String getLabel(Locale locale);
}
