/*
 * Stand-in for the console host: a navigator collection, the nodes and columns of a navigator
 * table.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

import com.ibm.usmi.console.host.NavCollectionListener;

public interface INavCollection {

    String getLabel();

    /** A copy of the nodes. */
    List<INavNode> getAllNodes();

    List<INavTableColumnDescriptor> getTableColumnDescriptors();

    List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors();

    List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors();

    void setTableColumnDescriptors(List<INavTableColumnDescriptor> columns, boolean notify);

    /** The tasks on the selected nodes. */
    List<INavTask> getTasks(INavCollectionSelection selection) throws NavException;

    /** The tasks on the collection. */
    List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException;

    void destroy() throws NavException;

    void refresh();

    void addListener(NavCollectionListener listener);

    void removeListener(NavCollectionListener listener);
}
