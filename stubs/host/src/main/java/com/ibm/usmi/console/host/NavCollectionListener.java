/*
 * Stand-in for the console host: a viewer of a navigator collection (e.g. the navigator widget),
 * told of each change so that it can refresh.
 */
package com.ibm.usmi.console.host;

import java.util.List;

import com.ibm.usmi.console.navigator.model.INavCollection;

public interface NavCollectionListener {

    /** Nodes were added; the items are the nodes. */
    String NODES_ADDED = "NODES_ADDED";
    /** Nodes were removed; the items are the nodes. */
    String NODES_REMOVED = "NODES_REMOVED";
    /** Node properties changed; the items are the nodes. */
    String PROPERTIES_CHANGED = "PROPERTIES_CHANGED";
    /** The columns changed; the items are the new columns. */
    String COLUMNS_CHANGED = "COLUMNS_CHANGED";
    /** Anything may have changed; no items. */
    String COLLECTION_CHANGED = "COLLECTION_CHANGED";

    void collectionChanged(INavCollection collection, String change, List<?> items);
}
