package com.ibm.aem.console.navigator.proptab;

import java.util.Hashtable;

/**
 * 
 * Interface to be implemented by property change
 * handlers.
 * 
 */
public interface PropertyChangeHandlerI {
	
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";
	/**
	 * Called with the changed properties keyed by string.
	 */
	public void propsChanged(Hashtable<String, Object> props);
	

}
