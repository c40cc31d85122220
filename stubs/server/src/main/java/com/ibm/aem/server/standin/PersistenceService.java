/*
 * Stand-in for the energy-management server's host: the persistence service. Each named storage is a
 * folder under the data folder (a setting), each key a file, so what is written survives a restart.
 */
package com.ibm.aem.server.standin;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ibm.usmi.services.persistence.IPersistenceService;
import com.ibm.usmi.services.persistence.IPersistentStorage;
import com.ibm.usmi.services.persistence.PersistentStorageException;

public class PersistenceService implements IPersistenceService {

    private final File folder;

    public PersistenceService(File folder) {
        this.folder = folder;
    }

    public IPersistentStorage getPersistentStorage(String name) throws PersistentStorageException {
        return new Storage(new File(folder, encode(name)));
    }

    static String encode(String text) throws PersistentStorageException {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("*", "%2A");
        } catch (UnsupportedEncodingException e) {
            throw new PersistentStorageException(text, e);
        }
    }

    static String decode(String text) throws PersistentStorageException {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new PersistentStorageException(text, e);
        }
    }

    /** One named storage: a folder of key files. */
    private static class Storage implements IPersistentStorage {

        private final File dir;

        Storage(File dir) {
            this.dir = dir;
        }

        public void open() throws PersistentStorageException {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new PersistentStorageException("cannot create " + dir.getName());
            }
        }

        public void close() {
        }

        public Iterator<String> keySet() throws PersistentStorageException {
            List<String> keys = new ArrayList<String>();
            String[] names = dir.list();
            if (names != null) {
                for (String name : names) {
                    keys.add(decode(name));
                }
            }
            return keys.iterator();
        }

        public byte[] readData(String key) throws PersistentStorageException {
            File file = new File(dir, encode(key));
            if (!file.isFile()) {
                return null;
            }
            try {
                return Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                throw new PersistentStorageException(key, e);
            }
        }

        public void writeData(String key, byte[] data) throws PersistentStorageException {
            open();
            try {
                Files.write(new File(dir, encode(key)).toPath(), data);
            } catch (IOException e) {
                throw new PersistentStorageException(key, e);
            }
        }

        public void deleteData(String key) throws PersistentStorageException {
            File file = new File(dir, encode(key));
            if (file.exists() && !file.delete()) {
                throw new PersistentStorageException("cannot delete " + key);
            }
        }
    }
}
