/*
 * Stand-in for the console host: a failure building resource collection objects.
 */
package com.ibm.sysmgmt.resource.collection;

public class ResourceCollectionException extends Exception {

    private static final long serialVersionUID = 1L;

    public ResourceCollectionException(String message) {
        super(message);
    }
}
