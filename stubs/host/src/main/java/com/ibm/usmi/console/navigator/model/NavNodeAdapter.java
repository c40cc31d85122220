/*
 * Stand-in for the console host: the base of navigator nodes, labelled by their unique id unless
 * they say otherwise.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.ArrayList;
import java.util.List;

public abstract class NavNodeAdapter implements INavNode {

    private final NavNodeId nodeId;

    public NavNodeAdapter(NavNodeId nodeId) {
        this.nodeId = nodeId;
    }

    public NavNodeId getNodeId() {
        return nodeId;
    }

    public String getNodeType() {
        return nodeId.getNodeType();
    }

    public String getLabel() {
        return nodeId.getUniqueId();
    }

    public INavNodeStyle getNodeStyle() {
        return null;
    }

    public List<INavTask> getTasks(List<INavNode> targetContext) {
        return new ArrayList<INavTask>();
    }

    public List<INavTask> getPropertiesTasks(List<INavNode> targetContext) {
        return new ArrayList<INavTask>();
    }
}
