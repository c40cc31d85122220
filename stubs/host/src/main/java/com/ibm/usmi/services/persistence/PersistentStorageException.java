/*
 * Stand-in for the console host: a failure of the persistence service.
 */
package com.ibm.usmi.services.persistence;

public class PersistentStorageException extends Exception {

    private static final long serialVersionUID = 1L;

    public PersistentStorageException(String message) {
        super(message);
    }

    public PersistentStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
