/*
 * Stand-in for the console host: a filter of resources, made from list criteria.
 */
package com.ibm.sysmgmt.resource.collection;

public class ResourceFilter {

    private final ResourceListCriteria criteria;

    public ResourceFilter(ResourceListCriteria criteria) {
        this.criteria = criteria;
    }

    public ResourceListCriteria getCriteria() {
        return criteria;
    }
}
