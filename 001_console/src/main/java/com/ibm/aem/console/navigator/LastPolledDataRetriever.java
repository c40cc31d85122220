package com.ibm.aem.console.navigator;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.console.util.PollingDataHandlerI;
import com.ibm.aem.console.util.TimeUtils;
import com.tivoli.twg.libs.QueueBatch;
import com.tivoli.twg.libs.QueueElement;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  LastPolledDataRetriever - queue up the moids whose strategy didn't provide collection data and provide them with the last polling value
 */
public class LastPolledDataRetriever {
	AemDBServiceI _aemDB;

	PollingDataHandlerI _dataHandler;
	
	// Pool threads config values

	// bound the age of the data we will return
	private static int _maxDataAgeInHours = Integer.getInteger(
			"com.ibm.aem.console.navigator.LastPolledDataRetriever.maxDataAgeInHours", 2);

	// How many priority levels below normal priority the pool threads run at
	private static int _threadPriorityDecrement = Integer.getInteger(
			"com.ibm.aem.console.navigator.LastPolledDataRetriever.threadPriorityDecrement", 1);

	/**
	 * System property, default 1 pool thread.
	 */
	private static int _maxPoolThreadsSize = Integer.getInteger(
			"com.ibm.aem.console.navigator.LastPolledDataRetriever.maxThreads", 1);

	/**
	 * Priority is 5 minus the decrement when that is at least Thread.MIN_PRIORITY (1), otherwise
	 * NORM_PRIORITY. The default decrement 1 gives 4. A decrement of 5 gives 0, which falls back
	 * to normal priority, not the lowest.
	 */
	private static QueueBatch _theLastPolledDataRetrieverThreadQueue = new QueueBatch(
			"AEMPolledDataRetrieverThread", _maxPoolThreadsSize, true, 600000,
			(Thread.NORM_PRIORITY - _threadPriorityDecrement >= Thread.MIN_PRIORITY
					? Thread.NORM_PRIORITY - _threadPriorityDecrement : Thread.NORM_PRIORITY));

	private static Logger _logger = Logger.getLogger("com.ibm.aem.console.navigator.LastPolledDataRetriever");
	
	/**
	 * Instantiates a new last polled data retriever
	 * 
	 * @param aemDB
	 * @param dataHandler
	 */
	public LastPolledDataRetriever(AemDBServiceI aemDB, PollingDataHandlerI dataHandler) {
		_aemDB = aemDB;
		_dataHandler=dataHandler;
		_logger.finest("LastPolledDataRetriever maxDataAgeInHours:"+_maxDataAgeInHours +" threadPriorityDecrement:"+_threadPriorityDecrement+" maxPoolThreadsSize:"+_maxPoolThreadsSize+
				" poolthreadpriority:"+_theLastPolledDataRetrieverThreadQueue.getThreadPriority());
	}

	/**
	 * Add moids to the queue for processing
	 * @param moids
	 */
	public void addMoids(Vector<Long> moids) {
		// Setting maxDataAgeInHours to 0 turns the feature off, and nothing is queued.
		if (_maxDataAgeInHours==0)
			return; // capability disabled
		// Each call queues one element, which works on its own copy of the moids.
		_theLastPolledDataRetrieverThreadQueue.enqueue(new LastPolledDataRetrieverThread(moids));
	}
	
	/**
	 * queue element class for populating the latest polled data for a a moid (if we have recent data)
	 *
	 */
	private class LastPolledDataRetrieverThread implements QueueElement {
		Vector<Long> _pendingMoids;

		///////////////////////////////////////////////////////////
		// Constructor
		///////////////////////////////////////////////////////////
		public LastPolledDataRetrieverThread(Vector<Long> moids) {
			// Copying the vector means later changes by the caller do not affect the queued work.
			_pendingMoids = new Vector<Long>(moids);
		}

		///////////////////////////////////////////////////////////
		// Thread Processing Methods
		///////////////////////////////////////////////////////////
		public void process(int workTypeEnum) {
				// Process all the pending moids asynchronously to return control asap to front end
				_logger.log(Level.FINEST,"LastPolledDataRetrieverThread list size: "+ _pendingMoids.size());
				// Moids are processed in order on a pool thread. A null element fails when unboxed
				// to long.
				for (Iterator<Long> iter = _pendingMoids.iterator(); iter.hasNext();) {
					Long moid= iter.next();
					getData(moid);
				}
		}
		
		/**
		 * point queued data collection element to back end component
		 * @param moid
		 */
		private void getData(long moid) {
			// An AEMException is ignored: that moid gets no data and nothing is logged, and the
			// loop carries on.
			try {
				List <AbstractDataCollection>pollingData = _aemDB.getPollingDataMostRecent(moid, null, true);
				if (pollingData.size()==0)
					return; // nothing there
				// Only the first entry's stop time decides the age; the whole list is passed on.
				long timeStop = pollingData.get(0).getTimeStop();
				// timeStop is treated as seconds and compared with the current epoch seconds, both
				// cast to int. An hour count equal to the limit already counts as too old.
				if (TimeUtils.getHourCount((int)timeStop,(int)(new Date().getTime()/1000L))>=_maxDataAgeInHours)
					return; // don't show old data
				// A single-entry map keyed by the moid, so processPollingData is called once per
				// moid.
				Hashtable <Long,List<AbstractDataCollection>> pollingInfo=  new Hashtable <Long,List<AbstractDataCollection>>(1);
				pollingInfo.put(moid, pollingData);
				_dataHandler.processPollingData(pollingInfo);
			} catch (AEMException aeme) {}
		}

	}
}
