package com.ibm.aem.console.util;

import com.ibm.aem.common.polling.AbstractDataCollection;

import java.util.Hashtable;
import java.util.List;

/*
 * Interface PollingDataHandlerI
 * Processes polling data passed on by PollingDataAddedNotifier.
 */
public interface PollingDataHandlerI 
{

	static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
	
	/**
	 * Called from PollingDataAddedNotifier.onNotify with the table it receives, holding lists of
	 * data collections keyed by Long.
	 */
	public void processPollingData(Hashtable<Long, List<AbstractDataCollection>> pollingData);

}
