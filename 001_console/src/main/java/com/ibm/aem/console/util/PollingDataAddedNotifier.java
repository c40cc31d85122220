package com.ibm.aem.console.util;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.dbservice.PollingDataNotifier;
import com.ibm.aem.common.polling.AbstractDataCollection;

import java.util.Hashtable;
import java.util.List;

/*
 * Class PollingDataAddedNotifier implements the callback PollingDataNotifier.onNotify to be notified 
 * when new polling data was added to the database.
 * 
 * The received polling data is passed on to the given PollingDataHandlerI for specific processing.
 */
public class PollingDataAddedNotifier extends PollingDataNotifier 
{
	static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
	
	protected PollingDataHandlerI _pollingDataHandler = null;


	/**
	 * Constructor
	 * @param pollingDataHandler
	 */
	public PollingDataAddedNotifier(PollingDataHandlerI pollingDataHandler)
	{	
		super();

		// Every notification is forwarded to this handler, so it must be non-null.
		_pollingDataHandler = pollingDataHandler;
	}
	
	/**
	 * Constructor
	 * @param pollingDataHandler
	 */
	public PollingDataAddedNotifier(PollingDataHandlerI pollingDataHandler, GlobalSettingsAccess.PowerUnitType powerUnits, GlobalSettingsAccess.ThermalUnitType thermalUnits)
	{	
		// Power and thermal unit settings go to the base notifier, while the other constructor
		// passes none.
		super(powerUnits,thermalUnits);

		_pollingDataHandler = pollingDataHandler;
	}
	
	// Implement PollingDataNotifier.onNotify to be notified when new polling data was added.
	public void onNotify(Hashtable<Long,List<AbstractDataCollection>> pollingData) {

		// The table is handed on as received, with no filtering or copying here.
		_pollingDataHandler.processPollingData(pollingData);
	}
	
}
