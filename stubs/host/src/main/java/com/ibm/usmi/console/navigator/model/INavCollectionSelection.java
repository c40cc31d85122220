/*
 * Stand-in for the console host: the selection in a navigator table.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

public interface INavCollectionSelection {

    int getNodeCount();

    int getLinkCount();

    /** The selected nodes. */
    List<INavNode> getNodeContext();
}
