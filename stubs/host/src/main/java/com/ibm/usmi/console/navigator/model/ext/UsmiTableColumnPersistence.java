/*
 * Stand-in for the console host: keeps the columns chosen for navigator tables, per key, for the
 * life of the program.
 */
package com.ibm.usmi.console.navigator.model.ext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;

public final class UsmiTableColumnPersistence {

    private static final UsmiTableColumnPersistence INSTANCE = new UsmiTableColumnPersistence();

    private final Map<String, List<byte[]>> saved = new ConcurrentHashMap<String, List<byte[]>>();

    private UsmiTableColumnPersistence() {
    }

    public static UsmiTableColumnPersistence getInstance() {
        return INSTANCE;
    }

    /** The columns saved under the key, rebuilt by the constructor; null when none are saved. */
    public List<INavTableColumnDescriptor> getTableColumnDescriptors(String key, INavTableColumnConstructor constructor) {
        List<byte[]> columns = saved.get(key);
        if (columns == null) {
            return null;
        }
        List<INavTableColumnDescriptor> rebuilt = new ArrayList<INavTableColumnDescriptor>();
        for (byte[] column : columns) {
            rebuilt.add(constructor.newTableColumnDescriptor(column));
        }
        return rebuilt;
    }

    /** Saves the columns under the key; null forgets them. */
    public void setTableColumnDescriptors(String key, List<INavTableColumnDescriptor> columns) {
        if (columns == null) {
            saved.remove(key);
            return;
        }
        List<byte[]> bytes = new ArrayList<byte[]>();
        try {
            for (INavTableColumnDescriptor column : columns) {
                bytes.add(column.toByteArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Column not saved", e);
        }
        saved.put(key, bytes);
    }
}
