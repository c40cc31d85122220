/*
 * Stand-in for the console host: a named, durable store of key to bytes.
 */
package com.ibm.usmi.services.persistence;

import java.util.Iterator;

public interface IPersistentStorage {

    void open() throws PersistentStorageException;

    void close() throws PersistentStorageException;

    Iterator<String> keySet() throws PersistentStorageException;

    byte[] readData(String key) throws PersistentStorageException;

    void writeData(String key, byte[] data) throws PersistentStorageException;

    void deleteData(String key) throws PersistentStorageException;
}
