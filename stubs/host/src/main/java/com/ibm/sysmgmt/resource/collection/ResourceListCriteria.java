/*
 * Stand-in for the console host: the criteria of a resource list, e.g. the resources a task can
 * target: an optional resource type and a query over the properties of the manageable elements.
 */
package com.ibm.sysmgmt.resource.collection;

import com.ibm.usmi.console.host.CriteriaQuery;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public class ResourceListCriteria {

    private final String resourceType;
    private String queryString;

    public ResourceListCriteria() {
        this(null);
    }

    /** Criteria restricted to elements whose {@code ResourceType} property is the given type. */
    public ResourceListCriteria(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public ResourceFilter[] getResourceFilters() {
        return new ResourceFilter[] { new ResourceFilter(this) };
    }

    /** Host side: whether the element is of the type (if any) and satisfies the query. */
    public boolean matches(IManageableElement element) {
        if (resourceType != null
                && !resourceType.equals(CriteriaQuery.valueOf(element, CriteriaQuery.RESOURCE_TYPE))) {
            return false;
        }
        return CriteriaQuery.matches(queryString, element);
    }

    @Override
    public String toString() {
        return (resourceType == null ? "" : resourceType + ": ") + queryString;
    }
}
