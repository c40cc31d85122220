/*
 * Stand-in for the console host: a column of a navigator table, labelled by the bundle text of
 * its id. Columns order by label.
 */
package com.ibm.usmi.console.navigator.model;

import java.io.IOException;
import java.util.Locale;

public interface INavTableColumnDescriptor extends Comparable<INavTableColumnDescriptor> {

    /** The column id, also the id of the node properties shown in it. */
    String getId();

    String getLabel(Locale locale);

    int getType();

    int getSortPriority();

    void setSortPriority(int priority);

    boolean isSortAscending();

    void setSortAscending(boolean ascending);

    void setCollection(INavCollection collection);

    /** The byte form the collection's INavTableColumnConstructor rebuilds the column from. */
    byte[] toByteArray() throws IOException;
}
