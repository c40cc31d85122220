package com.ibm.aem.console.trend;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.console.chart.model.AemChartData;
import com.ibm.aem.console.chart.model.AemChartDataPoint;
import com.ibm.aem.console.chart.model.AemChartDescriptor;
import com.ibm.aem.console.chart.table.AemChartDataNavCollection;
import com.ibm.aem.console.chart.table.AemChartDataRow;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.console.util.PollingDataAddedNotifier;
import com.ibm.aem.console.util.PollingDataHandlerI;
import com.ibm.aem.console.util.TimeUtils;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.chart.data.IChartData;
import com.ibm.usmi.console.chart.data.IChartDataListener;
import com.ibm.usmi.console.chart.data.IChartDataPoint;
import com.ibm.usmi.console.chart.data.ITimeBasedChartDataPoint;
import com.ibm.usmi.console.navigator.model.INavProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * This abstract class extends the AemChartDescriptor and provides the basic classes needed by
 * the polling thread.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2008, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public abstract class AemTrendChartDescriptor
extends AemChartDescriptor
implements PollingDataHandlerI{

    protected String _title;                            // title of this chart
    protected long _moid;
    /**
     * 0 means a fixed start and stop; any other value is a moving window.
     */
    protected int _timeInterval = 1;                    // time to chart
    protected long _startTimeMillis = -1L;              // start time for chart
    protected long _stopTimeMillis = -1L;               // stop time for chart
    protected AemDBServiceI _aemDB;                     // Access to Database  
    protected Locale _locale;
    protected boolean _showCriticalEvents = true;
    protected boolean _showWarningEvents = true;
    protected boolean _showInfoEvents = true;
    protected AemChartData _criticalEvents;                   // plot data for critical events
    protected AemChartData _warningEvents;                   // plot data for warning events
    protected AemChartData _infoEvents;                   // plot data for info events            
    protected boolean _isGroupResource = false;           // true if group resource  
    /** List of chart data rows.*/
    protected List<AemChartDataRow> _chartRows;
    
    /** Object to control notification of new data availability. */
    protected PollingDataAddedNotifier _dataNotifier = null;

    protected GlobalSettingsAccess.PowerUnitType _powerUnits = null;

    protected GlobalSettingsAccess.ThermalUnitType _thermalUnits = null;

    /** Call back to refresh the table of data values */
    protected AemChartDataNavCollection _navCollection = null;
    
    List<IChartData> _chartData = new ArrayList<IChartData>();
    
	protected String _imagePath = null;
     
    /**
     * Sentinel for no polled value; it also marks a polled value to be looked up from the chart.
     */
    private static final float NO_POLLED_VALUE = -1.0f;
    
    /**
     * Constructor
     * @param aemDB interface to database for data.
     * @param locale Locale to use.
     * @param imagePath Path from which to load the images.
     */
    public AemTrendChartDescriptor(AemDBServiceI aemDB,
    		Locale locale,
    		String imagePath)
    {
    	super(locale);
        _aemDB = aemDB;
        _imagePath = imagePath;  
        
        _chartRows = new ArrayList<AemChartDataRow>();
                
        _criticalEvents = createChartData(AemChartData.DataType.CRITICAL_EVENTS, 
        		"CRITICAL_EVENTS_OPT", AemChartData.RED);
        
        _chartData.add(_criticalEvents);
             
        _warningEvents = createChartData(AemChartData.DataType.WARNING_EVENTS, 
        		"WARNING_EVENTS_OPT", AemChartData.YELLOW);
                
        _chartData.add(_warningEvents);
        
        _infoEvents = createChartData(AemChartData.DataType.INFO_EVENTS, 
        		"INFO_EVENTS_OPT", AemChartData.MEDIUM_BLUE);
        
       _chartData.add(_infoEvents);
    }
    
 
    protected AemChartData createChartData(AemChartData.DataType dataType, 
    		String labelId, 
    		int[] color) {
        AemChartData chartData = new AemChartData(dataType); 
        chartData.setLabel(AemStringFetcher.getString(labelId, this.getLocale(), new Object[]{}));
        chartData.setColor(color);      
        
        return chartData;
    }
    
    /*
     * @see com.ibm.aem.console.chart.model.AemChartDescriptor#destroy()
     */
    public void destroy() {
        // This clears the list of series, not their points. The event fields still refer to the
        // series.
        synchronized(this) {
            stopPollingNotification();
            this.getChartData().clear();            
        } 
    }
    
    /**
     * Initialize table.
     * @param discardColumns Discard table columns from previous sessions. 
     * This is used when a different set of resources is displayed.
     */
    protected void clearData(boolean discardColumns)
    {
        IChartData chartData = null;
        AemChartData aemChartData = null;
        for (int i = 0; i < _chartData.size(); i++) {
            chartData = _chartData.get(i);            
            // Every series in _chartData must be an AemChartData or this cast throws.
            aemChartData = (AemChartData)chartData;
            aemChartData.removeAllData(); 
            // Seeding the end of the last poll with the window start means a first poll that
            // begins exactly there records no gap. A first poll that begins later records a gap
            // from the window start.
            aemChartData.setEndOfLastPoll(getStartTimeMillis());
        }
        AemChartDataNavCollection dataTable = getNavCollection();
        if(dataTable != null){ 
        	dataTable.resetTable(discardColumns);
        }
        _chartRows.clear(); 
       
        _powerUnits = null;
        _thermalUnits = null;
    }
    
    /**
     * Remove data for any events or polled values that occured before the 
     * start time. Note events and polled values that occured after the stop 
     * time are not removed since they may occur before the new stop time. This
     * includes start times greater than stop times. In this case, it is possible for
     * all events to be removed. 
     */
    protected void removeOldData()
    {
    	for (int i = 0; i < _chartData.size(); i++) {
    		AemChartData chartData = (AemChartData)_chartData.get(i);
    		chartData.removeOldData(getStartTimeMillis());
    	}
        boolean done = false;
        while(!done){
        	if(_chartRows.size() == 0){
        		done = true;
        	} else {
        		AemChartDataRow chartRow = _chartRows.get(0);
	            // Every row must carry a START_TIME property holding a Date, or these casts throw.
	            INavProperty startTimeProp = chartRow.getProperties().get(AemChartDataRow.COLUMN_START_TIME);
	            long startTime = ((Date)startTimeProp.getValue()).getTime();
	            // Rows are trimmed only from the front and trimming stops at the first row in
	            // range. This relies on _chartRows being in ascending start time, so an older row
	            // behind a newer one survives.
	            if(startTime < getStartTimeMillis()){
	            	// remove row
	            	_chartRows.remove(0);
	            } else {
	            	done = true;
	            }
        	}
        }
    }
    
    /**
     * Start monitoring the database for new data. Any notification already
     * running is stopped first.
     * @param powerUnits Units used to display power measurement, or null.
     * @param thermalUnits Units used to display thermal measurement. Only used
     * when powerUnits is set.
     * @throws AEMException 
     */
    protected void startPollingNotification(GlobalSettingsAccess.PowerUnitType powerUnits, 
			GlobalSettingsAccess.ThermalUnitType thermalUnits)
		throws AEMException {
        // Stopping first keeps at most one notifier per descriptor registered with the database.
        stopPollingNotification();
        // Thermal units are passed only together with power units.
        if(powerUnits == null){
        	_dataNotifier = new PollingDataAddedNotifier(this);
        } else {
        	_dataNotifier = new PollingDataAddedNotifier(this, powerUnits, thermalUnits);
        }
        _aemDB.addPollingDataNotifier(_dataNotifier);
        _dataNotifier.addMoid(getMoid());
    }

    /**
     * Stop monitoring the database for new data.
     */
	public void stopPollingNotification() 
	{
		if(Log.logger.isLoggable(Level.FINER)){
			Log.logger.entering(getClass().getName(), "stopPollingNotification");
		}
		if (_dataNotifier != null) {
		    _aemDB.removePollingDataNotifier(_dataNotifier);
		    _dataNotifier = null;
		}
		if(Log.logger.isLoggable(Level.FINER)){
			Log.logger.exiting(getClass().getName(), "stopPollingNotification");
		}
    }    

	
    /**
     * Process polling data delivered by the notifier and refresh the chart.
     * @param pollingData Table of of data. Note this may be 
     * holding data for other views.
     */
    public void processPollingData(Hashtable<Long,List<AbstractDataCollection>> pollingData)
	{
        // The lock is held while data changes, and listeners are notified after it is released.
        synchronized(this) {
        	List<AbstractDataCollection> pollingDataList = pollingData.get(getMoid());
        	// Null means this round holds nothing for this moid, but the chart is still refreshed.
        	if(pollingDataList != null){
        		processPollingData(pollingDataList);
        	}//polling table has the data in it
        }
        // make sure the chart data gets refreshed
		refreshChart();
	}

    
    /**
     * Retrieve data from the database. This fetches data from the database
     * and displays it. Note it uses the time interval to retrieve data from
     * before the current interval.
     * @param descriptor Descriptor that is given the same retrieved data.
     * @param discardColumns Discard table columns from previous sessions. 
     * This is used when the resources change.
     * @throws AEMException
     */
    public void retrieveData(AemTrendChartDescriptor descriptor, boolean discardColumns)
        throws AEMException
    {
    	List<AbstractDataCollection> pollingDataList = null;
        synchronized(this) {
            clearData(discardColumns);
            if(Log.logger.isLoggable(Level.FINER)){
            	Log.logger.logp(Level.FINER, getClass().getName(), "retrieveData",
            			"start time = " + new java.util.Date(getStartTimeMillis())
            			+ " stop time = " + new java.util.Date(getStopTimeMillis()));
            }
            // Times go to the database as int seconds, so milliseconds are dropped. For example,
            // 1,700,000,000,500 ms becomes 1,700,000,000.
            pollingDataList = _aemDB.getPollingData(
            		(int)(getStartTimeMillis()/1000),(int)(getStopTimeMillis()/1000),
            		getMoid(), null);
            processPollingData(pollingDataList);
        
            // start data notifier if charting from previous values
            if (getTimeInterval() != 0) {
                // This runs after processPollingData, so the notifier is built with the units just
                // read from the data. If no units were found, the notifier is created without
                // units.
                startPollingNotification(getPowerUnitType(),getThermalUnitType());
            }
        } 
        // make sure the chart data gets refreshed
        refreshChart();
        //Retrieve data for other charts
        descriptor.retrieveData(pollingDataList, discardColumns);
    } 

    /**
     * Display already retrieved polling data.
     * @param pollingDataList List of models holding polled data values.
     * @param discardColumns Discard table columns from previous sessions. 
     * This is used when the resources change.
     * @throws AEMException
     */
    public void retrieveData(List<AbstractDataCollection> pollingDataList, boolean discardColumns)
        throws AEMException
    {
        synchronized(this) {
            clearData(discardColumns);
            if(Log.logger.isLoggable(Level.FINER)){
            	Log.logger.logp(Level.FINER, getClass().getName(), "retrieveData",
            			"start time = " + new java.util.Date(getStartTimeMillis())
            			+ " stop time = " + new java.util.Date(getStopTimeMillis()));
            }
            processPollingData(pollingDataList);
        
            // start data notifier if charting from previous values
            if (getTimeInterval() != 0) {
                // Same order as above: the units read by processPollingData reach the notifier.
                startPollingNotification(getPowerUnitType(),getThermalUnitType());
            }
        } 
        // make sure the chart data gets refreshed
        refreshChart();
    }
    
   /**
    * Process the data from the database.
    * @param pollingDataList List of models holding polled data values.
    */
	protected void processPollingData(List<AbstractDataCollection> pollingDataList) 
	{
        if(Log.logger.isLoggable(Level.FINER)){
        	Log.logger.entering(getClass().getName(), "processPollingData");
        }
        if(Log.logger.isLoggable(Level.FINEST)){
        	Log.logger.logp(Level.FINEST, getClass().getName(),"processPollingData", "List size " + pollingDataList.size());
        }
		
		removeOldData();

		// Units are taken from the first entry of the first non-empty batch and kept until
		// clearData resets them.
		if(getPowerUnitType() == null && pollingDataList.size() != 0){
        	// take the units from the first entry
        	AbstractDataCollection polledData = pollingDataList.get(0);
        	_powerUnits = polledData.getPowerMeasurementUnit();
        	_thermalUnits = polledData.getThermalMeasurementUnit();
        }

        for(int i=0; i < pollingDataList.size(); i++){
        
        	Hashtable<AbstractData.AbstractDataType, Float> polledValues =
        		new Hashtable<AbstractData.AbstractDataType, Float>();
        
			Hashtable<AbstractData.AbstractDataType, List<EventData>> eventTable =
				new Hashtable<AbstractData.AbstractDataType, List<EventData>>();
        
        	AbstractDataCollection polledData = pollingDataList.get(i);
			long startTime = polledData.getTimeStart()*1000L;
			long stopTime = polledData.getTimeStop()*1000L;
			AemChartDataRow row = new AemChartDataRow(startTime, stopTime);
			if(Log.logger.isLoggable(Level.FINEST)){
				logPollingTypes(polledData);
			}

        	if(!isGroupResource()){	            
        		processResourceData(polledData, startTime, stopTime, row, eventTable, polledValues);
        	} else { // group resource
        		processGroupData(polledData, startTime, stopTime, row, eventTable, polledValues);
        	
        	}// !group resource

        	// add row for chart pointers if more properties than START_TIME & STOP_TIME
        	if(row.getProperties().size() > 2){
        		if(Log.logger.isLoggable(Level.FINEST)){
        			Log.logger.logp(Level.FINEST, getClass().getName(),"processPollingData", "adding row start time = "
        				+  new java.util.Date(startTime) 
        				+ " stop time = " + new java.util.Date(stopTime));
        		}
        		addRow(row);
        	}
        	
        	// process the events
        	addEvents(eventTable, polledValues);
        	
        }// for datasets
        if(Log.logger.isLoggable(Level.FINER)){
        	Log.logger.exiting(getClass().getName(), "processPollingData");
        }
    }  
    
	/**
	 * This abstract method is package-private, so concrete subclasses must be in this package.
	 */
	abstract void processResourceData(AbstractDataCollection polledData, long startTime, 
			long stopTime, AemChartDataRow row,
			Hashtable<AbstractData.AbstractDataType, List<EventData>> eventTable,
			Hashtable<AbstractData.AbstractDataType, Float> polledValues);
	  
	
	
	/**
	 * Process the data for a single group resource. 
	 * @param polledData Data from polling data collection.
	 * @param startTime Start time in millis of polling data.
	 * @param stopTime Stop time in millis of polling data.
	 * @param row Chart data row for the polling interval.
	 * @param eventTable Table to hold events fetched with data.
	 * @param polledValues Table of polled values arranged by data type.
	 */
	protected void processGroupData(AbstractDataCollection polledData, long startTime, 
			long stopTime, AemChartDataRow row, 
			Hashtable<AbstractData.AbstractDataType, List<EventData>> eventTable,
			Hashtable<AbstractData.AbstractDataType, Float> polledValues) {       
		
	}
	
	/**
	 * Perform a check for a gap between the last end of polling and the start
	 * of the current polling.
	 * @param chartData Data for getter that may have a gap.
	 * @param startTime Start time in millis of polling data.
	 * @param stopTime Stop time in millis of polling data.
	 */
	protected void checkForGap(AemChartData chartData, long startTime, long stopTime)
	{
		// Gaps require calls in time order. Example: last poll ended at 60000 and this one starts
		// at 90000, so a gap from 60000 to 90000 is recorded and the end moves to this stop time.
		long endOfLastPoll = chartData.getEndOfLastPoll();
		if(endOfLastPoll != startTime){
			chartData.addGap(endOfLastPoll, startTime);
		}
		chartData.setEndOfLastPoll(stopTime);
	}
	
	/**
	 * Listeners are attached only to the critical events series. refreshChart notifies that series
	 * whichever series changed.
	 */
	public void addChangeListener(IChartDataListener listener) {
		_criticalEvents.registerChartDataListener(listener);      
    }

    public void removeChangeListener(IChartDataListener listener) {
        _criticalEvents.unregisterChartDataListener(listener);
       
    }
    
    @Override
    public void refreshChart() {
       _criticalEvents.notifyDataChanged();
                  
    }
        
    /**
     * Process critical, warning or info events. 
     * @param eventTable Table of event list arranged by data type. Used to 
     * generate graph points for the same time.
     * @param polledValues Table of polled values arranged by data type. Used
     * to generate the graph point for the event.
     * @param events List of events to process. Many events may have the same
     * time, but only the most severe will be added to the graph.
     */
    protected void processEvents(
    		Hashtable<AbstractData.AbstractDataType, List<EventData>> eventTable,
    		Hashtable<AbstractData.AbstractDataType, Float> polledValues,
    		ArrayList<EventData> events)
    {
    	processEvents(eventTable, polledValues, events, Float.valueOf(NO_POLLED_VALUE));
    }
    
    /**
     * Process critical, warning or info events. 
     * @param eventTable Table of event list arranged by data type. Used to 
     * generate graph points for the same time.
     * @param polledValues Table of polled values arranged by data type. Used
     * to generate the graph point for the event.
     * @param events List of events to process. Many events may have the same
     * time, but only the most severe will be added to the graph.
     * @param polledValue Polled value stored for a new data type.
     */
    protected void processEvents(
    		Hashtable<AbstractData.AbstractDataType, List<EventData>> eventTable,
    		Hashtable<AbstractData.AbstractDataType, Float> polledValues,
    		ArrayList<EventData> events,
    		Float polledValue)
    {
	   for(int i = 0; i < events.size(); i++){
	     EventData event = events.get(i);
	     EventData.Severity severity = event.getSeverity();
	     // HARMLESS is the info severity. Filtered events get neither a table row nor a chart
	     // point.
	     if ((getShowCriticalEvents() && severity == EventData.Severity.CRITICAL) ||
	     	 (getShowWarningEvents() && severity == EventData.Severity.WARNING) ||
	         (getShowInfoEvents() && severity == EventData.Severity.HARMLESS)) {
	     		
			 if(Log.logger.isLoggable(Level.FINEST)){
				 logEvent(event);
			 }
			 
			 // add to DetailPanel
			 long eventTime = event.getGeneratedDateInSeconds()*1000;
		     // Event rows start and stop at the event time. They are appended, not sorted in.
		     AemChartDataRow row = new AemChartDataRow(eventTime, eventTime); 
		     row.addEvent(event,getLocale());
		     addRow(row);	     		              				        
	         
		     AbstractData.AbstractDataType pollingType = event.getPollingType();
	         if(eventTable.containsKey(pollingType)){
	              List<EventData> eventList = eventTable.get(pollingType);
	              eventList.add(event);
	         } else {
	            ArrayList<EventData> eventList = new ArrayList<EventData>();
	            eventList.add(event);
	            eventTable.put(pollingType, eventList);
	            // Only the first event of a polling type records a value, so later events of that
	            // type keep the value stored here. Null is replaced so that polledValues never
	            // holds null for getEventPosition.
	            if(polledValue == null){
	        		polledValue = NO_POLLED_VALUE;
	        	}
	            polledValues.put(pollingType, polledValue);
	         }
	     }
	   }
    }
     
    protected void addEvents(
    	Hashtable<AbstractData.AbstractDataType, List<EventData>> eventTable,
    	Hashtable<AbstractData.AbstractDataType, Float> polledValues)
    {
    	Enumeration<AbstractData.AbstractDataType> keys =  eventTable.keys();
    	boolean critFound = false;
    	boolean warnFound = false;
    	boolean infoFound = false;
    	while(keys.hasMoreElements()){
    		
    		AbstractData.AbstractDataType pollingType = keys.nextElement();
	    	List<EventData> eventList = eventTable.get(pollingType);
	    	
	    	AemChartData eventChartData = null;
	    	String eventMsg = null;
	    	String warnMsg = null;
	    	String infoMsg = null;
	    	long eventTime = 0l;
	    	long warnTime = 0l;
	    	long infoTime = 0l;
	    	
	    	boolean done = false;
	    	// Each polling type yields at most one point. A critical event ends the scan, and
	    	// otherwise the last warning or info seen is kept. The found flags span all types in
	    	// this call, so one interval plots at most one critical, one warning and one info
	    	// point. Hashtable key order is unspecified, so which type gets a severity's point is
	    	// not fixed.
	    	while(!done && eventList.size() != 0){
	    		// The lists in eventTable are consumed here, so the table cannot be reused after
	    		// this call.
	    		EventData event = eventList.remove(0);
	    		EventData.Severity severity = event.getSeverity();
	    		String description = event.getEventText(getLocale());
		        long time = event.getGeneratedDateInSeconds()*1000;
	    		if(severity == EventData.Severity.CRITICAL && !critFound){
	    			critFound = true;
	    			eventMsg = description;
	    			eventChartData = _criticalEvents;
	    			eventTime = time;
	    			done = true;
	    		} else if(severity == EventData.Severity.WARNING && !warnFound){
	    			warnMsg = description;
	    			warnTime = time;
	    		} else if(severity == EventData.Severity.HARMLESS && !infoFound){
	    			infoMsg = description;
	    			infoTime = time;
	    		}
	    	}//while !done
	    	// Warning wins over info. Its flag is only set once it is chosen, so an unused warning
	    	// does not block a later type.
	    	if(eventMsg == null){
	    		if(warnMsg != null){
	    			warnFound = true;
	    			eventMsg = warnMsg;
	    			eventTime = warnTime;
	    			eventChartData = _warningEvents;
	    		} else if(infoMsg != null){
	    			infoFound = true;
	    			eventMsg = infoMsg;
	    			eventTime = infoTime;
	    			eventChartData = _infoEvents;
	    		} 
	    	}
	    	if(eventMsg != null){
	    		Float polledValue = polledValues.get(pollingType);
	    	
	    		double eventPosition = 
	    			getEventPosition(pollingType, polledValue, eventTime);
	    		
	    		AemChartDataPoint dataPoint = 
	    			new AemChartDataPoint(eventPosition, eventTime, eventMsg);
	    		eventChartData.addDataPoint(dataPoint);
	    	}
    	}//while keys
    }
    
    private double getEventPosition(AbstractData.AbstractDataType dataType,
    		                            Float polledValue,
    		                            long eventTime)
    {
    	AemChartData chartData = getChartDataForEvent(dataType);
    	
    	if(Log.logger.isLoggable(Level.FINEST)){
    		Log.logger.logp(Level.FINEST, getClass().getName(), 
    				"getEventPosition", 
    				"Polled value = " + polledValue + " chartData  = " + chartData);
    	}
    	if(chartData == null){
    		return 0;
    	} else {
    		double position = 0.0;
    		// The Float is unboxed for this comparison, so it compares by value and a null
    		// polledValue would throw here; processEvents stores the sentinel instead of null for
    		// that reason. When no value was polled and the type is not UNINITIALIZED_VALUE, the
    		// position is taken from points already on the chart.
    		if(dataType == AbstractData.AbstractDataType.UNINITIALIZED_VALUE ||
    		   polledValue != NO_POLLED_VALUE)
    		{
    			// use polled value
    		} else {
    			List<Long> gapEndTimes = chartData.getGapEndTimes();
    			List<IChartDataPoint> dataPoints = chartData.getDataPoints();
    			if(dataPoints.size() != 0){

    				// initialize with last point;
    				ITimeBasedChartDataPoint lastDataPoint = 
    					(ITimeBasedChartDataPoint)dataPoints.get(dataPoints.size()-1);
    				long lastTime = lastDataPoint.getTimeStamp();
    				// If the event is later than the last plotted point, that point's value is
    				// used only when no gap has been recorded since it. That holds when there are
    				// no gaps, or when the last poll ended after the last gap ended. Otherwise the
    				// position stays 0.
    				if(eventTime > lastTime){
    					// check for gap
    					if(gapEndTimes.size() == 0 ||
    						chartData.getEndOfLastPoll() > gapEndTimes.get(gapEndTimes.size()-1).longValue()){
    						// use last polled value
    						polledValue = ((Double)lastDataPoint.getValueObject()).floatValue();
    					}
    				} else {
    					// not starting from the end, search for the first point
    					// that is after the event time
    					lastDataPoint = (ITimeBasedChartDataPoint) dataPoints.get(0);
    					
    					// Takes the value of the last point at or before the event. With points at
    					// 10s, 20s and 30s, an event at 25s gets the 20s value, and an event at 5s
    					// gets the 10s value because lastDataPoint starts at the first point. An
    					// event stamped exactly at the last point's time finds no later point, so
    					// it takes that point's value after the loop.
    					Iterator i = dataPoints.iterator();
    					while(i.hasNext() && polledValue == NO_POLLED_VALUE){
    						ITimeBasedChartDataPoint dataPoint = (ITimeBasedChartDataPoint) i.next();
    						if(eventTime < dataPoint.getTimeStamp()){
    							// Point values are cast to Double, so every series searched here
    							// must hold Double value objects.
    							polledValue = ((Double)lastDataPoint.getValueObject()).floatValue();
    						} else {
    							// keep looking
    							lastDataPoint = dataPoint;
    						}
    					}
    					if(polledValue == NO_POLLED_VALUE){
    						polledValue = ((Double)lastDataPoint.getValueObject()).floatValue();
    					}
    				}
    			}
    		}

    		// A genuine polled reading of exactly -1.0 equals the sentinel and is plotted at 0.
    		if(polledValue != NO_POLLED_VALUE){
    			position = polledValue.floatValue();
    		}
    		
    		if(Log.logger.isLoggable(Level.FINEST)){
    			Log.logger.logp(Level.FINEST, getClass().getName(), 
    					"getEventPosition", 
    					"Position " + position);
    		}
    		return position;
    	}
    }
    
	/**
	 * With this default every event is placed at 0 unless a subclass maps the data type to a
	 * series.
	 */
	protected AemChartData getChartDataForEvent(AbstractData.AbstractDataType dataType) {
		return null;
	}
   
    /**
     * Log a polled value.
     * @param method Method logging the value.
     * @param pollType String name of the polled value.
     * @param startTime Start time of the polled value.
     * @param stopTime Stop time of the polled value.
     * @param polledValue Polled value.
     */
    protected void logPolledValue(String method, String pollType, long startTime,
    			long stopTime, float polledValue)
    {
        String logString = pollType  + " " + new Date(startTime) + " " 
                + new Date(stopTime) + " " + polledValue;
        
        if (Log.logger.isLoggable(Level.FINEST)) {
        	Log.logger.logp(Level.FINEST, getClass().getName(), method, logString);
        }
    }
    
    /**
     * Log an event.
     * @param event Event to log.
     */
    protected void logEvent(EventData event)
    {
        String logString = 
            event.getSeverity().toString(this.getLocale()) + " " +
            new java.util.Date((event.getGeneratedDateInSeconds()*1000)) + " " +
            event.getEventText(this.getLocale());
        if (Log.logger.isLoggable(Level.FINEST)) {
            Log.logger.logp(Level.FINEST, getClass().getName(), 
            		"processEvents", logString);
        }
    }

    /**
     * Log the polling types collected in a polling data object. Must call 
     * Logger.isLoggable(Level.FINEST) to avoid formatting message if
     * the logger is off.
     * @param polledData Object containing polled values.
     */
    protected void logPollingTypes(AbstractDataCollection polledData)
    {
    	StringBuffer logString = new StringBuffer();
		// log the polling types collected

		AbstractData.AbstractDataType[] dataTypes = AbstractData.AbstractDataType.values();
		for(int i = 0; i < dataTypes.length; i++){
			AbstractData.AbstractDataType dataType = dataTypes[i];
			if(polledData.getData(dataType) != null){
				logString.append(dataType);
				logString.append(" ");
			}
		}
		if(Log.logger.isLoggable(Level.FINEST)){
			Log.logger.logp(Level.FINEST, getClass().getName(), 
					"processPollingData", "polling types: " + logString.toString());
		}
    }
    /**
     * @return true if critical events are shown
     */
    public boolean getShowCriticalEvents() { 
        return _showCriticalEvents; 
    }
 
    /**
     * @param showCriticalEvents true to show critical events
     */
    public void setShowCriticalEvents(boolean showCriticalEvents) {
    	_showCriticalEvents = showCriticalEvents; 
    }
    
    /**
     * @return true if warning events are shown
     */
    public boolean getShowWarningEvents() { 
        return _showWarningEvents; 
    }
 
    /**
     * @param showWarningEvents true to show warning events
     */
    public void setShowWarningEvents(boolean showWarningEvents) { 
    	_showWarningEvents = showWarningEvents;
    }
    
    /**
     * @return true if info events are shown
     */
    public boolean getShowInfoEvents() { 
        return _showInfoEvents; 
    }
 
    /**
     * @param showInfoEvents true to show info events
     */
    public void setShowInfoEvents(boolean showInfoEvents) { 
    	_showInfoEvents = showInfoEvents;
    }
    
    /**
     * @return the title
     */
    @Override
    public String getTitle() {
        return _title;
    }

    /**
     * @param title the title
     */
    @Override
    public void setTitle(String title) {
        _title = title;
    }   
    
    /**
     * Get the path from which to load the images.
     * @return Path relative to the AEM root.
     */
    public String getImagePath()
    {
    	return _imagePath;
    }
    
    /**
     * Set the path from which to load the image.
     * @param imagePath Path relative to the AEM root.
     */
    public void setImagePath(String imagePath)
    {
    	_imagePath = imagePath;
    }
    
    /**
     * @return the time interval
     */
    public int getTimeInterval() {
        return _timeInterval;
    }

    /**
     * @param timeInterval the time interval
     */
    public void setTimeInterval(int timeInterval) {
        _timeInterval = timeInterval;
    }  
    
    /**
     * Add data row to list.
     * @param row Data row to add.
     */
    protected void addRow(AemChartDataRow row){
        _chartRows.add(row);
    }
    
    /**
     * Get data rows for the table.
     * @return List of rows.
     */
    public List<AemChartDataRow> getChartRows(){
    	// Returns the live list, which removeOldData and clearData modify.
    	return _chartRows;
    }
    
    public GlobalSettingsAccess.PowerUnitType getPowerUnitType()
    {
    	return _powerUnits;
    }
    
    public GlobalSettingsAccess.ThermalUnitType getThermalUnitType()
    {
    	return _thermalUnits;
    }
    
    /**
     * @return the table of data values
     */
    public AemChartDataNavCollection getNavCollection() { 
        return _navCollection; 
    }
 
    /**
     * @param navCollection set the table.
     */
    public void setNavCollection(AemChartDataNavCollection navCollection) { 
    	_navCollection = navCollection;
    }
    
    /**
     * Example: 12,345,678 becomes 12,345,000. Passing -1 stores 0, not the unset marker, because
     * integer division truncates toward zero.
     */
    public void setStartTimeMillis(long startTimeMillis)
    {
    	// truncate to whole seconds
    	_startTimeMillis = startTimeMillis/1000*1000;
    }
    
    public long getStartTimeMillis()
    {
    	long startTimeMillis = _startTimeMillis;
    	if(getTimeInterval() == 0){
    		// With interval 0, the stored start is used, or a default from TimeUtils while it is
    		// unset. With a non-zero interval the stored start is ignored.
    		if(_startTimeMillis == -1){
    			startTimeMillis = TimeUtils.getTimeSeconds(1)*1000;
    		}
    	} else {
    		startTimeMillis = TimeUtils.getTimeSeconds(getTimeInterval())*1000;
    	}
    	return startTimeMillis;
    }
    
    public void setStopTimeMillis(long stopTimeMillis)
    {
    	// truncate to whole seconds
    	_stopTimeMillis = stopTimeMillis/1000*1000;
    }

    public long getStopTimeMillis()
    {
    	long stopTimeMillis = _stopTimeMillis;
    	// The stored stop time is used only for a fixed range (interval 0) where it has been set.
    	if(getTimeInterval() != 0 || _stopTimeMillis == -1){
    		stopTimeMillis = TimeUtils.getTimeSeconds(-1)*1000;
    	}
    	return stopTimeMillis;
    }
    
    public boolean isGroupResource()
    {
    	return _isGroupResource;
    }
    
    public long getMoid()
    {
    	return _moid;
    }
    
    public void setMoid(long moid)
    {
    	_moid = moid;
    	// Group status is read once per moid. It decides between processGroupData and
    	// processResourceData.
    	if(_aemDB.isGroup(moid)){
    		_isGroupResource = true;
    	} else {
    		_isGroupResource = false;
    	}
    }
    
    @Override
    public List<IChartData> getChartData() {
        return _chartData;
    }    

} // AemTrendChartDescriptor
