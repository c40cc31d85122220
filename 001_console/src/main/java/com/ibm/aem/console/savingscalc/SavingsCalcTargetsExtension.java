package com.ibm.aem.console.savingscalc;

import com.ibm.aem.console.util.Log;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Navigation model extension that provides the savings calculation targets collection.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2010 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class SavingsCalcTargetsExtension extends NavModelExtensionAdapter {

    /**
     * The only collection id this extension serves; getCollection returns null for any other id.
     */
    private static final String[] COLLECTION_IDS = new String[] {
        SavingsCalcTargetsCollection.ENERGY_SAVINGS_TARGETS_COLLECTION_ID};

    /**
     * Implementation of abstract method from INavModelExtension.
     * 
     * @return String[] contains the collection id 
     */
    public String[] getCollectionIds() {
        // Returns the shared static array itself, so a caller writing into it changes it for every
        // later call.
        return COLLECTION_IDS;
    }

    /**
     * Implementation of abstract method from INavModelExtension.
     * 
     * This returns a new SavingsCalcTargetsCollection if the collectionId
     * equals SavingsCalcTargetsCollection.ENERGY_SAVINGS_TARGETS_COLLECTION_ID.
     */
    public INavCollection getCollection(String collectionId, String[] parms)
    throws NavException {

    	Logger logger = Log.logger;
    	synchronized (logger) {
    	// The logger level is saved, forced to FINEST for the dump below, and put back after it.
    	Level l = logger.getLevel();
		logger.setLevel(Level.FINEST);
		
		/*this section of code logs the arguments passed in,
		 * this is mostly for debug purposes:
		 */
		
    	boolean debug=true;
    	
		// debug is always true, so the dump always runs and is also written to standard error.
		if (logger.getLevel().equals(Level.FINE) || debug){
			StringBuilder message = new StringBuilder();
			for (int i=0; i <100; i++)  {
				message.append("@");
			}
			message.append('\n');
			message.append("SavingsCalcTargetsExtension: getCollection Called!");
			message.append("\nThese are the params.");

			// Arrays.toString prints "null" when parms is null.
			message.append(Arrays.toString(parms));
			
			logger.log(Level.FINEST, message.toString());
			System.err.println(message.toString());
		}
		logger.setLevel(l);
    	}
		
       // A null collectionId throws here. Each matching call builds a new collection, which needs
       // a current JSF portlet request.
       if (collectionId.equals(SavingsCalcTargetsCollection.ENERGY_SAVINGS_TARGETS_COLLECTION_ID)) {
            return new SavingsCalcTargetsCollection();
        }
        //return null if passed collectionId is not handled
        return null;
    }
}
