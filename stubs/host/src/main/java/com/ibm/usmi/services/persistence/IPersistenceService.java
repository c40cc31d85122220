/*
 * Stand-in for the console host: the persistence service, an OSGi service that hands out named
 * storages that survive a restart.
 */
package com.ibm.usmi.services.persistence;

public interface IPersistenceService {

    IPersistentStorage getPersistentStorage(String name) throws PersistentStorageException;
}
