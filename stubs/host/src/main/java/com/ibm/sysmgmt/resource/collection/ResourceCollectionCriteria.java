/*
 * Stand-in for the console host: the criteria of a resource collection (a group or a
 * perspective), a query over the properties of the manageable elements, e.g.
 * {@code ResourceType = 'IPDU' OR ResourceType = 'UPS'}.
 */
package com.ibm.sysmgmt.resource.collection;

import com.ibm.usmi.console.host.CriteriaQuery;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public class ResourceCollectionCriteria {

    private String queryString;

    public ResourceCollectionCriteria() {
    }

    public ResourceCollectionCriteria(String queryString) {
        this.queryString = queryString;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    /** Host side: whether the element is in the collection; a null or empty query takes all. */
    public boolean matches(IManageableElement element) {
        return CriteriaQuery.matches(queryString, element);
    }

    @Override
    public String toString() {
        return String.valueOf(queryString);
    }
}
