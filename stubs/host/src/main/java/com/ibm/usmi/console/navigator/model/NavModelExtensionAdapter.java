/*
 * Stand-in for the console host: a navigator model extension, which builds the collections whose
 * ids it lists.
 */
package com.ibm.usmi.console.navigator.model;

public abstract class NavModelExtensionAdapter {

    public abstract String[] getCollectionIds();

    /** A new collection for the id, or null for an id it does not serve. */
    public abstract INavCollection getCollection(String collectionId, String[] parms) throws NavException;
}
