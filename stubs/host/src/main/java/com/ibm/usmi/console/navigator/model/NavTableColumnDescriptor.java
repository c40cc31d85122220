/*
 * Stand-in for the console host: a column of a navigator table. Its byte form keeps the id, type,
 * sort settings and width; the label comes from the bundle given when it is rebuilt.
 */
package com.ibm.usmi.console.navigator.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Locale;

public class NavTableColumnDescriptor implements INavTableColumnDescriptor {

    private final String id;
    private final int type;
    private boolean sortable;
    private boolean sortAscending;
    private int sortPriority;
    private int width;
    private final ClassLoader loader;
    private final String bundle;
    private INavCollection collection;

    public NavTableColumnDescriptor(String id, int type, ClassLoader loader, String bundle) {
        this(id, type, true, true, 0, -1, loader, bundle);
    }

    /** A column with its sort settings and width in pixels (-1: natural width). */
    public NavTableColumnDescriptor(String id, int type, boolean sortable, boolean sortAscending,
            int sortPriority, int width, ClassLoader loader, String bundle) {
        this.id = id;
        this.type = type;
        this.sortable = sortable;
        this.sortAscending = sortAscending;
        this.sortPriority = sortPriority;
        this.width = width;
        this.loader = loader;
        this.bundle = bundle;
    }

    /** A column rebuilt from {@link #toByteArray()}. */
    public NavTableColumnDescriptor(byte[] bytes, ClassLoader loader, String bundle) {
        this.loader = loader;
        this.bundle = bundle;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            id = in.readUTF();
            type = in.readInt();
            sortable = in.readBoolean();
            sortAscending = in.readBoolean();
            sortPriority = in.readInt();
            width = in.readInt();
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a table column", e);
        }
    }

    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(id);
        out.writeInt(type);
        out.writeBoolean(sortable);
        out.writeBoolean(sortAscending);
        out.writeInt(sortPriority);
        out.writeInt(width);
        out.flush();
        return bytes.toByteArray();
    }

    public String getId() {
        return id;
    }

    public String getLabel(Locale locale) {
        return NavLocale.text(id, locale, loader, bundle);
    }

    public int getType() {
        return type;
    }

    public boolean isSortable() {
        return sortable;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    public void setSortAscending(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }

    public int getSortPriority() {
        return sortPriority;
    }

    public void setSortPriority(int sortPriority) {
        this.sortPriority = sortPriority;
    }

    public int getWidth() {
        return width;
    }

    public INavCollection getCollection() {
        return collection;
    }

    public void setCollection(INavCollection collection) {
        this.collection = collection;
    }

    /** By label in the current locale, then by id. */
    public int compareTo(INavTableColumnDescriptor other) {
        Locale locale = NavLocale.current();
        int order = String.valueOf(getLabel(locale)).compareToIgnoreCase(String.valueOf(other.getLabel(locale)));
        return order != 0 ? order : String.valueOf(id).compareTo(String.valueOf(other.getId()));
    }
}
