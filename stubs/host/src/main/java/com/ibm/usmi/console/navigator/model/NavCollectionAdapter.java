/*
 * Stand-in for the console host: the base of navigator collections. It keeps the nodes, counts
 * the changes and tells its listeners (the open navigator tables) of each.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.usmi.console.host.NavCollectionListener;

public abstract class NavCollectionAdapter implements INavCollection {

    private final List<INavNode> nodes = new ArrayList<INavNode>();
    private final List<NavCollectionListener> listeners = new CopyOnWriteArrayList<NavCollectionListener>();
    private volatile int changeCount;

    public String getLabel() {
        return "";
    }

    public void addListener(NavCollectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NavCollectionListener listener) {
        listeners.remove(listener);
    }

    /** The number of changes told so far. */
    public int getChangeCount() {
        return changeCount;
    }

    public List<INavNode> getAllNodes() {
        synchronized (nodes) {
            return new ArrayList<INavNode>(nodes);
        }
    }

    protected void addNode(INavNode node) {
        synchronized (nodes) {
            nodes.add(node);
        }
    }

    protected void addNodes(List<INavNode> added) {
        synchronized (nodes) {
            nodes.addAll(added);
        }
    }

    protected void addNodesAndNotify(List<INavNode> added) {
        addNodes(added);
        fire(NavCollectionListener.NODES_ADDED, added);
    }

    protected void removeNodesAndNotify(List<INavNode> removed) {
        List<INavNode> copy = new ArrayList<INavNode>(removed);
        synchronized (nodes) {
            nodes.removeAll(copy);
        }
        fire(NavCollectionListener.NODES_REMOVED, copy);
    }

    protected void clear() {
        synchronized (nodes) {
            nodes.clear();
        }
    }

    protected void fireCollectionChanged() {
        fire(NavCollectionListener.COLLECTION_CHANGED, Collections.emptyList());
    }

    protected void fireCollectionColumnsChanged(List<INavTableColumnDescriptor> columns) {
        fire(NavCollectionListener.COLUMNS_CHANGED, columns);
    }

    /** The properties of nodes.get(i) that changed are properties.get(i). */
    protected void fireCollectionNodePropertiesChanged(List<INavNode> changed, List<List<INavProperty>> properties) {
        fire(NavCollectionListener.PROPERTIES_CHANGED, changed);
    }

    private void fire(String change, List<?> items) {
        changeCount++;
        for (NavCollectionListener listener : listeners) {
            listener.collectionChanged(this, change, items);
        }
    }

    /** The context the node tasks are asked for: the collection's root, none here. */
    protected List<INavNode> getTasksTargetContext() {
        return new ArrayList<INavNode>();
    }

    public void setTableColumnDescriptors(List<INavTableColumnDescriptor> columns, boolean notify) {
        if (notify) {
            fireCollectionColumnsChanged(columns);
        }
    }

    public List<INavTask> getTasks(INavCollectionSelection selection) throws NavException {
        return new ArrayList<INavTask>();
    }

    public List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException {
        return new ArrayList<INavTask>();
    }

    public void destroy() throws NavException {
        listeners.clear();
    }

    public void refresh() {
        fireCollectionChanged();
    }
}
