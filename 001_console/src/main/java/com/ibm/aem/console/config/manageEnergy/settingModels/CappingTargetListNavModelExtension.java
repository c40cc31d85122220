package com.ibm.aem.console.config.manageEnergy.settingModels;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Navigator model extension object used for power capping server list page.
 * </p>
 * 
 */

public class CappingTargetListNavModelExtension extends NavModelExtensionAdapter {
    static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";

    ////////////////////
    // Class Constants
    ////////////////////
    
    // construct a list of collection id


    private static final String[] COLLECTION_IDS = {   CappingTargetListCollection.CAPPING_TARGET_LIST_COLLECTION_ID };
    /**
     * COLLECTION_IDS must list every id that getCollection accepts.
     */
    private static final Logger logger = Logger.getLogger("com.ibm.aem.console.config.manageEnergy.settingModels");

    //////////////
    // Construct
    //////////////

    public CappingTargetListNavModelExtension() {
        if (logger.isLoggable(Level.FINEST)) logger.finest("CappingTargetListNavModelExtension instance was constructed");
    }

    ///////////////
    // Extension
    ///////////////

    /**
     * Return list of valid collection ids for this extension.
     */
    public String[] getCollectionIds() {
        // Returns the shared static array itself, so a caller changing it changes it for every
        // later call.
        return COLLECTION_IDS;
    }

    /**
     * Collection id specifies a unique collection to be created by this extension.
     * In this case only the CappingTargetListCollection is expected.
     */
    public INavCollection getCollection(String collectionId, String[] parms) throws NavException {
        // An unrecognized id yields null rather than a NavException.
        INavCollection collection = null;

        if (CappingTargetListCollection.CAPPING_TARGET_LIST_COLLECTION_ID.equals(collectionId)) {
            if (logger.isLoggable(Level.FINER)) {
                logger.finer("CappingTargetListNavModeExtension received an recognized collection id: " + collectionId);
            }
            // Each call builds a new collection, which reloads the resources and re-registers
            // itself in the session, replacing any earlier one with the same key.
            collection = new CappingTargetListCollection();
        }
        else {
            if (logger.isLoggable(Level.FINER)) {
                logger.finer("CappingTargetListNavModeExtension received an unrecognized collection id: " + collectionId);
            }
        }
        return collection;
    }
}
