/*
 * Stand-in for the console host: a resource instance given by its properties, e.g. a metric
 * definition registered with the live-data service.
 */
package com.ibm.sysmgmt.resource.collection;

public class ResourceInstance {

    private final Property[] properties;

    public ResourceInstance(Property[] properties) {
        this.properties = properties == null ? new Property[0] : properties;
    }

    /** The properties as given. */
    public Property[] getProperties() {
        return properties;
    }

    /** The first property of that name, or null. */
    public Property getProperty(String name) {
        for (Property property : properties) {
            if (property != null && property.getName().equals(name)) {
                return property;
            }
        }
        return null;
    }
}
