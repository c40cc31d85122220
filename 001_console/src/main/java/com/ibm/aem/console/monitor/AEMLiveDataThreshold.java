/*
 * Live-data threshold that saves itself as two keyed entries in an IPersistentStorage: the base
 * threshold bytes and, when limits exist, the threshold data bytes holding the four limits. Limits
 * are kept in memory in the current unit but written in a default unit. For a power program path,
 * store turns BTU per hour into watts. For a thermal path, it turns Fahrenheit into Celsius.
 * Loading reverses this. AEMMetricProvider decides whether a path is already in the default unit
 * and which conversion applies. getInstance reads the base entry first and reads the data entry
 * only when the restored threshold reports isSet(). getBaseInstance never reads the data entry.
 * getEventTypes turns whichever limits are present into one event type with one condition type.
 */
package com.ibm.aem.console.monitor;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.event.EventConstants;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.aem.console.util.Log;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.kernel.events.DefaultEventType;
import com.ibm.usmi.kernel.events.extended.DefaultConditionType;
import com.ibm.usmi.kernel.events.extended.DefaultConditionValue;
import com.ibm.usmi.kernel.metric.USMSLiveDataThreshold;
import com.ibm.usmi.services.events.IEventType;
import com.ibm.usmi.services.metric.ILiveDataMetricProvider;
import com.ibm.usmi.services.metric.ThresholdData;
import com.ibm.usmi.services.persistence.IPersistentStorage;
import com.ibm.usmi.services.persistence.PersistentStorageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;

@Copyright("\n\n" + 
"Licensed Materials - Property of IBM\n\n" + 
"(C) Copyright IBM Corp. 2008, 2010 All Rights Reserved.\n\n" + 
"US Government Users Restricted Rights - Use, duplication or\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\n" + 
"IBM Corp.\n\n\n")
public class AEMLiveDataThreshold extends USMSLiveDataThreshold {

	/**
	 * Storage key of the base threshold bytes; store writes it and both getInstance and
	 * getBaseInstance read it, so all three must agree on the value.
	 */
	private static String KEY_LIVE_DATA_THRESHOLD = "liveDataThreshold";
	/**
	 * Storage key of the limit values, which are always written in the default unit; only
	 * getInstance reads it back.
	 */
	private static String KEY_LIVE_DATA_THRESHOLD_DATA = "liveDataThresholdData";
	/**
	 * Locale for event labels; it stays null for a threshold restored from bytes, and
	 * getEventTypes then falls back to the thread's locale.
	 */
	private Locale _locale = null;

	public AEMLiveDataThreshold(ILiveDataMetricProvider provider, long MOID,
			boolean isMOIDAGroup, String programPath, String name,
			String description, Locale locale, String displayPath) {

		super(provider, MOID, isMOIDAGroup, programPath, name, description,
				locale, displayPath, null, null);

		// The ID joins the decimal MOID and the program path with no separator, so MOID 42 and
		// program path "p" give "42p".
		setThresholdID(Long.toString(MOID) + programPath);
		_locale = locale;
	}

	public AEMLiveDataThreshold(ILiveDataMetricProvider provider, long MOID,
			String programPath, Locale locale) {

		// Group form of the threshold: isMOIDAGroup is true, the name is the provider ID, and the
		// description and display path are both the provider's displayable ID.
		super(provider, MOID, true, programPath, provider.getProviderID(),
				provider.getDisplayableProviderID(), locale, provider.getDisplayableProviderID(), null, null);

		// A new group threshold starts inactive and not set; getInstance relies on the set flag to
		// decide whether a data entry exists.
		setActivated(false);
		setSet(false);

		setThresholdID(Long.toString(MOID) + programPath);
		_locale = locale;
	}

	/**
	 * Rebuilds a threshold from stored bytes; thresholdDataBytes may be null, as in the first pass
	 * of getInstance, and then no threshold data is attached.
	 */
	public AEMLiveDataThreshold(ILiveDataMetricProvider provider,
			byte[] thresholdBytes, byte[] thresholdDataBytes) {

		super(provider, thresholdBytes);


		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(),"AEMLiveDataThreshold() constructor");
		}

		if (thresholdDataBytes != null) {
			// The stored limits are in the default unit, so they are attached first and then
			// converted in place to the current unit before use.
			setThresholdData(new ThresholdData(thresholdDataBytes));
			// convert threshold data unit from default to current unit
			ThresholdData thresholdData = convertThresholdDataToCurrentUnit(getThresholdData());
			setThresholdData(thresholdData);
			logThresholdData(thresholdData);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(),"AEMLiveDataThreshold() constructor...Done");
		}

	}

	/**
	 * Writes the base bytes, then the limits converted to the default unit; storage or IO failures
	 * are logged and swallowed, and a failure on the first write skips the second.
	 */
	public void store(IPersistentStorage thresholdStorage) {
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(),"store");
		}
		try {
			byte[] thresholdBytes = toByteArray();
			thresholdStorage.writeData(KEY_LIVE_DATA_THRESHOLD, thresholdBytes);
		
			if (Log.logger.isLoggable(Level.INFO)) {
				Log.logger.log(Level.INFO, "store wrote " + KEY_LIVE_DATA_THRESHOLD);
			}
			
			ThresholdData thresholdData = getThresholdData();
			if (thresholdData != null) {
				// store threshold data value in default unit 
				ThresholdData convertedThresholdData = new ThresholdData(thresholdData.toByteArray());  // clone
				convertThresholdDataToDefaultUnit(thresholdData, convertedThresholdData);
				
				byte[] thresholdDataBytes = convertedThresholdData.toByteArray();
				thresholdStorage.writeData(KEY_LIVE_DATA_THRESHOLD_DATA, thresholdDataBytes);
				if (Log.logger.isLoggable(Level.INFO)) {
					Log.logger.log(Level.INFO, "store wrote " + KEY_LIVE_DATA_THRESHOLD_DATA);
				}
				logThresholdData(convertedThresholdData);
			}
		} catch (PersistentStorageException e) {
			Log.logger.log(Level.WARNING, "Exception during store() = " +e,e);
		} catch (IOException e) {
			Log.logger.log(Level.WARNING, "Exception during store() = " +e,e);
		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(),"store");
		}

	}

	/**
	 * Returns null when a storage read fails; otherwise returns a threshold whose limits, if any,
	 * are already in the current unit.
	 */
	public static AEMLiveDataThreshold getInstance(
			ILiveDataMetricProvider provider, IPersistentStorage thresholdStorage) {

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering("AEMLiveDataThreshold", "getInstance");
		}
		
		AEMLiveDataThreshold threshold = null;
		try {
			byte[] thresholdBytes = thresholdStorage
					.readData(KEY_LIVE_DATA_THRESHOLD);
			if (Log.logger.isLoggable(Level.INFO)) {
				Log.logger.log(Level.INFO, "getInstance() successfully read " + KEY_LIVE_DATA_THRESHOLD);
			}
			
			// This first build exists only to learn isSet() from the base bytes before deciding to
			// read the second key.
			threshold = new AEMLiveDataThreshold(provider, thresholdBytes, null);

			if (threshold.isSet()) {
				byte[] thresholdDataBytes = thresholdStorage
						.readData(KEY_LIVE_DATA_THRESHOLD_DATA);
				if (Log.logger.isLoggable(Level.INFO)) {
					Log.logger.log(Level.INFO, "getInstance() successfully read " + KEY_LIVE_DATA_THRESHOLD_DATA);
				}
				// Rebuilding with both byte arrays makes the constructor attach and convert the
				// limits.
				threshold = new AEMLiveDataThreshold(provider, thresholdBytes, thresholdDataBytes);

				if (Log.logger.isLoggable(Level.FINER)) {
					Log.logger.exiting("AEMLiveDataThreshold", "getInstance");
				}
				
			}
			return threshold;
		} catch (PersistentStorageException e) {
			Log.logger.log(Level.WARNING, "Exception during getInstance() = " +e);
			return null;
		}
	}

	/**
	 * Like getInstance but never reads the limits entry; on a read failure the exception is logged
	 * and the method returns null.
	 */
	public static AEMLiveDataThreshold getBaseInstance(
			ILiveDataMetricProvider provider, IPersistentStorage thresholdStorage) {
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering("AEMLiveDataThreshold", "getBaseInstance");
		}

		AEMLiveDataThreshold threshold = null;
		try {
			byte[] thresholdBytes = thresholdStorage
					.readData(KEY_LIVE_DATA_THRESHOLD);
			if (Log.logger.isLoggable(Level.INFO)) {
				Log.logger.log(Level.INFO, "getInstance() successfully read " + KEY_LIVE_DATA_THRESHOLD);
			}

			threshold = new AEMLiveDataThreshold(provider, thresholdBytes, null);

		
		} catch (PersistentStorageException e) {
			Log.logger.log(Level.WARNING, "Exception during getBaseInstance() = " +e);
			
		}
		return threshold;
	}


	/**
	 * Builds one event type in the AEM category labelled "Monitors", holding one condition type
	 * keyed by the program path and labelled with the description.
	 */
	public List<IEventType> getEventTypes() {
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(),"getEventTypes");
		}


		// The constructor locale wins; a threshold restored from bytes uses the calling thread's
		// locale.
		Locale locale = (null != _locale ? _locale : ThreadContextService.getLocale());

		ResourceBundle bundle = ResourceBundle.getBundle(
				AemStringFetcher.getBundle(), locale);

		DefaultEventType eventType = new DefaultEventType(EventConstants.CATEGORY_AEM, "Monitors");
		eventType.setResourceBundle(bundle);

		DefaultConditionType condType = new DefaultConditionType(getProgramPath());
		condType.setLabel(getDescription());


		ThresholdData thresholdData = getThresholdData();


		// Values are added in the order high critical, low critical, high warning, low warning,
		// and only for limits that are present; critical values pass 1 as the third argument and
		// warnings pass 3.
		if (thresholdData.hasHighCritical()) {
			DefaultConditionValue condValue = new DefaultConditionValue("criticalHigh",
			0, 1);
			condValue.setLabel(AemStringFetcher.getString("HIGH_CRITICAL", locale, new Object[0]));
			condType.addValue(condValue);
		}
		if (thresholdData.hasLowCritical()) {
			DefaultConditionValue condValue = new DefaultConditionValue("criticalLow",
			0, 1);
			condValue.setLabel(AemStringFetcher.getString("LOW_CRITICAL", locale, new Object[0]));
			condType.addValue(condValue);
		}
		if (thresholdData.hasHighWarning()) {
			DefaultConditionValue condValue = new DefaultConditionValue("warningHigh",
			0, 3);
			condValue.setLabel(AemStringFetcher.getString("HIGH_WARNING", locale, new Object[0]));
			condType.addValue(condValue);
		}
		if (thresholdData.hasLowWarning()) {
			DefaultConditionValue condValue = new DefaultConditionValue("warningLow",
			0, 3);
			condValue.setLabel(AemStringFetcher.getString("LOW_WARNING", locale, new Object[0]));
			condType.addValue(condValue);
		}

		// If no limit is present, the condition type is still added, with no values.
		eventType.addConditionType(condType);

		List<IEventType> eventTypes = new ArrayList<IEventType>();
		eventTypes.add(eventType);


		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(),"getEventTypes");
		}
		return eventTypes;
	}


	/**
	 * Writes the default-unit form of each present limit from thresholdData into
	 * convertedThresholdData; absent limits, null arguments and default-unit paths leave the
	 * target untouched.
	 */
	private void convertThresholdDataToDefaultUnit(ThresholdData thresholdData, 
			ThresholdData convertedThresholdData) {
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(),"convertThresholdDataToDefaultUnit");
		}
		
		
		// For a default-unit path the copy already holds the right values, so nothing is
		// converted.
		if (AEMMetricProvider.isDefaultUnit(getProgramPath())) {
			
			if (Log.logger.isLoggable(Level.FINE)) {
				Log.logger.log(Level.FINE, "convertThresholdDataToDefaultUnit: thresholdID = " + getThresholdID() + " ALREADY DEFAULT UNIT");
			}

			if (Log.logger.isLoggable(Level.FINER)) {
				Log.logger.exiting(this.getClass().getName(),"convertThresholdDataToDefaultUnit");
			}
			return;
		}

		if (Log.logger.isLoggable(Level.FINE)) {
			Log.logger.log(Level.FINE, "convertThresholdDataToDefaultUnit: thresholdID = " + getThresholdID());
		}

		if (null != thresholdData && null != convertedThresholdData) {
			if (thresholdData.hasHighCritical()) {
				convertedThresholdData.setHighCritical(ConvertDataToDefaultUnit(thresholdData.getHighCritical()));
			}
			if (thresholdData.hasLowCritical()) {
				convertedThresholdData.setLowCritical(ConvertDataToDefaultUnit(thresholdData.getLowCritical()));
			}
			if (thresholdData.hasHighWarning()) {
				convertedThresholdData.setHighWarning(ConvertDataToDefaultUnit(thresholdData.getHighWarning()));
			}
			if (thresholdData.hasLowWarning()) {
				convertedThresholdData.setLowWarning(ConvertDataToDefaultUnit(thresholdData.getLowWarning()));
			}

		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(),"convertThresholdDataToDefaultUnit");
		}
		
	}
	
	/**
	 * Maps one value to the default unit by program path: power paths go from BTU per hour to
	 * watts, thermal paths from Fahrenheit to Celsius, and other paths pass through unchanged.
	 */
	private double ConvertDataToDefaultUnit(double data) {
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(),"ConvertDataToDefaultUnit");
		}
		
		String programPath = getProgramPath();
		// Power is checked before thermal, so a path that matches both is converted as power.
		if (AEMMetricProvider.isPowerRelated(programPath)) {
			// convert to watts
			float f = DataConverter.convertBTUHoursToWatts( (float) data);
			// The value is narrowed to float for the converter and widened back through
			// convertFloatToRoundedDouble, so stored limits carry that rounding.
			return DataConverter.convertFloatToRoundedDouble(f);
		} else if (AEMMetricProvider.isThermalRelated(programPath)) {
			// convert to celsius
			float f = DataConverter.convertFahrenheitToCelsius( (float) data);
			return DataConverter.convertFloatToRoundedDouble(f);
		} else {
			return data;
		}
	}

	
	/**
	 * Converts the given object in place and returns that same object; a default-unit path or a
	 * null argument comes back unchanged.
	 */
	private ThresholdData convertThresholdDataToCurrentUnit(ThresholdData thresholdData) {
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(),"convertThresholdDataToCurrentUnit");
		}
		
		if (AEMMetricProvider.isDefaultUnit(getProgramPath())) {
			
			if (Log.logger.isLoggable(Level.FINE)) {
				Log.logger.log(Level.FINE, "convertThresholdDataToCurrentUnit: thresholdID = " + getThresholdID() + " ALREADY DEFAULT UNIT");
			}

			if (Log.logger.isLoggable(Level.FINER)) {
				Log.logger.exiting(this.getClass().getName(),"convertThresholdDataToCurrentUnit");
			}
			return thresholdData;
		}

		if (Log.logger.isLoggable(Level.FINE)) {
			Log.logger.log(Level.FINE, "convertThresholdDataToCurrentUnit: thresholdID = " + getThresholdID());
		}

		if (null != thresholdData) {
			if (thresholdData.hasHighCritical()) {
				thresholdData.setHighCritical(ConvertDataToNonDefaultUnit(thresholdData.getHighCritical()));
			}
			if (thresholdData.hasLowCritical()) {
				thresholdData.setLowCritical(ConvertDataToNonDefaultUnit(thresholdData.getLowCritical()));
			}
			if (thresholdData.hasHighWarning()) {
				thresholdData.setHighWarning(ConvertDataToNonDefaultUnit(thresholdData.getHighWarning()));
			}
			if (thresholdData.hasLowWarning()) {
				thresholdData.setLowWarning(ConvertDataToNonDefaultUnit(thresholdData.getLowWarning()));
			}

		}
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(),"convertThresholdDataToCurrentUnit");
		}
		return thresholdData;
		
	}
	
	/**
	 * Reverse of ConvertDataToDefaultUnit: power paths go from watts to BTU per hour, thermal
	 * paths from Celsius to Fahrenheit, and other paths are unchanged.
	 */
	private double ConvertDataToNonDefaultUnit(double data) {
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(),"ConvertDataToNonDefaultUnit");
		}
		
		String programPath = getProgramPath();
		if (AEMMetricProvider.isPowerRelated(programPath)) {
			// convert to BTU per hour
			float f = DataConverter.convertWattsToBTUHours((float) data);
			return DataConverter.convertFloatToRoundedDouble(f);
		} else if (AEMMetricProvider.isThermalRelated(programPath)) {
			// convert to fahrenheit
			float f = DataConverter.convertCelsiusToFahrenheit((float) data);
			// A stored value passes through two float roundings on each save and load cycle, so it
			// may not come back exactly equal.
			return DataConverter.convertFloatToRoundedDouble(f);
		} else {
			return data;
		}

	}
	

	/**
	 * Logs each present limit at FINE and accepts null, so it can be called before limits exist.
	 */
	public static void logThresholdData(ThresholdData thresholdData) {
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering("AEMLiveDataThreshold", "logThresholdData");
		}
		
		if (null != thresholdData) {
			if (thresholdData.hasHighCritical() &&
					Log.logger.isLoggable(Level.FINE)) {
				Log.logger.log(Level.FINE, "HighCritical is set to = " + thresholdData.getHighCritical());
			}
			if (thresholdData.hasLowCritical() &&
					Log.logger.isLoggable(Level.FINE)) {
				Log.logger.log(Level.FINE, "LowCritical is set to = " + thresholdData.getLowCritical());
			}
			if (thresholdData.hasHighWarning() &&
					Log.logger.isLoggable(Level.FINE)) {
				Log.logger.log(Level.FINE, "HighWarning is set to = " + thresholdData.getHighWarning());
			}
			if (thresholdData.hasLowWarning() &&
					Log.logger.isLoggable(Level.FINE)) {
				Log.logger.log(Level.FINE, "LowWarning is set to = " + thresholdData.getLowWarning());
			}
			
		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting("AEMLiveDataThreshold", "logThresholdData");
		}

	}


}
