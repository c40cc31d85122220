/*
 * Stand-in for the console host: the id of a navigator node, its type and a unique id (for a
 * resource, its moid).
 */
package com.ibm.usmi.console.navigator.model;

public class NavNodeId {

    private final String nodeType;
    private final String uniqueId;

    public NavNodeId(String nodeType, String uniqueId) {
        this.nodeType = nodeType;
        this.uniqueId = uniqueId;
    }

    public String getNodeType() {
        return nodeType;
    }

    /** The unique id as given. */
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NavNodeId && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return String.valueOf(uniqueId).hashCode();
    }

    @Override
    public String toString() {
        return nodeType + ":" + uniqueId;
    }
}
