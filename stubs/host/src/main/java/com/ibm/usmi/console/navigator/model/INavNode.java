/*
 * Stand-in for the console host: a node (row) of a navigator collection.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

public interface INavNode {

    NavNodeId getNodeId();

    /** The label shown for the node. */
    String getLabel();

    List<INavProperty> getProperties() throws NavException;

    /** The property with that id (a column id), or null. */
    INavProperty getProperty(String id) throws NavException;

    /** May be null. */
    INavNodeStyle getNodeStyle();

    /** The tasks that act on the node. */
    List<INavTask> getTasks(List<INavNode> targetContext);

    /** The tasks of the node's properties view. */
    List<INavTask> getPropertiesTasks(List<INavNode> targetContext);
}
