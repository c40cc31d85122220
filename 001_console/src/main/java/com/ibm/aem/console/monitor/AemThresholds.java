/*
 * Keeps a table of live-data thresholds in memory, keyed by threshold ID, and mirrors it in
 * persistent storage. One index store, named by the prefix alone, holds one entry per threshold
 * ID, with the MOID as its value. A separate store named prefix plus ID holds each threshold's
 * attributes. The constructor loads the table through the index, add, update and remove write
 * storage before changing the table, and a static activated count is recomputed from storage after
 * activate, add and remove. Each store access follows the pattern getStorage, open, work, then
 * close in a finally block.
 */
package com.ibm.aem.console.monitor;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.Log;
import com.ibm.sysmgmt.utils.ByteBufferUtils;
import com.ibm.usmi.services.metric.ILiveDataMetricProvider;
import com.ibm.usmi.services.metric.ILiveDataThreshold;
import com.ibm.usmi.services.persistence.IPersistenceService;
import com.ibm.usmi.services.persistence.IPersistentStorage;
import com.ibm.usmi.services.persistence.PersistentStorageException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

	public class AemThresholds {
	/**
	 * Passed to the AEMLiveDataThreshold factory methods whenever thresholds are rebuilt from
	 * stored attributes.
	 */
	protected ILiveDataMetricProvider _provider;
	/**
	 * Prepended to every store name, so getStorage("") opens the index store and getStorage(id)
	 * opens that threshold's attribute store.
	 */
	protected String _prefix;
	protected IPersistenceService _ps;
	/**
	 * Every read or write of the table's contents in this class happens while synchronized on this
	 * table.
	 */
	private Hashtable<String, ILiveDataThreshold> _thresholds;

	// number of activated thresholds
	static int _thresholdCount = 0;

	/**
	 * The constructor initializes all the class variables.
	 * 
	 * It then builds the list of thresholds from persisted storage
	 * 
	 */
	public AemThresholds(ILiveDataMetricProvider provider, String prefix) {

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(),
					"AemThresholds() constructor");
		}

		_provider = provider;
		_prefix = prefix;
		// The persistence service must be set before initThresholdList runs, because getStorage
		// reads _ps and would otherwise fail on a null service.
		_ps = AemConsoleActivator.getServices().getPersistenceService();
		this.initThresholdList();

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(),
					"AemThresholds() constructor");
		}

	}

	/**
	 * This method reads the persisted existing thresholds and builds the list
	 * of thresholds.
	 * 
	 */
	protected void initThresholdList() {

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(), "initThresholdList");
		}

		// A fresh table replaces any earlier one, so entries from a previous load are dropped
		// rather than merged.
		_thresholds = new Hashtable<String, ILiveDataThreshold>();

		IPersistentStorage thresholdIndex = null;

		try {

			try {
				// The index store's keys are the threshold IDs; each ID also names its own
				// attribute store.
				thresholdIndex = getStorage("");
				// If the index cannot be obtained, the table stays empty and the finally block has
				// nothing to close.
				if (null == thresholdIndex) {
					if (Log.logger.isLoggable(Level.WARNING)) {
						Log.logger.log(Level.WARNING,
								"failed to open persistent store " + _prefix);
					}
					return;
				}

				thresholdIndex.open();

				// get all the threshold IDs

				Iterator<String> thresholdIDs = thresholdIndex.keySet();

				while (thresholdIDs.hasNext()) {

					IPersistentStorage thresholdStorage = null;

					// The inner finally closes each attribute store even if reading it throws. A
					// PersistentStorageException still ends the whole loop at the outer catch, and
					// entries already put in the table are kept.
					try {

						String thresholdID = thresholdIDs.next();
						thresholdStorage = getStorage(thresholdID);

						if (null == thresholdStorage) {
							if (Log.logger.isLoggable(Level.WARNING)) {
								Log.logger.log(Level.WARNING,
										"failed to open persistent store "
												+ _prefix + thresholdID);
							}
							// A missing attribute store skips only this ID, and the finally block
							// sees null storage and closes nothing.
							continue;
						}

						thresholdStorage.open();

						// Now reads the threshold attributes from persistent
						// storage
						// and build the threshold list

						ILiveDataThreshold threshold = AEMLiveDataThreshold
								.getInstance(_provider, thresholdStorage);

						if (Log.logger.isLoggable(Level.FINER)) {
							Log.logger
									.log(
											Level.FINER,
											"from persistent store read thresholdID="
													+ thresholdID
													+ " and instantiated it");
						}

						// A null from getInstance means the stored attributes could not be turned
						// into a threshold, so the ID is logged and left out of the table.
						if (null != threshold) {
							synchronized (_thresholds) {
								_thresholds.put(thresholdID, threshold);

								// check whether threshold is activated
								// If so increment the counter
								if (threshold.isActivated()) {
									// The static count is incremented, never reset here. For
									// example, loading two activated thresholds adds 2 to whatever
									// value the count already held.
									_thresholdCount++;
								}

							}
						} else {
							if (Log.logger.isLoggable(Level.WARNING)) {
								Log.logger.log(Level.WARNING,
										"cannot read thresholdID=" + thresholdID
												+ " from persistent store.");
							}
						}
					} finally {
						if (null != thresholdStorage) {
							thresholdStorage.close();
						}
					}
				}

			} finally {
				if (null != thresholdIndex) {
					thresholdIndex.close();
				}
			}

		} catch (PersistentStorageException pse) {
			// Storage errors are logged and swallowed, so the constructor still completes with
			// whatever entries were loaded.
			Log.logger.log(Level.SEVERE, "initThresholdList failed with exception: "
					+ pse, pse);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(), "initThresholdList");
		}
	}

	/**
	 * This method returns the Active threshold count.
	 * 
	 * @return The number of activated thresholds
	 */

	public static int getThresholdCount() {

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.log(Level.FINER, "getThresholdCount=" + _thresholdCount);
		}

		return _thresholdCount;

	}

	/**
	 * Recounts activated thresholds from storage, not from the in-memory table, by walking the
	 * index the same way initThresholdList does. It returns the new count, or the unchanged static
	 * count when the index cannot be opened or a storage exception occurs. Example: with three
	 * indexed IDs of which two are stored as activated, it sets and returns 2.
	 */
	public int updateThresholdCount() {
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering("AemThresholds", "updateThresholdCount");
		}

		// A local tally is used so the shared static count changes only once the full scan has
		// finished.
		int thresholdCount = 0;
		IPersistentStorage thresholdIndex = null;

		try {

			try {
				thresholdIndex = getStorage("");
				if (null == thresholdIndex) {
					if (Log.logger.isLoggable(Level.WARNING)) {
						Log.logger.log(Level.WARNING,
								"failed to open persistent store " + _prefix);
					}
					// An unopenable index leaves the previous count in place rather than reporting
					// zero.
					return _thresholdCount;
				}

				thresholdIndex.open();

				// get all the threshold IDs

				Iterator<String> thresholdIDs = thresholdIndex.keySet();

				while (thresholdIDs.hasNext()) {

					IPersistentStorage thresholdStorage = null;

					try {

						String thresholdID = thresholdIDs.next();
						thresholdStorage = getStorage(thresholdID);

						if (null == thresholdStorage) {
							if (Log.logger.isLoggable(Level.WARNING)) {
								Log.logger.log(Level.WARNING,
										"failed to open persistent store "
												+ _prefix + thresholdID);
							}
							// An ID whose attribute store cannot be opened is simply not counted.
							continue;
						}

						thresholdStorage.open();

						// create a base AEMLiveData Threshold
						// only to get the active boolean value
						// no need to extract other threshold parameters

						ILiveDataThreshold threshold = AEMLiveDataThreshold
								.getBaseInstance(_provider, thresholdStorage);

						if (Log.logger.isLoggable(Level.FINER)) {
							Log
									.logger
									.log(
											Level.FINER,
											"from persistent store read thresholdID ="
													+ thresholdID
													+ " and instantiated it");
						}

						if (null != threshold) {
							if (threshold.isActivated()) {
								thresholdCount++;
							}
						} else {
							if (Log.logger.isLoggable(Level.WARNING)) {
								Log.logger.log(Level.WARNING,
										"cannot read thresholdID="
												+ thresholdID
												+ " from persistent store.");
							}
						}
					} finally {
						if (null != thresholdStorage) {
							thresholdStorage.close();
						}
					}
				}

			} finally {
				if (null != thresholdIndex) {
					thresholdIndex.close();
				}
			}

		} catch (PersistentStorageException pse) {
			Log.logger.log(Level.SEVERE, "updateThresholdCount failed with exception: "
					+ pse, pse);
			// Any partial tally is discarded and the previous count is returned.
			return _thresholdCount;
		}

		// Reached only when every ID was read without a storage exception.
		_thresholdCount = thresholdCount;

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.log(Level.FINER, "updateThresholdCount=" + _thresholdCount);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting("AemThresholds", "updateThresholdCount");
		}

		return _thresholdCount;

	}

	/**
	 * This method activates each threshold
	 * 
	 */

	public void activate() {

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(), "activate");
		}

		// Only thresholds that report isSet are flagged. The cast assumes each table entry is an
		// AEMLiveDataThreshold.
		synchronized (_thresholds) {

			Iterator<ILiveDataThreshold> thresholds = _thresholds.values()
					.iterator();

			while (thresholds.hasNext()) {
				ILiveDataThreshold threshold = thresholds.next();
				// A threshold the user set is active again after a restart.
				if (threshold.isSet()) {
					((AEMLiveDataThreshold) threshold).setActivated(true);
				}
			}
		}

		// This recount reads the activation flags from storage, not the in-memory flags set in the
		// loop above.
		this.updateThresholdCount();

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(), "activate");
		}

	}

	/**
	 * This method adds new threshold to the threshold list and persists it
	 * 
	 */

	public void add(ILiveDataThreshold threshold) throws AEMException {

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(), "add");
		}

		IPersistentStorage thresholdStorage = null;

		try {

			try {
				// Attributes go to the store named prefix plus threshold ID, and insert then
				// records the ID in the index, so the attribute data exists before the index
				// points to it.
				thresholdStorage = getStorage(threshold.getThresholdID());
				if (null != thresholdStorage) {
					thresholdStorage.open();
					((AEMLiveDataThreshold) threshold).store(thresholdStorage);
					insert(threshold);
				} else {
					if (Log.logger.isLoggable(Level.WARNING)) {
						Log.logger.log(Level.WARNING,
								"failed to open persistent store " + _prefix
										+ threshold.getThresholdID());
					}
					// A missing attribute store returns quietly, with no table change and no
					// recount.
					return;
				}
			} finally {
				if (null != thresholdStorage) {
					thresholdStorage.close();
				}
			}

		} catch (PersistentStorageException pse) {
			Log.logger.log(Level.SEVERE, "exception= " + pse, pse);
			// Storage failures reach callers only as an AEMException carrying this code string,
			// and the table is left untouched.
			throw new AEMException("PERSISTENT_STORAGE_ERROR");
		}

		// The table is changed only after storage has succeeded, and a threshold already present
		// under this ID is replaced.
		synchronized (_thresholds) {
			_thresholds.put(threshold.getThresholdID(), threshold);
		}

		this.updateThresholdCount();

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(), "add");
		}

	}

	/**
	 * This method updates the threshold
	 * 
	 */

	public void update(ILiveDataThreshold threshold) throws AEMException {

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(), "update");
		}

		IPersistentStorage thresholdStorage = null;

		try {

			try {
				thresholdStorage = getStorage(threshold.getThresholdID());
				if (null != thresholdStorage) {
					thresholdStorage.open();
				} else {
					if (Log.logger.isLoggable(Level.WARNING)) {
						Log.logger.log(Level.WARNING,
								"failed to open persistent store" + _prefix
										+ threshold.getThresholdID());
					}
					return;
				}

				// Every existing key is deleted before storing, so attributes absent from the new
				// version do not linger. The index is not written, so this relies on the ID
				// already being indexed by add.
				Iterator<String> keys = thresholdStorage.keySet();

				while (keys.hasNext()) {
					String key = keys.next();
					if (null != thresholdStorage) {
						thresholdStorage.deleteData(key);
					}
				}

				((AEMLiveDataThreshold) threshold).store(thresholdStorage);

			} finally {
				if (null != thresholdStorage) {
					thresholdStorage.close();
				}
			}

		} catch (PersistentStorageException pse) {
			Log.logger.log(Level.SEVERE, "exception= " + pse, pse);
			throw new AEMException("PERSISTENT_STORAGE_ERROR");
		}

		// No recount follows an update, so a change to the activation flag is reflected in the
		// count only at the next add, remove or activate.
		synchronized (_thresholds) {
			_thresholds.put(threshold.getThresholdID(), threshold);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(), "update");
		}

	}

	/**
	 * This method removes the threshold from the list and from persisted
	 * storage.
	 * 
	 */

	public void remove(ILiveDataThreshold threshold) throws AEMException {

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(), "remove");
		}

		String thresholdID = threshold.getThresholdID();

		IPersistentStorage thresholdIndex = null;
		IPersistentStorage thresholdStorage = null;

		// The entry leaves the table first, so it is gone from memory even if the storage work
		// below fails or returns early.
		synchronized (_thresholds) {

			_thresholds.remove(thresholdID);

		}

		try {

			try {
				thresholdStorage = getStorage(thresholdID);
				if (null == thresholdStorage) {
					if (Log.logger.isLoggable(Level.WARNING)) {
						Log.logger.log(Level.WARNING,
								"failed to open persitent store " + _prefix
										+ thresholdID);
					}
					return;
				}

				// The attribute store is closed in its own finally block before the index store is
				// opened.
				try {

					// first clear up all old data

					thresholdStorage.open();
					Iterator<String> keys = thresholdStorage.keySet();

					while (keys.hasNext()) {
						String key = keys.next();
						if (null != thresholdStorage) {
							thresholdStorage.deleteData(key);
						}
					}

				} finally {
					if (null != thresholdStorage) {
						thresholdStorage.close();
					}
				}

				if (Log.logger.isLoggable(Level.INFO)) {
					Log.logger
							.log(
									Level.INFO,
									"Deleted threshold file contents from persistent storage for "
											+ thresholdID);
				}

				// The index entry is deleted only after the attribute contents, so a failure in
				// between leaves an index ID whose store is empty.
				thresholdIndex = getStorage("");
				if (null != thresholdIndex) {
					thresholdIndex.open();
					thresholdIndex.deleteData(thresholdID);
				} else {
					if (Log.logger.isLoggable(Level.WARNING)) {
						Log.logger.log(Level.WARNING,
								"failed to open persitent store " + _prefix);
					}
					// If the index cannot be opened, the method returns without recounting.
					return;
				}

			} finally {
				if (null != thresholdIndex) {
					thresholdIndex.close();
				}
			}

		} catch (PersistentStorageException pse) {
			Log.logger.log(Level.SEVERE, "exception= " + pse, pse);
			throw new AEMException("PERSISTENT_STORAGE_ERROR");
		}

		this.updateThresholdCount();

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(), "remove");
		}

	}

	/**
	 * This method returns the list of threshold for the given moid and path.
	 * 
	 * @param moid
	 * @param programPath
	 * @return List of thresholds
	 */

	public List<ILiveDataThreshold> get(long moid, String programPath) {

		List<ILiveDataThreshold> thresholds = new ArrayList<ILiveDataThreshold>();

		synchronized (_thresholds) {

			// The lookup key is the decimal MOID followed by programPath; for example, moid 42 and
			// "/a" give "42/a". The returned list therefore holds at most one threshold, and only
			// one whose ID equals that string.
			ILiveDataThreshold threshold = _thresholds.get(Long.toString(moid)
					+ programPath);

			if (null != threshold) {
				thresholds.add(threshold);
			}

		}

		thresholds = new ArrayList<ILiveDataThreshold>();

		synchronized (_thresholds) {

			ILiveDataThreshold threshold = _thresholds.get(Long.toString(moid)
					+ programPath);

			if (null != threshold) {
				thresholds.add(threshold);
			}

		}

		if (Log.logger.isLoggable(Level.FINE)) {
			Log.logger.log(Level.FINE, "threshold count=" + thresholds.size()
					+ " on moid=" + moid);
		}

		return thresholds;

	}

	/**
	 * This method returns all the thresholds
	 * 
	 * @return List of all thresholds.
	 */

	public List<ILiveDataThreshold> getAll() {

		List<ILiveDataThreshold> thresholds = new ArrayList<ILiveDataThreshold>();

		synchronized (_thresholds) {
			// Copying under the lock lets callers iterate the returned list without holding it,
			// although the threshold objects themselves are shared with the table.
			thresholds.addAll(_thresholds.values());
		}

		thresholds = new ArrayList<ILiveDataThreshold>();

		synchronized (_thresholds) {
			thresholds.addAll(_thresholds.values());
		}

		return thresholds;
	}

	/**
	 * This method inserts the threshold into the threshold list..
	 * 
	 */

	protected void insert(ILiveDataThreshold threshold) throws AEMException {

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(), "insert");
		}

		IPersistentStorage thresholdIndex = null;

		try {

			try {

				thresholdIndex = this.getStorage("");

				if (null != thresholdIndex) {
					thresholdIndex.open();
					// The index value is the 8-byte encoding of the MOID that
					// ByteBufferUtils.WriteLong64 writes at offset 0, stored under the threshold
					// ID as key.
					byte[] bytes = new byte[8];
					ByteBufferUtils.WriteLong64(bytes, threshold.getMOID(), 0);
					thresholdIndex.writeData(threshold.getThresholdID(), bytes);
				} else {
					if (Log.logger.isLoggable(Level.WARNING)) {
						Log.logger.log(Level.WARNING,
								"failed to open persitent store " + _prefix);
					}
					// An unopenable index makes add continue without an index entry, since this
					// return raises no exception.
					return;
				}

			} finally {
				if (null != thresholdIndex) {
					thresholdIndex.close();
				}
			}

		} catch (PersistentStorageException pse) {
			Log.logger.log(Level.SEVERE, "exception= " + pse, pse);
			throw new AEMException("PERSISTENT_STORAGE_ERROR");
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(), "insert");
		}

	}

	/**
	 * Returns the store named prefix plus id, which callers must still open. If the persistence
	 * service throws, the error is logged and null is returned, and every caller treats null as a
	 * store that could not be opened.
	 */
	protected IPersistentStorage getStorage(String id) {

		try {
			return _ps.getPersistentStorage(_prefix + id);
		} catch (PersistentStorageException pse) {
			Log.logger.log(Level.SEVERE, "Error opening persistent store " + _prefix
					+ id);
			Log.logger.log(Level.SEVERE, "exception" + pse, pse);
			return null;
		}
	}
}
