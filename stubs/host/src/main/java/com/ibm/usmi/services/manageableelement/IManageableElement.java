/*
 * Stand-in for the console host: a manageable element (a resource or a group) of the inventory.
 */
package com.ibm.usmi.services.manageableelement;

import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.Property;

public interface IManageableElement {

    /** The element's moid. */
    long getObjectID();

    /** The property of that name (e.g. "DisplayName"), or null. */
    Property getProperty(String name, Locale locale);
}
