/*
 * Watches newly stored polling data and logs alert and resolution events when a polled value
 * crosses a configured threshold level. At construction it registers a PollingDataAddedNotifier
 * with the database service. It then reference-counts, in _pollingNotifierMoids, the moid of every
 * threshold whose isSet() is true, and resets that threshold's four band states to normal.
 * Incoming data arrives through processPollingData or dataAdded and is dropped unless its moid is
 * counted; checkThreshold then splits it into named attributes and fetches each attribute's
 * threshold list from AemThresholds. compareNumericValue keeps per-threshold state for the high
 * critical, high warning, low critical and low warning bands, so each crossing logs one event
 * through logThresholdEvent until the value comes back inside the band.
 */
package com.ibm.aem.console.monitor;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.event.EventConstants;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.event.EventDataDefaults;
import com.ibm.aem.common.event.EventDetail;
import com.ibm.aem.common.polling.ACPowerData;
import com.ibm.aem.common.polling.AbstractData.AbstractDataType;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.polling.CPUData;
import com.ibm.aem.common.polling.EnvironmentData;
import com.ibm.aem.common.polling.PowerCapData;
import com.ibm.aem.common.polling.PowerData;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.PowerUnitOutletGroup;
import com.ibm.aem.common.resource.Server;
import com.ibm.aem.common.resource.StorageDevice;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.console.util.PollingDataAddedNotifier;
import com.ibm.aem.console.util.PollingDataHandlerI;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.metric.ILiveDataThreshold;
import com.ibm.usmi.services.metric.ThresholdData;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

//--------------------------------------------------------------------------------------------
//
// AemThresholdWatcher
//
//--------------------------------------------------------------------------------------------
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2008, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")class AemThresholdWatcher
	implements PollingDataHandlerI
	{

	// member data --------------------------------------------------------------   
	private Map<Long, Integer> _pollingNotifierMoids;            // Monitored moids and the number of thresholds watching each
	
	/**
	 * Built around this watcher and registered with the database service in the constructor. Moids
	 * are added to it when their first threshold starts and removed when their last one stops,
	 * both times under the _pollingNotifierMoids lock and then this object's own lock.
	 */
	protected PollingDataAddedNotifier _dataNotifier;            // Listener attached to polling service database.
									                             
	/**
	 * Trigger state per band, keyed by threshold ID, holding THRESHOLD_NORMAL or
	 * THRESHOLD_TRIGGERED. startMonitoringForThreshold writes NORMAL into all four maps, and
	 * compareNumericValue reads and flips only the entry for the band it is evaluating. Each map
	 * is guarded by synchronizing on the map itself.
	 */
	private Map<String, Integer>       _thresholdStateHighCritical;
	/**
	 * High warning band state; the band is breached when the polled value is at or above the high
	 * warning level.
	 */
	private Map<String, Integer>       _thresholdStateHighWarning;
	/**
	 * Low critical band state; unlike the high bands, this band is breached when the polled value
	 * is at or below its level.
	 */
	private Map<String, Integer>       _thresholdStateLowCritical;
	/**
	 * Low warning band state, also breached at or below its level; it is the last band
	 * compareNumericValue evaluates.
	 */
	private Map<String, Integer>       _thresholdStateLowWarning;
	
	/**
	 * Database service used to register the notifier and to resolve the resource behind a moid for
	 * the sensor, server, storage and outlet-group readings. It also receives every finished
	 * threshold event from logThresholdEvent.
	 */
	private AemDBServiceI _AEMdB;  
	/**
	 * Source of threshold definitions: getAll() is read once at startup, and get(moid,
	 * attributeName) is called for each polled attribute. An empty list for an attribute means
	 * nothing is evaluated for it.
	 */
	private AemThresholds _aemThresholds;  // ThresholdPersistenceManager


	/**
	 * Used only as the initial value of the local state in compareNumericValue. The code here
	 * stores only NORMAL or TRIGGERED in the maps, so this value is never read back from them.
	 */
	private static final int THRESHOLD_STATE_UNKNOWN       = -1;   // The threshold has never been used to 
	                                                                    // determine state.
	private static final int THRESHOLD_NORMAL              = 0;

	/**
	 * Stored for a band once its alert event has been logged. While it stays set, further breaches
	 * return true without logging again, and the first in-range value logs the resolution event
	 * and restores NORMAL.
	 */
	private static final int THRESHOLD_TRIGGERED           = 1;

	/**
	 * Values used to place identifying threshold values in 
	 * EventDetails.
	 */
	protected static final String DETAIL_MONITOR_RESOURCE  = "MonitorResource"; //$NON-NLS-1$
	/**
	 * Together with DETAIL_MONITOR_RESOURCE, these name the five details logThresholdEvent
	 * attaches to every alert and resolution event. Each is paired with a value and a second label
	 * string in an EventDetail.
	 */
	protected static final String DETAIL_THRESHOLD_ID      = "ThresholdID"; //$NON-NLS-1$
	protected static final String DETAIL_THRESHOLD_PATH    = "ThresholdProgramPath"; //$NON-NLS-1$
	/**
	 * Holds the band level that was crossed or resolved, converted from a double with
	 * String.valueOf.
	 */
	protected static final String DETAIL_THRESHOLD_VALUE   = "ThresholdValue"; //$NON-NLS-1$
	/**
	 * Holds the polled float value at the moment the event was logged, for alert and resolution
	 * events alike.
	 */
	protected static final String DETAIL_CURRENT_VALUE     = "CurrentValue"; //$NON-NLS-1$

	// methods ------------------------------------------------------------------ 
	/**
	 * 
	 * Constructor
	 * 
	 * 
	 */
	public AemThresholdWatcher(AEMMetricProvider aemProvider)
		{
		// Entry and exit tracing is guarded so the logger calls cost nothing unless FINER is
		// enabled.
		if (Log.logger.isLoggable(Level.FINER))
			{
			Log.logger.entering(getClass().getName(), "AemThresholdWatcher() constructor");    //$NON-NLS-1$
			}
		// Keep track of the App management thresholds.
		_aemThresholds = aemProvider.getAemThresholds();
		
		// The database service is fetched first because the notifier must be registered on it in
		// the next steps.
		_AEMdB = AemConsoleActivator.getServices().getAemDBService();
		// Add a polling notification service.
		_dataNotifier = new PollingDataAddedNotifier(this);
		// Moids are added to this registered notifier later, by startMonitoringForThreshold, as
		// each moid gets its first threshold.
		_AEMdB.addPollingDataNotifier(_dataNotifier);
		
		// Create list of moids monitored for thresholds
		_pollingNotifierMoids  = new HashMap<Long, Integer>(); 
		
		// Init threshold state monitors.
		_thresholdStateHighCritical = new HashMap<String, Integer>();
		// The four band maps are kept separate so one threshold can be triggered in one band while
		// it is normal in another.
		_thresholdStateLowCritical  = new HashMap<String, Integer>();
		_thresholdStateHighWarning  = new HashMap<String, Integer>();
		_thresholdStateLowWarning   = new HashMap<String, Integer>();
		
		// Get the currently defined thresholds and start watching.
		startThresholdMonitors();
		// startThresholdMonitors has already run by this point, so every set threshold is counted
		// and has its band states initialized.
		if (Log.logger.isLoggable(Level.FINER))
			{
			Log.logger.exiting(getClass().getName(), "AemThresholdWatcher() constructor");    //$NON-NLS-1$
			}
		}   // AemThresholdWatcher()


	
	// methods ------------------------------------------------------------------ 
	/**
	 * 
	 * startThresholdMonitors
	 * 
	 * Initialize the threshold monitors after reading thresholds from persistent store.
	 * 
	 */
	private void startThresholdMonitors()
		{	
		// Called from the constructor only after all five maps exist, because
		// startMonitoringForThreshold writes into each of them.
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(getClass().getName(), "startThresholdMonitors");    //$NON-NLS-1$

		// An exception while reading or walking the list is logged at SEVERE and ends the scan.
		// Thresholds after the failing one are not started, but construction still completes.
		try
            {
            // walk through the thresholds already read from the persistent store
            if (Log.logger.isLoggable(Level.FINE))
            	{
            	Log.logger.log(Level.FINE, "walk through the thresholds already read from the persistent store"); //$NON-NLS-1$
            	}
            
            // Walk through all the thresholds and start monitoring if set
    		List<ILiveDataThreshold>  thresholdList = _aemThresholds.getAll();
    		
    		// The size is only logged; an empty list simply leaves no moid monitored.
    		if (Log.logger.isLoggable(Level.FINE))
    			Log.logger.log(Level.FINE, "listSize= " + thresholdList.size()); //$NON-NLS-1$

    		// Walk the list and start the monitoring for threshold set.
    		Iterator<ILiveDataThreshold> iterator = thresholdList.iterator();
    		while (iterator.hasNext())
    			{
    			ILiveDataThreshold threshold = iterator.next();
    			
    			// Thresholds that are not set are skipped here. They can still be started later
    			// through the public startMonitoringForThreshold(ILiveDataThreshold).
    			if (threshold.isSet())
    				startMonitoringForThreshold(threshold.getMOID(), threshold.getThresholdID());
    			}
			}
		catch(Exception e)
            {
			Log.logger.log(Level.SEVERE, "exception= " + e, e);    //$NON-NLS-1$
			}
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(getClass().getName(), "startThresholdMonitors");    //$NON-NLS-1$
		}

		

	
	
	/**
	 * Begin watching the specified moid for monitoring data related to the supplied thresholdID.
	 * @param moid
	 * @param thresholdID
	 */
	private void startMonitoringForThreshold(
			long       moid, 
			String     thresholdID)
		{	
		// This method does the reference counting that decides when the notifier registration for
		// a moid is added.
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(getClass().getName(), "startMonitoringForThreshold");    //$NON-NLS-1$

		// Zero means the moid has no running thresholds yet; that is also the value kept when the
		// map has no entry for it.
		int  monitorCount = 0;

		if (Log.logger.isLoggable(Level.FINE))
			Log.logger.log(Level.FINE, "start monitoring for " + thresholdID);				//$NON-NLS-1$

		// The count read, the notifier registration and the count update all happen under one
		// lock. Two thresholds starting on the same moid at the same moment therefore cannot both
		// see a count of zero and both register the moid.
		synchronized (_pollingNotifierMoids)
			{
			if ( _pollingNotifierMoids.containsKey(moid))
				{
				monitorCount = _pollingNotifierMoids.get(moid);
				}
			// Only the first threshold on a moid registers it with the notifier; later ones only
			// raise the count. Example: starting thresholds A and B on moid 42 gives counts 1 and
			// then 2, and addMoid(42) runs once.
			if (0 == monitorCount)
				{
				// start polling service notifier for the moid...
				if (Log.logger.isLoggable(Level.FINE))
					{
					Log.logger.log(Level.FINE, "register a data change listener for = " + thresholdID );	  //$NON-NLS-1$
					}
				// The notifier lock is taken inside the moid-map lock, the same nesting order that
				// stopMonitoringForThreshold uses.
				synchronized(_dataNotifier)
					{
					try
						{
						// If addMoid throws, the error is logged and the count is still
						// incremented below. isMonitored then returns true for the moid even
						// though the notifier registration did not succeed.
						_dataNotifier.addMoid(moid);
						}  
					catch (AEMException aemE)
						{
						Log.logger.log(Level.SEVERE, "exception= " + aemE, aemE);    //$NON-NLS-1$
						}
					}
				}
			// The count is incremented and stored whether or not the moid already had an entry, so
			// the map always holds the number of started thresholds.
			monitorCount++;
			_pollingNotifierMoids.put(moid, monitorCount);				
			}
		// Init this notifier for this threshold and clear previous status...
		synchronized(_thresholdStateHighCritical)
			{
			// Every band is reset to NORMAL. Restarting a threshold that was TRIGGERED therefore
			// clears it without logging a resolution event, and its next breach fires a new alert.
			_thresholdStateHighCritical.put(thresholdID,THRESHOLD_NORMAL);
			}
		synchronized(_thresholdStateLowCritical)
			{
			// These entries must exist before compareNumericValue runs for this threshold ID,
			// because it unboxes each band's stored value directly.
			_thresholdStateLowCritical.put(thresholdID,THRESHOLD_NORMAL);
			}
		synchronized(_thresholdStateHighWarning)   
			{
			_thresholdStateHighWarning.put(thresholdID,THRESHOLD_NORMAL);
			}
		synchronized(_thresholdStateLowWarning)  
			{
			_thresholdStateLowWarning.put(thresholdID,THRESHOLD_NORMAL);
			}
		if (Log.logger.isLoggable(Level.FINE))
			{
			// The logged count is the value after the increment, so the first threshold on a moid
			// shows 1.
			Log.logger.log(Level.FINE, "moid=" + moid + " has monitorCount=" + monitorCount); //$NON-NLS-1$ //$NON-NLS-2$
			}
		if (Log.logger.isLoggable(Level.FINER))
			{
			Log.logger.exiting(getClass().getName(), "startMonitoringForThreshold");    //$NON-NLS-1$
			}
		}   // startMonitoringForThreshold()
	
	

	// methods ------------------------------------------------------------------ 
	/**
	 * 
	 * stopMonitoringForThreshold
	 * 
	 * Stop watching the specified moid for monitoring data related to the supplied thresholdID.
	 * 
	 * @param moid
	 * @param thresholdID
	 * 
	 */
	private void stopMonitoringForThreshold(
			long       moid, 
			String     thresholdID)
		{	
		if (Log.logger.isLoggable(Level.FINER))
			{
			Log.logger.entering(getClass().getName(), "stopMonitoringForThreshold");    //$NON-NLS-1$
			}

		// Stays 0 when the moid has no entry, in which case the map and the notifier are left
		// untouched.
		int  monitorCount = 0;

		if (Log.logger.isLoggable(Level.FINE))
			{
			Log.logger.log(Level.FINE, "stop monitoring for " + thresholdID);			  //$NON-NLS-1$
			}

		// Uses the same lock as startMonitoringForThreshold, so increments and decrements on the
		// same moid do not interleave.
		synchronized (_pollingNotifierMoids)
			{
			if ( _pollingNotifierMoids.containsKey(moid))
				{
				monitorCount = _pollingNotifierMoids.get(moid);
				}

			// Stop the watch service if this is the last monitor against the moid.
			if (monitorCount > 0)
				{
				// Decrements first and then tests. Example: a count of 2 becomes 1 and is stored
				// back, keeping the moid registered; a count of 1 becomes 0, so both the map entry
				// and the notifier registration are removed.
				if (0 == --monitorCount)
					{
					// stop polling service notifier for the moid...
					_pollingNotifierMoids.remove(moid);
					// Lock order matches startMonitoringForThreshold: moid map first, then
					// notifier.
					synchronized(_dataNotifier)
						{
						// Once removed, isMonitored returns false for this moid, so dataAdded
						// drops any further data for it.
						_dataNotifier.removeMoid(moid);
						}
					}
				else
					_pollingNotifierMoids.put(moid, monitorCount);				  
				}
			}
		// The four band state entries for thresholdID are left in place here; a later start resets
		// them to NORMAL.
		if (Log.logger.isLoggable(Level.FINE))
			Log.logger.log(Level.FINE, "moid=" + moid + " has monitorCount=" + monitorCount); //$NON-NLS-1$ //$NON-NLS-2$
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(getClass().getName(), "stopMonitoringForThreshold");    //$NON-NLS-1$
		}	  // stopMonitoringForThreshold()
	

	// methods ------------------------------------------------------------------ 
	/**
	 * 
	 * startMonitoringForThreshold
	 * 
	 * A wrapper for internal startMonitoringForThreshold which simplifies the signature.
	 *  
	 * @param threshold
	 * 
	 */
	public void startMonitoringForThreshold(
			ILiveDataThreshold threshold)
		{
		// The moid and threshold ID are read from the threshold. No isSet or isActivated check is
		// made here, so the caller decides which thresholds to watch.
		startMonitoringForThreshold(threshold.getMOID(), threshold.getThresholdID());
		}
	
		
	
	// methods ------------------------------------------------------------------ 
	/**
	 * 
	 * stopMonitoringForThreshold
	 * 
	 * A wrapper for internal stopMonitoringForThreshold which simplifies the signature.
	 *  
	 * @param threshold
	 * 
	 */
	public void stopMonitoringForThreshold(
			ILiveDataThreshold threshold)
		{
		// Each call lowers the moid's count by one, so every start needs exactly one matching stop
		// before the moid is released from the notifier.
		stopMonitoringForThreshold(threshold.getMOID(),threshold.getThresholdID());
		}  

	
	
	
    // methods ------------------------------------------------------------------ 
	/**
	 * 
	 * processPollingData
	 * 
	 * Interface specified by PollingDataHandlerI
	 * 
	 * @param pollingData
	 * 
	 */
    public void processPollingData(Hashtable<Long, List<AbstractDataCollection>>  pollingData)
		{	
    	// For each collection that is supplied, process if it is on a monitored moid.
    	Enumeration moids = pollingData.keys();
    	// Each key is a moid and each value the list of collections polled for it. The key itself
    	// is not used to filter, because dataAdded reads the moid from each collection.
    	while (moids.hasMoreElements())
    		{
    		// The raw Enumeration yields Object, hence the cast to Long.
    		Long moid = (Long) moids.nextElement();
    		
    		// Each collection is handed to dataAdded, which catches its own exceptions, so a
    		// failure in one collection does not stop the rest from being processed.
    		List<AbstractDataCollection> pollingDataList = pollingData.get(moid);
    		
    		// Process each of these objects
    		for (int i = 0; i < pollingDataList.size(); i++)
    			{
    			// Pass them over to the same routine which processes individual data collections.
    			dataAdded(pollingDataList.get(i));
    			}
    		}
		}

	/**
	 * 
	 * dataAdded
	 * 
	 * Interface specified by PollingDataHandlerI
	 * Called from the polling data notifier when a database update occurs.
	 * 
	 * @param polledData
	 * 
	 */
	public void dataAdded(AbstractDataCollection polledData)
		{ 
		if (Log.logger.isLoggable(Level.FINER))
			{
			Log.logger.entering(getClass().getName(), "dataAdded");    //$NON-NLS-1$
			}

		if (Log.logger.isLoggable(Level.FINE))
			Log.logger.log(Level.FINE, "ThresholdWatcher.dataAdded: moid=" + polledData.getMoid()); //$NON-NLS-1$

		// The try covers the monitored check and the whole threshold evaluation, so any exception
		// is logged at SEVERE and the notifier's call returns normally.
		try
			{
			// does the moid of this data match one of the moids we are monitoring?
			long moid = polledData.getMoid();

			if (Log.logger.isLoggable(Level.FINE))
				{
				Log.logger.log(Level.FINE, "dataAdded-ThresholdWatcher ",  //$NON-NLS-1$
						                    " moid =" + moid + " polledData = " +  polledData);  //$NON-NLS-1$  //$NON-NLS-2$
				}

			// Check the threshold for this data if it matches a moid we are monitoring
			if (isMonitored(moid))
				{
				// checkThreshold reports whether any threshold fired, but that result is not used
				// here; events are already logged inside it.
				checkThreshold(polledData);
				}
			else
				{
				if (Log.logger.isLoggable(Level.FINE))
					Log.logger.log(Level.FINE, "dataAdded-ThresholdWatcher: ignore data as this moid is not monitored...");   //$NON-NLS-1$
				}
			}
		catch (Exception e)
			{
			Log.logger.log(Level.SEVERE, "dataAdded: exception= " + e, e);    //$NON-NLS-1$
			}

		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(getClass().getName(), "dataAdded");    //$NON-NLS-1$

		}


	
	// methods ------------------------------------------------------------------ 
	/**
	 * 
	 * checkThreshold
	 * 
	 * @param polledData
	 * 
	 * @return true if threshold triggered
	 * 
	 */
	public boolean checkThreshold(AbstractDataCollection polledData)
		{ 
		// Starts false and is OR-ed with the result of most attribute checks below. The method
		// returns true if any of those checked attributes newly triggered or is still triggered.
		boolean  thresholdReached = false;

		// Setup local variables
		Float  polledValue = null;
		// Every threshold lookup below pairs this moid with a fixed attribute name such as
		// inputPower or ambientTemp.
		long moid = polledData.getMoid();
		
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(getClass().getName(), "checkThreshold");    //$NON-NLS-1$

		// Each local holds one data block taken from the collection; a null block skips its whole
		// section.
		PowerData             inPD    = null;
		PowerData             outPD   = null;                
		ACPowerData           acInPD   = null;
		CPUData              cd       = null;
		PowerCapData                pcapData =null;
		EnvironmentData       td       = null;
		PowerData             dcInPD   = null;
	
        // Handle AC Input power data ...
        if (null != (acInPD= (ACPowerData )polledData.getData(AbstractDataType.TYPE_AC_POWER_DATA)))
            {
            // check averageExtInputPower data...
            polledValue = acInPD.getAvgPowerExternal();
            // A null reading means the attribute was not in this poll, so its thresholds are not
            // evaluated.
            if (null != polledValue) {
            // Each section repeats the same pattern: null check, list lookup by attribute name,
            // non-empty check, then evaluation.
            List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "averageExtInputPower"); //$NON-NLS-1$
            if (thresholdList.size() > 0)
            	 {
            	 if (Log.logger.isLoggable(Level.FINE))
            	 Log.logger.log(Level.FINE,"check threshold for averageExtInputPower");  //$NON-NLS-1$
            	 // The data type passed only labels the logged event; the float value is what is
            	 // compared against the band levels.
            	 thresholdReached |= checkThreshold(AbstractDataType.TYPE_AC_POWER_DATA,polledValue.floatValue(), thresholdList);
            	 }
            }
            // check AC input power ...
            polledValue = acInPD.getAvgPower();
            if (null != polledValue)
                {      
                // The same AC block feeds a second attribute, inputPowerAC, using getAvgPower
                // instead of the external average.
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "inputPowerAC"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for inputPowerAC");  //$NON-NLS-1$
                	thresholdReached |= checkThreshold(AbstractDataType.TYPE_AC_POWER_DATA,polledValue.floatValue(), thresholdList);
                	}
                }           
            }   
        
        // Handle the Thresholds for the 'usual suspect' power...
        if (null != (inPD = polledData.getInputData()))
            {
        	// check Avg Input power...
            polledValue = inPD.getAvgPower();
            // polledValue is shared by every section, and each section reassigns it before testing
            // it for null.
            if (null != polledValue)
                {
                // The generic input power block supplies four attributes: inputPower,
                // inputPowerMax, inputPowerMin and inputPowerAux.
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "inputPower"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for inputPower");  //$NON-NLS-1$
    				// Report as DC input if DC input data is present.
    				AbstractDataType inputType = 
    					(polledData.getData(AbstractDataType.TYPE_DC_POWER_DATA_IN) != null) ? 
    					AbstractDataType.TYPE_DC_POWER_DATA_IN :
    						AbstractDataType.TYPE_AC_POWER_DATA; 
    				// The type only labels the event: when the collection also carries DC input
    				// data the reading is reported as DC input, otherwise as AC power.
    				thresholdReached |= checkThreshold(inputType,polledValue.floatValue(), thresholdList);
                	}
                }      
            // check Max Input power...
            polledValue = inPD.getMaxPower();
            if (null != polledValue)
                {
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "inputPowerMax"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for inputPowerMax");  //$NON-NLS-1$
    				// Report as DC input if DC input data is present.
    				AbstractDataType inputType = 
    					(polledData.getData(AbstractDataType.TYPE_DC_POWER_DATA_IN) != null) ? 
    					AbstractDataType.TYPE_DC_POWER_DATA_IN :
    						AbstractDataType.TYPE_AC_POWER_DATA; 
    				// Max input power follows the same AC or DC labeling rule as the average.
    				thresholdReached |= checkThreshold(inputType,polledValue.floatValue(), thresholdList);
                	}
                }   
            // check Min Input power...
            polledValue = inPD.getMinPower();
            if (null != polledValue)
                {
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "inputPowerMin"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for inputPowerMin");  //$NON-NLS-1$
   				// Report as DC input if DC input data is present.
    				AbstractDataType inputType = 
    					(polledData.getData(AbstractDataType.TYPE_DC_POWER_DATA_IN) != null) ? 
    					AbstractDataType.TYPE_DC_POWER_DATA_IN :
    						AbstractDataType.TYPE_AC_POWER_DATA; 
    				// Min input power also takes the DC label whenever DC input data is present.
    				thresholdReached |= checkThreshold(inputType,polledValue.floatValue(), thresholdList);
                	}
                }  
            // Aux input power is checked under inputPowerAux and labeled by the same rule.
            polledValue = inPD.getAuxPower();
            if (null != polledValue)
                {
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "inputPowerAux"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for inputPowerAux");  //$NON-NLS-1$
   				// Report as DC input if DC input data is present.
    				AbstractDataType inputType = 
    					(polledData.getData(AbstractDataType.TYPE_DC_POWER_DATA_IN) != null) ? 
    					AbstractDataType.TYPE_DC_POWER_DATA_IN :
    						AbstractDataType.TYPE_AC_POWER_DATA; 
    				thresholdReached |= checkThreshold(inputType,polledValue.floatValue(), thresholdList);
                	}
                }    		
            	      
            // Special case where the value is obtained from the managed resource itself.
            EnergyManagedResource emr = _AEMdB.getBaseResource(moid, _AEMdB.getResourceType(moid), true);
            // This resource lookup runs only when input power data is present. Each resource type
            // below reads one extra value directly from the resource rather than from the polled
            // collection, and a null resource skips all of them.
            if (null != emr)
            	{
            	EnergyManagedResource.ResourceType emrType = emr.getType();
            	// Only physical sensors of the current type supply a value here; their last
            	// reading is checked under the current attribute.
            	if (EnergyManagedResource.ResourceType.SENSOR == emrType)
            		{
       				if (Log.logger.isLoggable(Level.FINE))
       					{
       					Log.logger.log(Level.FINE, "checkThreshold: found Sensor: check current data from emr...."); //$NON-NLS-1$
       					}

       				// The cast relies on a SENSOR resource type meaning the resource is a
       				// PhysicalSensor.
       				PhysicalSensor sensor = (PhysicalSensor) emr;
       				
       				if (sensor.getSensorType() == PhysicalSensor.SensorType.TYPE_CURRENT)
       					{
       					float currentValue = sensor.getLastValue();
       					// A last value of -1 is skipped; any other reading, including 0, is
       					// checked.
       					if ( -1 != currentValue)
       						{
	           				polledValue = (float) currentValue;
	           				if (Log.logger.isLoggable(Level.FINE))
	           					{
	           					Log.logger.log(Level.FINE, "checkThreshold: emrData current = "  + polledValue); //$NON-NLS-1$
	           					}
	           				if (null != polledValue)
	           					{
	           					List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "current"); //$NON-NLS-1$
	           					if (thresholdList.size() > 0)
	           						{  
	           	    				if (Log.logger.isLoggable(Level.FINE))
	           	    					Log.logger.log(Level.FINE,"check threshold for current");  //$NON-NLS-1$
	           						// The result is not OR-ed into thresholdReached, so a trigger
	           						// here logs its event but does not change this method's return
	           						// value.
	           						checkThreshold(AbstractDataType.TYPE_AC_POWER_DATA,polledValue.floatValue(), thresholdList);
	           						}
	           					}

       						}
       					}
       				}
            	// Rack and blade servers supply a processor power-cycle count, which is checked
            	// under powerCycles.
            	if ((EnergyManagedResource.ResourceType.RACK_SERVER == emrType) ||
            		(EnergyManagedResource.ResourceType.BLADE_SERVER == emrType))
            		{
       				if (Log.logger.isLoggable(Level.FINE))
       					Log.logger.log(Level.FINE,"checkThreshold: found RACK_SERVER/BLADE_SERVER, check number of power cycles data from emr....");  //$NON-NLS-1$

       				Server server = (Server) emr;
            		int numPowerCycles = server.getProcessorPowerCycleCount();
            		// A count of -1 skips the check; any other count is converted to float and
            		// compared.
            		if (-1 != numPowerCycles)
            			{
       					polledValue = (float) numPowerCycles;
       					if (Log.logger.isLoggable(Level.FINE))
       						{
       						Log.logger.log(Level.FINE,"checkThreshold: emrData num power cycles = " + polledValue);  //$NON-NLS-1$
       						}
       					if (null != polledValue)
       						{
       						List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "powerCycles"); //$NON-NLS-1$
       						if (thresholdList.size() > 0)
       							{  
       	       					if (Log.logger.isLoggable(Level.FINE))
       	       						Log.logger.log(Level.FINE,"checkThreshold: check threshold for num power cycles powerCycles");  //$NON-NLS-1$
       							// The polled data type is only used for reporting of a threshold triggered event.
       							checkThreshold(AbstractDataType.UNINITIALIZED_VALUE, polledValue.floatValue(), thresholdList);
       							}
       						}			       					
            			}     			
            		}
            	// Storage devices supply I/O operations per hour, checked under ioOperations. The
            	// result is not OR-ed into thresholdReached.
            	if (EnergyManagedResource.ResourceType.STORAGE_DEVICE == emrType)
            		{
       				if (Log.logger.isLoggable(Level.FINE))
       					Log.logger.log(Level.FINE,"checkThreshold: found STORAGE_DEVICE, " +  //$NON-NLS-1$
            						                 "check I/O operations per hour from emr...."); //$NON-NLS-1$

       				StorageDevice device = (StorageDevice) emr;
            		long ops = device.getOpsPerHr();
            		// A value of -1 skips the check. Converting the long to float can round large
            		// counts: 16,777,217 becomes 16,777,216.0.
            		if (-1 != ops)
            			{
       					polledValue = (float) ops;
       					if (Log.logger.isLoggable(Level.FINE))
       						Log.logger.log(Level.FINE,"checkThreshold: emrData I/O ops = " + polledValue); //$NON-NLS-1$
       					List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "ioOperations"); //$NON-NLS-1$
       					if (thresholdList.size() > 0)
       						{  
       						if (Log.logger.isLoggable(Level.FINE))
       	       					Log.logger.log(Level.FINE,"checkThreshold: check threshold for I/O ops per hour ioOperations");  //$NON-NLS-1$
       						// The polled data type is only used for reporting of a threshold triggered event.
       						checkThreshold(AbstractDataType.TYPE_AC_POWER_DATA, polledValue.floatValue(), thresholdList);
       						}
       					}			       				
            		}
            	}
            }
  
        // ...and Handle the Thresholds for the 'usual suspect' output power...
        if (null != (outPD = polledData.getOutputData()))
            {
			// The output section checks average, min, max and aux output power, and amperage
			// values for outlet groups.
			if (Log.logger.isLoggable(Level.FINER))
				Log.logger.entering(getClass().getName(), "checkThreshold - OUTPUT POWER");    //$NON-NLS-1$
           // check Avg power...
           polledValue = outPD.getAvgPower();
            // The resource type is needed for the outlet group checks below
            EnergyManagedResource emr = _AEMdB.getBaseResource(moid, _AEMdB.getResourceType(moid), true);
            // Defaults to UNKNOWN, so the outlet-group type test below is false when no resource
            // is found.
            EnergyManagedResource.ResourceType emrType = EnergyManagedResource.ResourceType.UNKNOWN;
            if (null != emr)
            	{
            	emrType = emr.getType();
            	}
            // The outlet-group amperage checks are nested inside this test, so they run only when
            // average output power is present.
            if (null != polledValue)
               {
               List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "outputPower"); //$NON-NLS-1$
               if (thresholdList.size() > 0)
                   {
       				if (Log.logger.isLoggable(Level.FINE))
       					Log.logger.log(Level.FINE,"check threshold for outputPower");  //$NON-NLS-1$
    				// Report as AC output if AC output data is present.
       				AbstractDataType outputType = 
       					(polledData.getData(AbstractDataType.TYPE_AC_POWER_DATA_OUT) != null) ? 
       					AbstractDataType.TYPE_AC_POWER_DATA_OUT :
       						AbstractDataType.TYPE_DC_POWER_DATA; 
       				// Output is labeled AC output when the collection carries AC output data,
       				// otherwise as DC power.
       				thresholdReached |= checkThreshold(outputType,polledValue.floatValue(), thresholdList);
                    }
               if (null != emr)
               	{
               	// Only IPDU outlet groups supply amperage readings from the resource.
               	if (EnergyManagedResource.ResourceType.IPDU_OUTLET_GROUP == emrType)
               		{
          				if (Log.logger.isLoggable(Level.FINE))
          					Log.logger.log(Level.FINE,"checkThreshold: found PDU_OUTLET_GROUP: check all data from emr...."); //$NON-NLS-1$

          				PowerUnitOutletGroup puog = (PowerUnitOutletGroup) emr;
               		int ampsUsed = puog.getAmperageUsed();
               		// A value of -1 means amperage used is unknown and skips the current check.
               		if (-1 != ampsUsed)
               			{
          					polledValue = (float) ampsUsed;
          					if (Log.logger.isLoggable(Level.FINE))
          						{
          						Log.logger.log(Level.FINE,"checkThreshold: emrData ampsUsed = "  + polledValue); //$NON-NLS-1$
          						}
          					if (null != polledValue)
          						{
          						// Reuses the outer thresholdList variable, which is no longer
          						// needed for outputPower at this point.
          						thresholdList = _aemThresholds.get(moid, "current"); //$NON-NLS-1$
          						if (thresholdList.size() > 0)
          							{  
          	       					if (Log.logger.isLoggable(Level.FINE))
          	       						Log.logger.log(Level.FINE,"check threshold for current");  //$NON-NLS-1$
          							// Like the other resource-derived checks, this result is not
          							// OR-ed into thresholdReached.
          							checkThreshold(AbstractDataType.TYPE_AC_POWER_DATA,polledValue.floatValue(), thresholdList);
          							}
          						}
               			}

               		// Capacity is read even when amps used is -1. The percentage below is computed
               		// only when both values are known and capacity is non-zero, which also rules
               		// out dividing by zero.
               		int ampCapacity = puog.getAmperageCapacity();
               		if ((-1 != ampsUsed) && (-1 != ampCapacity) && (0 != ampCapacity))
               			{
          					// Casting ampsUsed to float makes this a float division. Example: 12
          					// amps used of a 16 amp capacity gives 12 / 16 * 100 = 75.0, which is
          					// checked against amperageCapacity thresholds. Without the cast, the
          					// integer division would give 0.
          					polledValue = (float) ampsUsed / ampCapacity * 100;
          					if (Log.logger.isLoggable(Level.FINE))
          						{
          						Log.logger.log(Level.FINE,"checkThreshold: emrData ampCapacity(%) = " + polledValue);  //$NON-NLS-1$
          						}
          					if (null != polledValue)
          						{
          						thresholdList = _aemThresholds.get(moid, "amperageCapacity"); //$NON-NLS-1$
          						if (thresholdList.size() > 0)
          							{  
          	       					if (Log.logger.isLoggable(Level.FINE))
          	       						Log.logger.log(Level.FINE,"check threshold for amperageCapacity");  //$NON-NLS-1$
          							checkThreshold(AbstractDataType.TYPE_AC_POWER_DATA,polledValue.floatValue(), thresholdList);
          							}
          						}
               			}
               		}
               	}
               }
            // check Min power...
           polledValue = outPD.getMinPower();
           // Min output power uses the same AC-output or DC labeling as the average.
           if (null != polledValue)
               {
               List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "outputPowerMin"); //$NON-NLS-1$
               if (thresholdList.size() > 0)
                   {
       				if (Log.logger.isLoggable(Level.FINE))
       					Log.logger.log(Level.FINE,"check threshold for outputPowerMin");  //$NON-NLS-1$
       				// Report as AC output if AC output data is present.
       				AbstractDataType outputType = 
       					(polledData.getData(AbstractDataType.TYPE_AC_POWER_DATA_OUT) != null) ? 
       						AbstractDataType.TYPE_AC_POWER_DATA_OUT :
       						AbstractDataType.TYPE_DC_POWER_DATA; 
       				thresholdReached |= checkThreshold(outputType, polledValue.floatValue(), thresholdList);
                   }
               }
            // check Max power...
           polledValue = outPD.getMaxPower();
           // Max output power is checked under outputPowerMax with the same labeling.
           if (null != polledValue)
               {
               List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "outputPowerMax"); //$NON-NLS-1$
               if (thresholdList.size() > 0)
                   {
       				if (Log.logger.isLoggable(Level.FINE))
       					Log.logger.log(Level.FINE,"check threshold for outputPowerMax");  //$NON-NLS-1$
       				// Report as AC output if AC output data is present.
       				AbstractDataType outputType = 
       					(polledData.getData(AbstractDataType.TYPE_AC_POWER_DATA_OUT) != null) ? 
       						AbstractDataType.TYPE_AC_POWER_DATA_OUT :
       						AbstractDataType.TYPE_DC_POWER_DATA; 
     				thresholdReached |= checkThreshold(outputType, polledValue.floatValue(), thresholdList);
                   }
               }
        
           // check Aux power... 
           polledValue = outPD.getAuxPower();
           // Aux output power is checked under outputPowerAux with the same labeling.
           if (null != polledValue)
               {
               List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "outputPowerAux"); //$NON-NLS-1$
               if (thresholdList.size() > 0)
                   {
       				if (Log.logger.isLoggable(Level.FINE))
       					Log.logger.log(Level.FINE,"check threshold for outputPowerAux");  //$NON-NLS-1$
       				// Report as AC output if AC output data is present.
       				AbstractDataType outputType = 
       					(polledData.getData(AbstractDataType.TYPE_AC_POWER_DATA_OUT) != null) ? 
       						AbstractDataType.TYPE_AC_POWER_DATA_OUT :
       						AbstractDataType.TYPE_DC_POWER_DATA; 
       				thresholdReached |= checkThreshold(outputType, polledValue.floatValue(), thresholdList);
                   }
               }
            }
        
        
    	
        // Handle the Thresholds for temperature/humidity sensor data...
        if (null != (td = (EnvironmentData )polledData.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA)))
        	{
    		// check ambient...
        	polledValue = td.getAmbientTemp();
            // Each environment attribute is evaluated independently, so several environment
            // thresholds can fire on the same collection.
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "ambientTemp"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for ambientTemp");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	// check ambientMax...
        	polledValue = td.getAmbientTempMax();
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "ambientTempMax"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for ambientTempMax");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	} 
        	// check ambientMin...
        	polledValue = td.getAmbientTempMin();
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "ambientTempMin"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for ambientTempMin");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}   	
        	//check exhaust temp...
        	polledValue = td.getExhaustTemp();
            // Exhaust temperature and its max and min each have their own attribute name and
            // threshold list.
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "exhaustTemp"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for exhaustTemp");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}  
        	//check exhaust max temp...
        	polledValue = td.getExhaustTempMax();
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "exhaustTempMax"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for exhaustTempMax");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	//check exhaust min temp...
        	polledValue = td.getExhaustTempMin();
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "exhaustTempMin"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for exhaustTempMin");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	//check external temp...
        	polledValue = td.getAmbientTempExternal();
            // The external ambient reading is checked under externalTemp rather than a name
            // derived from its getter.
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "externalTemp"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for externalTemp");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	//check humidity...
            polledValue = td.getHumidityPercentage();
            // Humidity, its max and its external reading are percentages compared as plain floats.
            if (polledValue != null)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "humidity"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for humidity");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	//check max humidity...
            polledValue = td.getHumidityPercentageMax();
            if (polledValue != null)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "humidityMax"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for humidityMax");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	//check external humidity...
            polledValue = td.getHumidityPercentageExternal();
            if (polledValue != null)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "externalHumidity"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for externalHumidity");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	//check dewPoint...
            polledValue = td.getDewPoint();
            // Dew point readings follow the same pattern under dewPoint, dewPointMax and
            // externalDewPoint.
            if (polledValue != null)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "dewPoint"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for dewPoint");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	//check max dewPoint...
            polledValue = td.getDewPointMax();
            if (polledValue != null)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "dewPointMax"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for dewPointMax");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	//check external dewPoint...
            polledValue = td.getDewPointExternal();
            if (polledValue != null)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "externalDewPoint"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for externalDewPoint");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_ENVIRONMENT_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	}	
        
        // Handle the Thresholds for CPU data...
        if (null != (cd = (CPUData) polledData.getData(AbstractDataType.TYPE_CPU_DATA)))
        	{
    		// check effectiveCPU...
        	polledValue = cd.getEffectiveCpuSpeedInPercent().floatValue();
            if (null != polledValue)
            	{
                // CPU attributes are all labeled with the CPU data type when an event is logged.
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid,"effectiveCPU"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for effectiveCPU");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_CPU_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	// check actualCPUUtilization...
    		polledValue = cd.getActualCPUutilization();
            // Actual and latent utilization are separate attributes with separate threshold lists.
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "actualCPUUtilization"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for actualCPUUtilization");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_CPU_DATA,polledValue.floatValue(), thresholdList);
                	}
            	} 
    		// check latentCPUUtilization...
    		polledValue = cd.getLatentCPUutilization();
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "latentCPUUtilization"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for latentCPUUtilization");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_CPU_DATA,polledValue.floatValue(), thresholdList);
                	}
            	} 
    		//check averageCPU...
    		polledValue = cd.getAverageCPU();
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "averageCPU"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for averageCPU");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_CPU_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
    		//check nominalCPU..
    		polledValue = cd.getNominalCPU();
            // nominalCPU is the last CPU attribute checked.
            if (null != polledValue)
            	{
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "nominalCPU"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for nominalCPU");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_CPU_DATA,polledValue.floatValue(), thresholdList);
                	}
            	}
        	}	
		       
        // Handle the Thresholds for Power Capping data...
        pcapData = (PowerCapData )polledData.getData(AbstractDataType.TYPE_POWER_CAP_DATA);
        
        if (pcapData != null)
        	{
        	// Power cap values come back as Integers, so each one is null-checked before it is
        	// converted.
        	Integer pcapVal;
    		
        	//check pcap...
        	pcapVal = pcapData.getPCap();
            if (null != pcapVal)
            	{
            	// The cast unboxes the Integer and widens it to float, so a cap of 350 becomes
            	// 350.0; polledValue is unboxed again when passed to the float parameter.
            	polledValue = (float)pcapVal;
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid,"pcap"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for pcap");  //$NON-NLS-1$
    				// Power cap attributes are all labeled with the power cap data type.
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_POWER_CAP_DATA, polledValue, thresholdList);
                	}
            	}
        	
        	//check pcapMax...
        	pcapVal = pcapData.getPCapMax();
            if (null != pcapVal)
            	{
            	polledValue = (float)pcapVal;
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid,"pcapMax"); //$NON-NLS-1$
                
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					
    					Log.logger.log(Level.FINE,"check threshold for pcapMax");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_POWER_CAP_DATA, polledValue, thresholdList);
             	   }
            	}
        	
        	//check pcapMin...
        	pcapVal = pcapData.getPCapMin();
            if (null != pcapVal)
            	{
            	polledValue = (float)pcapVal;
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid,"pcapMin"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for pcapMin");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_POWER_CAP_DATA, polledValue, thresholdList);
               	   }
            	}
        	
        	//check pcap min soft...
        	pcapVal = pcapData.getPCapSoftMin();
            if (null != pcapVal)
            	{
            	polledValue = (float)pcapVal;
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid,"pcapSoftMin"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{ 
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for pcapSoftMin");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_POWER_CAP_DATA, polledValue, thresholdList);
                	}
            	}
        	}	 	
        
        // Now Handle DC Input POWER
        if (null != (dcInPD = (PowerData) polledData.getData(AbstractDataType.TYPE_DC_POWER_DATA_IN)))
            {
            // DC input average power is checked under its own attribute, inputPowerDC, in addition
            // to the inputPower checks above, which run whenever the collection's input data is
            // present.
            polledValue = dcInPD.getAvgPower();
            if (null != polledValue)
                {
                List<ILiveDataThreshold> thresholdList = _aemThresholds.get(moid, "inputPowerDC"); //$NON-NLS-1$
                if (thresholdList.size() > 0)
                	{
    				if (Log.logger.isLoggable(Level.FINE))
    					Log.logger.log(Level.FINE,"check threshold for inputPowerDC");  //$NON-NLS-1$
    				thresholdReached |= checkThreshold(AbstractDataType.TYPE_DC_POWER_DATA_IN,polledValue.floatValue(), thresholdList);
                	}
                }      
            	        	
            }   

		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(getClass().getName(), "checkThreshold");    //$NON-NLS-1$
		// True only if at least one of the OR-ed checks reported a triggered band.
		return thresholdReached;

		}   // checkThreshold

	
	// methods ------------------------------------------------------------------ 
	/**
	 * 
	 * checkThreshold
	 * 
	 * @param polledDataType  PolledData type constant from AbstractDataType.
	 * @param polledValue  The latest polled value.
	 * @param thresholdList  A list of threshold programs to evaluate.
	 * 
	 * @return true if threshold triggered
	 * 
	 */
	public boolean checkThreshold(
			AbstractDataType                    polledDataType,
			float                               polledValue,
			List<ILiveDataThreshold>            thresholdList) 
	    { 
		// True if at least one activated threshold in the list reports a triggered band.
		boolean	thresholdReached = false;
		// An exception from any threshold ends the loop; it is logged and the result gathered so
		// far is returned.
		try
			{
			// Loop through all threshold instances for this moid and attribute
			Iterator<ILiveDataThreshold> iterator = thresholdList.iterator();
			while (iterator.hasNext())
				{
				ILiveDataThreshold threshold = iterator.next();
				
				// Thresholds that are not activated are skipped, even though their moid is
				// monitored.
				if (threshold.isActivated())
					{
					// The moid passed on comes from the threshold itself. The results are OR-ed
					// without short-circuiting, so every activated threshold is evaluated even
					// after one has triggered.
					thresholdReached |= compareNumericValue(polledDataType, threshold.getMOID(), polledValue, threshold);
					}
				}
			}
		catch(Exception e)
		  {
		  Log.logger.log(Level.SEVERE, "exception= " + e, e);    //$NON-NLS-1$
		  }
		return (thresholdReached);
	  	}  // checkThreshold



	// methods ------------------------------------------------------------------ 
	/**
	 * 
	 * compareNumericValue
	 * 
	 * @return true if threshold triggered
	 * 
	 */
	public boolean  compareNumericValue (
			AbstractDataType                    polledDataType,
			long                                moid,
			float                               polledValue,
			ILiveDataThreshold                  threshold)
	    {
		// The threshold ID keys all four state maps. startMonitoringForThreshold must have stored
		// entries for it, because each band unboxes its entry with intValue(), and a missing entry
		// throws NullPointerException, which the list-level checkThreshold logs.
		String thresholdID = threshold.getThresholdID();
		int  currentThresholdState = THRESHOLD_STATE_UNKNOWN;
		
		// These lines log at INFO, so they appear on every evaluation whenever INFO is enabled.
		if (Log.logger.isLoggable(Level.INFO))
		    {
			Log.logger.log(Level.INFO, "compareNumericValue()" + " for moid=" + moid + " thresholdID=" + thresholdID); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
			Log.logger.log(Level.INFO, "polledValue=" + polledValue); //$NON-NLS-1$
		    }
		// Reused by each band, so when an event is logged it always holds the level of the band
		// being evaluated.
		double  thresholdValue = 0.0;
		
		// Bands are evaluated in the fixed order high critical, high warning, low critical, low
		// warning, and the first breached band returns true. Example: high critical 90, high
		// warning 80 and value 95 log the critical alert while the warning state stays NORMAL. If
		// the next value is 85, the critical resolution is logged, then the warning band finds
		// NORMAL and logs its own alert.
		ThresholdData thresholdData =  threshold.getThresholdData();
		
		// A band takes part only when the threshold data defines it.
		if (thresholdData.hasHighCritical())
			{
			thresholdValue = thresholdData.getHighCritical();
			if (Log.logger.isLoggable(Level.FINE))
				{
				Log.logger.log(Level.FINE, "thresholdData.getHighCritical()=" + thresholdValue); //$NON-NLS-1$
				}
			// get current state
			currentThresholdState = THRESHOLD_STATE_UNKNOWN;
			// The state is read under the map's lock and written later in a separate locked step.
			synchronized(_thresholdStateHighCritical)
				{
				currentThresholdState = 
						_thresholdStateHighCritical.get(thresholdID).intValue();
				}
	
				  // High bands use >=, so a value equal to the level counts as breached; the float
				  // is widened to double for the comparison. Example: a level of 90.0 and a value
				  // of 90.0 trigger the band.
				  if (polledValue >=thresholdValue)
					  {
					  // Normal to breached: log the alert, mark the band TRIGGERED, and return at
					  // once.
					  if (THRESHOLD_NORMAL == currentThresholdState)
					      {
					      if (Log.logger.isLoggable(Level.INFO))
					      	 {
							 Log.logger.log(Level.INFO, "fire THRESHOLD_TRIGGERED event for " +  //$NON-NLS-1$
								                         "HIGH CRITICAL for " + thresholdID); //$NON-NLS-1$
						     }
						  // Log an Event
						  String eventTextKey = "HIGH_CRITICAL_THRESHOLD_ALERT"; //$NON-NLS-1$
						  // The event is logged before the state is updated.
						  logThresholdEvent(eventTextKey, moid, threshold, thresholdValue, polledDataType, polledValue);
					      synchronized(_thresholdStateHighCritical)
					          {
					    	  // Update the state of the trigger.
					          _thresholdStateHighCritical.put(thresholdID,THRESHOLD_TRIGGERED);
					          }
					      // Returning here skips the warning and low bands for this value.
					      return true;
					  	  }                      
					  // Still breached: no new event is logged, but the threshold still counts as
					  // triggered for the caller.
					  if (THRESHOLD_TRIGGERED == currentThresholdState)
					  	  {
						  if (Log.logger.isLoggable(Level.INFO))
							  Log.logger.log(Level.INFO, "HIGH CRITICAL for " + thresholdID); //$NON-NLS-1$
						  return true;
					  	  }
					  }
				  else
					  {
					  // polledValue is in normal bounds - if we were triggered then log the resolution event.
					  if (THRESHOLD_TRIGGERED == currentThresholdState)
					  	  {
						  // Back in range after a trigger: log one resolution event carrying the
						  // same band level, then go on to evaluate the next band.
						  if (Log.logger.isLoggable(Level.INFO))
							  Log.logger.log(Level.INFO, "fire THRESHOLD_NORMAL event for " +  //$NON-NLS-1$
					                                     "HIGH CRITICAL for " + thresholdID); //$NON-NLS-1$
						  // Log an Event
						  String eventTextKey = "HIGH_CRITICAL_THRESHOLD_RESOLUTION"; //$NON-NLS-1$
						  logThresholdEvent(eventTextKey, moid, threshold, thresholdValue, polledDataType, polledValue);
						  // Reset the state in our threshold state map
						  synchronized(_thresholdStateHighCritical)
			  		      	  {
							  // Restoring NORMAL lets the next breach fire a fresh alert.
							  _thresholdStateHighCritical.put(thresholdID,THRESHOLD_NORMAL);
			  		      	  }
						  }
					  }
			}  // HIGH CRITICAL
	
		// Reached only when high critical is not defined or did not return; the same transition
		// rules apply here using the high warning level.
		if (thresholdData.hasHighWarning())
			{
			thresholdValue = thresholdData.getHighWarning();
			if (Log.logger.isLoggable(Level.FINE))
				{
				Log.logger.log(Level.FINE, "thresholdData.getHighWarning=" + thresholdValue); //$NON-NLS-1$
				}
			// get current state
			currentThresholdState = THRESHOLD_STATE_UNKNOWN;
			synchronized(_thresholdStateHighWarning)
				{
				currentThresholdState = 
						_thresholdStateHighWarning.get(thresholdID).intValue();
				}
	
				  // Uses >= as well, so a value equal to the warning level is breached.
				  if (polledValue >=thresholdValue)
					  {
					  if (THRESHOLD_NORMAL == currentThresholdState)
					      {
					      if (Log.logger.isLoggable(Level.INFO))
					      	 {
						     Log.logger.log(Level.INFO, "fire THRESHOLD_TRIGGERED event for " + //$NON-NLS-1$
					                                    "HIGH WARNING for " + thresholdID); //$NON-NLS-1$
						     }
						  // Log an Event
						  String eventTextKey = "HIGH_WARNING_THRESHOLD_ALERT"; //$NON-NLS-1$
						  logThresholdEvent(eventTextKey, moid, threshold, thresholdValue, polledDataType, polledValue);					          
					      synchronized(_thresholdStateHighWarning)
					          {
					          _thresholdStateHighWarning.put(thresholdID,THRESHOLD_TRIGGERED);
					          }
					      return true;
					  	  }                      
					  if (THRESHOLD_TRIGGERED == currentThresholdState)
					  	  {
						  if (Log.logger.isLoggable(Level.INFO))
							  Log.logger.log(Level.INFO, "HIGH WARNING for " + thresholdID); //$NON-NLS-1$
						  // Don't refire the event.
						  return true;
					  	  }
					  }
				  else
					  {
					  // polledValue is in normal bounds - if we were triggered then log the resolution event.
					  if (THRESHOLD_TRIGGERED == currentThresholdState)
					  	  {
						  if (Log.logger.isLoggable(Level.INFO))
							  Log.logger.log(Level.INFO, "fire THRESHOLD_NORMAL event for " +  //$NON-NLS-1$
					                                     "HIGH WARNING for " + thresholdID); //$NON-NLS-1$
						  // Log an Event
						  String eventTextKey = "HIGH_WARNING_THRESHOLD_RESOLUTION"; //$NON-NLS-1$
						  logThresholdEvent(eventTextKey, moid, threshold, thresholdValue, polledDataType, polledValue);
						  // Reset the state in our threshold state map
						  synchronized(_thresholdStateHighWarning)
			  		      	  {
							  _thresholdStateHighWarning.put(thresholdID,THRESHOLD_NORMAL);
			  		      	  }
						  }
					  }
			}  // HIGH WARNING 
	
		// Low bands reverse the comparison, so a value at or below the level is breached. Example:
		// a low critical level of 10.0 and a value of 10.0 trigger the band.
		if (thresholdData.hasLowCritical())
			{
			thresholdValue = thresholdData.getLowCritical();
			if (Log.logger.isLoggable(Level.FINE))
				{
				Log.logger.log(Level.FINE, "thresholdData.getLowCritical=" + thresholdValue); //$NON-NLS-1$
				}
			// get current state
			currentThresholdState = THRESHOLD_STATE_UNKNOWN;
			synchronized(_thresholdStateLowCritical)
				{
				currentThresholdState = 
						_thresholdStateLowCritical.get(thresholdID).intValue();
				}
	  
				  // The band's state decides whether an alert, a repeat, a resolution or nothing
				  // happens, exactly as in the high bands.
				  if (polledValue <=thresholdValue)
					  {
					  if (THRESHOLD_NORMAL == currentThresholdState)
					      {
					      if (Log.logger.isLoggable(Level.INFO))
					      	 {
						     Log.logger.log(Level.INFO, "fire THRESHOLD_TRIGGERED event for " +   //$NON-NLS-1$
					                                    "LOW CRITICAL for " + thresholdID); //$NON-NLS-1$
						     }
						  // Log an Event
						  String eventTextKey = "LOW_CRITICAL_THRESHOLD_ALERT"; //$NON-NLS-1$
						  logThresholdEvent(eventTextKey, moid, threshold, thresholdValue, polledDataType, polledValue);
					      synchronized(_thresholdStateLowCritical)
					          {
					          _thresholdStateLowCritical.put(thresholdID,THRESHOLD_TRIGGERED);
					          }
					      return true;
					  	  }                      
					  if (THRESHOLD_TRIGGERED == currentThresholdState)
					  	  {
						  if (Log.logger.isLoggable(Level.INFO))
							  Log.logger.log(Level.INFO, "LOW CRITICAL for " + thresholdID); //$NON-NLS-1$
						  return true;
					  	  }
					  }
				  else
					  {
					  // polledValue is in normal bounds - if we were triggered then log the resolution event.
					  if (THRESHOLD_TRIGGERED == currentThresholdState)
					  	  {
						  if (Log.logger.isLoggable(Level.INFO))
							  Log.logger.log(Level.INFO, "fire THRESHOLD_NORMAL event for " +  //$NON-NLS-1$
					                                     "LOW CRITICAL for " + thresholdID); //$NON-NLS-1$
						  // Log an Event
						  String eventTextKey = "LOW_CRITICAL_THRESHOLD_RESOLUTION"; //$NON-NLS-1$
						  logThresholdEvent(eventTextKey, moid, threshold, thresholdValue, polledDataType, polledValue);
						  // Reset the state in our threshold state map
						  synchronized(_thresholdStateLowCritical)
			  		      	  {
							  _thresholdStateLowCritical.put(thresholdID,THRESHOLD_NORMAL);
			  		      	  }
						  }
					  }
			}  // Low Critical
		
		// Reached only when no earlier band returned true.
		if (thresholdData.hasLowWarning())
			{
			thresholdValue = thresholdData.getLowWarning();
			if (Log.logger.isLoggable(Level.FINE))
				{
				Log.logger.log(Level.FINE, "thresholdData.getLowWarning=" + thresholdValue); //$NON-NLS-1$
				}
			// get current state
			currentThresholdState = THRESHOLD_STATE_UNKNOWN;
			synchronized(_thresholdStateLowWarning)
				{
				currentThresholdState = 
						_thresholdStateLowWarning.get(thresholdID).intValue();
				}
	
				  // Uses <=, the same as low critical.
				  if (polledValue <=thresholdValue)
					  {
					  if (THRESHOLD_NORMAL == currentThresholdState)
					      {
					      if (Log.logger.isLoggable(Level.INFO))
					      	 {
						     Log.logger.log(Level.INFO, "fire THRESHOLD_TRIGGERED event for " +   //$NON-NLS-1$
					                                    "LOW WARNING for " + thresholdID); //$NON-NLS-1$
						     }
						  // Log an Event
						  String eventTextKey = "LOW_WARNING_THRESHOLD_ALERT"; //$NON-NLS-1$
						  logThresholdEvent(eventTextKey, moid, threshold, thresholdValue, polledDataType, polledValue);
					      synchronized(_thresholdStateLowWarning)
					          {
					          _thresholdStateLowWarning.put(thresholdID,THRESHOLD_TRIGGERED);
					          }
					      return true;
					  	  }                      
					  if (THRESHOLD_TRIGGERED == currentThresholdState)
					  	  {
						  if (Log.logger.isLoggable(Level.INFO))
							  Log.logger.log(Level.INFO, "LOW WARNING for " + thresholdID); //$NON-NLS-1$
						  return true;
					  	  }
					  }
				  else
					  {
					  // polledValue is in normal bounds - if we were triggered then log the resolution event.
					  if (THRESHOLD_TRIGGERED == currentThresholdState)
					  	  {
						  if (Log.logger.isLoggable(Level.INFO))
							  Log.logger.log(Level.INFO, "fire THRESHOLD_NORMAL event for " +  //$NON-NLS-1$
					                                     "LOW WARNING for " + thresholdID); //$NON-NLS-1$
						  // Log an Event
						  String eventTextKey = "LOW_WARNING_THRESHOLD_RESOLUTION"; //$NON-NLS-1$
						  logThresholdEvent(eventTextKey, moid, threshold, thresholdValue, polledDataType, polledValue);
						  // Reset the state in our threshold state map
						  synchronized(_thresholdStateLowWarning)
			  		      	  {
							  _thresholdStateLowWarning.put(thresholdID,THRESHOLD_NORMAL);
			  		      	  }
						  }
					  }
			}  // Low Warning	  	
		
		// Reached when no band is breached; resolutions logged above still end here and return
		// false.
		return false;   // No threshold triggered.
		}
	

	
	
	/**
	 * is this moid in our monitored list?
	 * @param moid
	 * @returns true if monitored.
	 */
	public boolean isMonitored(long moid)
	    {
		 // does the moid of this update match one of the moids we are monitoring?
		 synchronized (_pollingNotifierMoids)
			 {
			 // Membership means at least one started threshold remains on the moid, because
			 // stopMonitoringForThreshold removes the entry when the count reaches zero.
			 if (_pollingNotifierMoids.containsKey(moid))
				 return true;
			 else
				 return false;  
			 }
		}

	  

    
    // methods ------------------------------------------------------------------ 
   /**
	* 
	* logThresholdEvent
	* 
	* Used internally by compareNumericValue to consolidate the logging of threshold events.
	*/
   public void logThresholdEvent (
		   String                              eventTextKey, 
		   long                                moid,
		   ILiveDataThreshold                  threshold, 
		   double                              thresholdValue,
		   AbstractDataType                    polledDataType,
		   float                               currentValue
	       )
		{
		// The event text key selects a predefined event from EventDataDefaults. Alerts and
		// resolutions differ only in this key and share every field set below.
		EventData eventData = EventDataDefaults.getEventData(eventTextKey);
		eventData.setMoid(moid);

		// Carries the data type the caller chose, which for power readings depends on whether AC
		// or DC data blocks were present in the collection.
		eventData.setPollingType(polledDataType);
		
		// The substitution values are the threshold description followed by the managed element
		// name for the moid, in that order.
		eventData.setTextSubstitutionVariables(
			new String[] {
				 threshold.getDescription(),
				 ConsoleUtils.getManageableElementName(moid)
				 });
		eventData.setComponentType("Monitors"); //$NON-NLS-1$
		eventData.setComponentCategory(EventConstants.CATEGORY_AEM);
		// The threshold's program path serves as the condition type and is also attached below as
		// the THRESHOLD detail.
		eventData.setConditionType(threshold.getProgramPath());
 
		/**
		 * Create additional event details
		 */
		eventData.addEventDetail(
				new EventDetail(
					DETAIL_MONITOR_RESOURCE, 
					"true", //$NON-NLS-1$
					"MONITOR_RESOURCE")); //$NON-NLS-1$
		// The threshold ID detail lets an event be matched back to the threshold that raised it.
		eventData.addEventDetail(
				new EventDetail(DETAIL_THRESHOLD_ID, 
						        threshold.getThresholdID(),
						        "THRESHOLD_ID")); //$NON-NLS-1$
		eventData.addEventDetail(
				new EventDetail(DETAIL_THRESHOLD_PATH, 
						        threshold.getProgramPath(),
						        "THRESHOLD")); //$NON-NLS-1$ 

		// String.valueOf on the double gives text such as 90.0.
		eventData.addEventDetail(
				new EventDetail(DETAIL_THRESHOLD_VALUE, 
						        String.valueOf(thresholdValue), 
						        "THRESHOLD_VALUE")); //$NON-NLS-1$
		// The polled float is written with String.valueOf(float), so 75.0f appears as 75.0. The
		// finished event is then handed to the database service, which sends it to its listeners.
		eventData.addEventDetail(
				new EventDetail(DETAIL_CURRENT_VALUE, 
						        String.valueOf(currentValue), 
						        "CURRENT_VALUE")); //$NON-NLS-1$
		// Log the event - send it to listeners
		_AEMdB.addEventData(eventData);
		}

   
  
}
