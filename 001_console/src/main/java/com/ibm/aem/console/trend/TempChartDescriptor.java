/*
 * Turns each polled data collection into points on environmental and CPU trend series, and into
 * values in a table row. The constructor registers every series in the inherited _chartData list.
 * processResourceData later fetches those series by DataType through getChartData, so registration
 * must come first. A per-metric boolean flag decides whether that metric is read at all. Equal
 * start and stop times send a value to an instant series, and differing times send it to an
 * interval series that is also gap-checked. CPU utilization is split across three series by value
 * band, and each data type's events are forwarded to processEvents when any event category is
 * shown.
 */
package com.ibm.aem.console.trend;

import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.polling.AbstractData.AbstractDataType;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.polling.CPUData;
import com.ibm.aem.common.polling.EnvironmentData;
import com.ibm.aem.console.chart.model.AemChartData;
import com.ibm.aem.console.chart.model.AemChartData.DataType;
import com.ibm.aem.console.chart.model.AemChartDataPoint;
import com.ibm.aem.console.chart.table.AemChartDataRow;
import com.ibm.aem.console.util.Log;
import com.ibm.usmi.console.chart.data.ITimeBasedChartDataPoint;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Relies on inherited members used below but defined elsewhere: _chartData, getChartData,
 * checkForGap, logPolledValue, processEvents and the three event-visibility getters.
 */
public class TempChartDescriptor extends AemTrendChartDescriptor {

	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * Visibility flags checked by processResourceData each time it runs. By default the main
	 * ambient, exhaust and humidity readings and their external variants are on, as are all three
	 * CPU metrics; every range flag and every dew point flag starts off.
	 */
	protected boolean _showAmbientTemp = true;
	/**
	 * Range flags control the min/max series. For ambient and exhaust temperature they enable both
	 * a minimum and a maximum series, but for humidity and dew point only a maximum series exists.
	 */
	protected boolean _showAmbientTempRange = false;
	protected boolean _showAmbientTempExt = true;
	protected boolean _showExhaustTemp = true;
	protected boolean _showExhaustTempRange = false;
	protected boolean _showHumidity = true;
	protected boolean _showHumidityRange = false;
	protected boolean _showHumidityExt = true;
	/**
	 * The three dew point flags start false, so no dew point series gets points until a setter
	 * turns them on.
	 */
	protected boolean _showDewPoint = false;
	protected boolean _showDewPointRange = false;
	protected boolean _showDewPointExt = false;
	protected boolean _showEffectiveCPU = true;
	protected boolean _showActualCPUutilization = true;
	protected boolean _showLatentCPUutilization = true;
	
	/**
	 * The superclass constructor runs first and provides _chartData, which every add below appends
	 * to. Each entry pairs a DataType with a string key and a color.
	 */
	public TempChartDescriptor(AemDBServiceI aemDB, Locale locale, String imagePath) {
		
		super(aemDB, locale, imagePath);
		
		// An instant series and its interval-average counterpart share one dark shade (here
		// DARK_BLUE for both ambient series). Min/max series use the medium shade of the same hue,
		// and external-sensor series use the light shade.
		_chartData.add(createChartData(DataType.AMBIENT_TEMP, "AMBIENT_TEMP_OPT", AemChartData.DARK_BLUE));
		_chartData.add(createChartData(DataType.AVG_AMBIENT_TEMP, "AVG_AMBIENT_TEMP_OPT", AemChartData.DARK_BLUE));
		_chartData.add(createChartData(DataType.MAX_AMBIENT_TEMP, "MAXIMUM_AMBIENT_TEMP_OPT", AemChartData.MEDIUM_BLUE));
		_chartData.add(createChartData(DataType.MIN_AMBIENT_TEMP, "MINIMUM_AMBIENT_TEMP_OPT", AemChartData.MEDIUM_BLUE));
		_chartData.add(createChartData(DataType.AMBIENT_TEMP_EXT, "AMBIENT_TEMP_EXT_OPT", AemChartData.LIGHT_BLUE));
		_chartData.add(createChartData(DataType.AVG_AMBIENT_TEMP_EXT, "AVG_AMBIENT_TEMP_EXT_OPT", AemChartData.LIGHT_BLUE));
		_chartData.add(createChartData(DataType.EXHAUST_TEMP, "EXHAUST_TEMP_OPT", AemChartData.DARK_PURPLE));
		_chartData.add(createChartData(DataType.AVG_EXHAUST_TEMP, "AVG_EXHAUST_TEMP_OPT", AemChartData.DARK_PURPLE));
		_chartData.add(createChartData(DataType.MAX_EXHAUST_TEMP, "MAXIMUM_EXHAUST_TEMP_OPT", AemChartData.MEDIUM_PURPLE));
		_chartData.add(createChartData(DataType.MIN_EXHAUST_TEMP, "MINIMUM_EXHAUST_TEMP_OPT", AemChartData.MEDIUM_PURPLE));
		// Humidity and dew point get a maximum series but no minimum series, which matches
		// processResourceData reading only getHumidityPercentageMax and getDewPointMax.
		_chartData.add(createChartData(DataType.HUMIDITY, "HUMIDITY", AemChartData.DARK_GREEN));
		_chartData.add(createChartData(DataType.AVG_HUMIDITY, "AVG_HUMIDITY_OPT", AemChartData.DARK_GREEN));
		_chartData.add(createChartData(DataType.MAX_HUMIDITY, "MAXIMUM_HUMIDITY_OPT", AemChartData.MEDIUM_GREEN));
		_chartData.add(createChartData(DataType.HUMIDITY_EXT, "HUMIDITY_EXT", AemChartData.LIGHT_GREEN));
		_chartData.add(createChartData(DataType.AVG_HUMIDITY_EXT, "AVG_HUMIDITY_EXT_OPT", AemChartData.LIGHT_GREEN));
		_chartData.add(createChartData(DataType.DEW_POINT, "DEW_POINT_OPT", AemChartData.DARK_ORANGE));
		_chartData.add(createChartData(DataType.AVG_DEW_POINT, "AVG_DEW_POINT_OPT", AemChartData.DARK_ORANGE));
		_chartData.add(createChartData(DataType.MAX_DEW_POINT, "MAXIMUM_DEW_POINT_OPT", AemChartData.MEDIUM_ORANGE));
		// The external dew point series is registered even though _showDewPointExt defaults to
		// false; it stays empty until the flag is set.
		_chartData.add(createChartData(DataType.DEW_POINT_EXT, "DEW_POINT_EXT", AemChartData.LIGHT_ORANGE));
		_chartData.add(createChartData(DataType.AVG_DEW_POINT_EXT, "AVG_DEW_POINT_EXT_OPT", AemChartData.LIGHT_ORANGE));
		
		// Each CPU utilization kind is spread over three series, good/avg/poor, colored green,
		// orange and red. processResourceData adds a given value to exactly one of the three
		// according to its band.
		_chartData.add(createChartData(DataType.EFFECTIVE_CPU, "EFFECTIVE_CPU_OPT", AemChartData.DARK_BROWN));
		_chartData.add(createChartData(DataType.ACTUAL_CPU_UTILIZATION_GOOD, "GOOD_ACTUAL_CPU_UTILIZATION_OPT", AemChartData.DARK_GREEN));
		_chartData.add(createChartData(DataType.LATENT_CPU_UTILIZATION_GOOD, "GOOD_LATENT_CPU_UTILIZATION_OPT", AemChartData.DARK_GREEN));
		_chartData.add(createChartData(DataType.ACTUAL_CPU_UTILIZATION_AVG, "AVG_ACTUAL_CPU_UTILIZATION_OPT", AemChartData.DARK_ORANGE));
		_chartData.add(createChartData(DataType.LATENT_CPU_UTILIZATION_AVG, "AVG_LATENT_CPU_UTILIZATION_OPT", AemChartData.DARK_ORANGE));
		_chartData.add(createChartData(DataType.ACTUAL_CPU_UTILIZATION_POOR, "POOR_ACTUAL_CPU_UTILIZATION_OPT", AemChartData.RED));
		_chartData.add(createChartData(DataType.LATENT_CPU_UTILIZATION_POOR, "POOR_LATENT_CPU_UTILIZATION_OPT", AemChartData.RED));
	}
	
	/**
	 * The getters and setters only read or write the flags. A change takes effect the next time
	 * processResourceData runs and does not alter points already added.
	 */
	public boolean getShowAmbientTemp() {
		return _showAmbientTemp;
	}

	public void setShowAmbientTemp(boolean showAmbientTemp) {
		_showAmbientTemp = showAmbientTemp;
	}

	/**
	 * When true, both the minimum and the maximum ambient series are filled, each only when its
	 * own polled value is non-null.
	 */
	public boolean getShowAmbientTempRange() {
		return _showAmbientTempRange;
	}

	public void setShowAmbientTempRange(boolean showAmbientTempRange) {
		_showAmbientTempRange = showAmbientTempRange;
	}

	public boolean getShowAmbientTempExt() {
		return _showAmbientTempExt;
	}

	public void setShowAmbientTempExt(boolean showAmbientTempExt) {
		_showAmbientTempExt = showAmbientTempExt;
	}

	public boolean getShowExhaustTemp() {
		return _showExhaustTemp;
	}

	public void setShowExhaustTemp(boolean showExhaustTemp) {
		_showExhaustTemp = showExhaustTemp;
	}

	public boolean getShowExhaustTempRange() {
		return _showExhaustTempRange;
	}

	public void setShowExhaustTempRange(boolean showExhaustTempRange) {
		_showExhaustTempRange = showExhaustTempRange;
	}

	public boolean getShowHumidity() {
		return _showHumidity;
	}

	public void setShowHumidity(boolean showHumidity) {
		_showHumidity = showHumidity;
	}

	/**
	 * Enables only the maximum humidity series; no minimum humidity value is read.
	 */
	public boolean getShowHumidityRange() {
		return _showHumidityRange;
	}

	public void setShowHumidityRange(boolean showHumidityRange) {
		_showHumidityRange = showHumidityRange;
	}

	public boolean getShowHumidityExt() {
		return _showHumidityExt;
	}

	public void setShowHumidityExt(boolean showHumidityExt) {
		_showHumidityExt = showHumidityExt;
	}

	public boolean getShowDewPoint() {
		return _showDewPoint;
	}

	public void setShowDewPoint(boolean show) {
		_showDewPoint = show;
	}

	/**
	 * Enables only the maximum dew point series.
	 */
	public boolean getShowDewPointRange() {
		return _showDewPointRange;
	}

	public void setShowDewPointRange(boolean show) {
		_showDewPointRange = show;
	}

	public boolean getShowDewPointExt() {
		return _showDewPointExt;
	}

	public void setShowDewPointExt(boolean show) {
		_showDewPointExt = show;
	}

	/**
	 * Controls the single EFFECTIVE_CPU series, which is not split by band.
	 */
	public boolean getShowEffectiveCPU() {
		return _showEffectiveCPU;
	}

	public void setShowEffectiveCPU(boolean showEffectiveCPU) {
		this._showEffectiveCPU = showEffectiveCPU;
	}

	public boolean getShowActualCPUutilization() {
		return _showActualCPUutilization;
	}

	public void setShowActualCPUutilization(boolean showActualCPUutilization) {
		this._showActualCPUutilization = showActualCPUutilization;
	}

	public boolean getShowLatentCPUutilization() {
		return _showLatentCPUutilization;
	}

	public void setShowLatentCPUutilization(boolean showLatentCPUutilization) {
		this._showLatentCPUutilization = showLatentCPUutilization;
	}

	/**
	 * Handles one polled sample covering startTime to stopTime. For every enabled metric with a
	 * non-null value it adds a point stamped at stopTime to the matching series and writes the
	 * value into the row under a column key. eventTable and polledValues are only passed on to
	 * processEvents.
	 */
	@Override
	protected void processResourceData(AbstractDataCollection polledData, 
			long startTime, long stopTime, AemChartDataRow row, Hashtable<AbstractDataType, List<EventData>> eventTable, Hashtable<AbstractDataType, Float> polledValues) {

		// Either lookup may yield null. A null result skips that data type's whole block,
		// including its event forwarding, and the other block still runs.
		EnvironmentData td = (EnvironmentData)polledData.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA);
		CPUData cpuData = (CPUData)polledData.getData(AbstractDataType.TYPE_CPU_DATA);
		
		// Shared scratch variable, reassigned by each block before it is tested, so no value from
		// one metric is plotted for another.
		Float polledValue = null;

		if (td != null) {
				
			if (_showAmbientTemp) {

				polledValue = td.getAmbientTemp();
				if (polledValue != null) {
					
					// The level check means logPolledValue is called only when FINEST logging is
					// on.
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Ambient temp", startTime, stopTime, polledValue);
					}
					
					// The float reading is widened to a Double for the chart point, and the point
					// is timed at stopTime, the end of the sample window.
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					
					// Equal times mark a single instant reading, which goes to the raw series with
					// no gap check. Differing times mark an interval value, which goes to the AVG
					// series and then through checkForGap. For example, 1000/1000 lands in
					// AMBIENT_TEMP, while 1000/4600 lands in AVG_AMBIENT_TEMP.
					if (startTime == stopTime) { 
						AemChartData chartData = (AemChartData) getChartData(DataType.AMBIENT_TEMP);
						chartData.addDataPoint(dataPoint);
					} else {
						AemChartData chartData = (AemChartData) getChartData(DataType.AVG_AMBIENT_TEMP);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);
					}
					
					// The row column is written whichever series took the point, so the table
					// carries the value for both instant and interval samples.
					row.addColumnValue("AMBIENT_TEMP", polledValue);
				}
			}
			
			// Min and max have no instant branch: they always go to their own series and are
			// always gap-checked. A null minimum does not stop the maximum from being read.
			if (_showAmbientTempRange) {

				polledValue = td.getAmbientTempMin();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Min ambient temp", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					AemChartData chartData = (AemChartData) getChartData(DataType.MIN_AMBIENT_TEMP);
					chartData.addDataPoint(dataPoint); 
					checkForGap(chartData, startTime, stopTime);
					
					row.addColumnValue("MINIMUM_AMBIENT_TEMP", polledValue);
				}
	
				polledValue = td.getAmbientTempMax();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Max ambient temp", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					AemChartData chartData = (AemChartData) getChartData(DataType.MAX_AMBIENT_TEMP);
					chartData.addDataPoint(dataPoint); 
					checkForGap(chartData, startTime, stopTime);
					
					row.addColumnValue("MAXIMUM_AMBIENT_TEMP", polledValue);
				}
			}
			
			// Same instant/interval split as ambient temperature, but fed from the external sensor
			// reading.
			if (_showAmbientTempExt) {

				polledValue = td.getAmbientTempExternal();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Ambient temp (ext)", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					
					if (startTime == stopTime) { 
						AemChartData chartData = (AemChartData) getChartData(DataType.AMBIENT_TEMP_EXT);
						chartData.addDataPoint(dataPoint);
					} else {
						AemChartData chartData = (AemChartData) getChartData(DataType.AVG_AMBIENT_TEMP_EXT);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);
					}
					
					// The column key here differs from the series' display key, so table and
					// legend names do not share a string.
					row.addColumnValue("EXTERNAL_TEMP", polledValue);
				}
			}
			
			// Follows the same instant-versus-average pattern as ambient temperature, using the
			// exhaust series.
			if (_showExhaustTemp) {

				polledValue = td.getExhaustTemp();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Exhaust temp", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					
					if (startTime == stopTime) { 
						AemChartData chartData = (AemChartData) getChartData(DataType.EXHAUST_TEMP);
						chartData.addDataPoint(dataPoint);
					} else {
						AemChartData chartData = (AemChartData) getChartData(DataType.AVG_EXHAUST_TEMP);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);
					}
					
					row.addColumnValue("EXHAUST_TEMP", polledValue);
				}
			}
			
			// Min and max exhaust values are handled independently, each with its own null check
			// and gap check.
			if (_showExhaustTempRange) {

				polledValue = td.getExhaustTempMin();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Min exhaust temp", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					AemChartData chartData = (AemChartData) getChartData(DataType.MIN_EXHAUST_TEMP);
					chartData.addDataPoint(dataPoint); 
					checkForGap(chartData, startTime, stopTime);
					
					row.addColumnValue("MINIMUM_EXHAUST_TEMP", polledValue);
				}
	
				polledValue = td.getExhaustTempMax();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Max exhaust temp", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					AemChartData chartData = (AemChartData) getChartData(DataType.MAX_EXHAUST_TEMP);
					chartData.addDataPoint(dataPoint); 
					checkForGap(chartData, startTime, stopTime);
					
					row.addColumnValue("MAXIMUM_EXHAUST_TEMP", polledValue);
				}
			}
			
			// Humidity follows the same instant/interval split, selecting HUMIDITY or
			// AVG_HUMIDITY.
			if (_showHumidity) {

				polledValue = td.getHumidityPercentage();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Humidity", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					
					if (startTime == stopTime) { 
						AemChartData chartData = (AemChartData) getChartData(DataType.HUMIDITY);
						chartData.addDataPoint(dataPoint);
					} else {
						AemChartData chartData = (AemChartData) getChartData(DataType.AVG_HUMIDITY);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);
					}

					row.addColumnValue("HUMIDITY", polledValue);
				}
			}
			
			// Only the maximum humidity is plotted; it is always gap-checked, even when startTime
			// equals stopTime.
			if (_showHumidityRange) {

				polledValue = td.getHumidityPercentageMax();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Max humidity", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					AemChartData chartData = (AemChartData) getChartData(DataType.MAX_HUMIDITY);
					chartData.addDataPoint(dataPoint); 
					checkForGap(chartData, startTime, stopTime);
					
					row.addColumnValue("MAXIMUM_HUMIDITY", polledValue);
				}
			}
			
			// External humidity uses the same split, choosing HUMIDITY_EXT or AVG_HUMIDITY_EXT.
			if (_showHumidityExt) {

				polledValue = td.getHumidityPercentageExternal();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Humidity (ext)", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					
					if (startTime == stopTime) { 
						AemChartData chartData = (AemChartData) getChartData(DataType.HUMIDITY_EXT);
						chartData.addDataPoint(dataPoint);
					} else {
						AemChartData chartData = (AemChartData) getChartData(DataType.AVG_HUMIDITY_EXT);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);
					}
					
					row.addColumnValue("HUMIDITY_EXT", polledValue);
				}
			}
	
			// Dew point uses the same instant/interval split as the other environmental readings.
			if (_showDewPoint) {
	
				polledValue = td.getDewPoint();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Dew point", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					
					if (startTime == stopTime) { 
						AemChartData chartData = (AemChartData) getChartData(DataType.DEW_POINT);
						chartData.addDataPoint(dataPoint);
					} else {
						AemChartData chartData = (AemChartData) getChartData(DataType.AVG_DEW_POINT);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);
					}

					row.addColumnValue("DEW_POINT", polledValue);
				}
			}			
			
			// As with humidity, only the maximum dew point has a series, and it is always
			// gap-checked.
			if (_showDewPointRange) {

				polledValue = td.getDewPointMax();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Max dew point", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);

					AemChartData chartData = (AemChartData) getChartData(DataType.MAX_DEW_POINT);
					chartData.addDataPoint(dataPoint); 
					checkForGap(chartData, startTime, stopTime);
					
					row.addColumnValue("MAXIMUM_DEW_POINT", polledValue);
				}
			}

			// External dew point follows the same split, choosing DEW_POINT_EXT or
			// AVG_DEW_POINT_EXT.
			if (_showDewPointExt) {

				polledValue = td.getDewPointExternal();
				if (polledValue != null) {
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Dew point (ext)", startTime, stopTime, polledValue);
					}
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);

					if (startTime == stopTime) { 
						AemChartData chartData = (AemChartData) getChartData(DataType.DEW_POINT_EXT);
						chartData.addDataPoint(dataPoint);
					} else {
						AemChartData chartData = (AemChartData) getChartData(DataType.AVG_DEW_POINT_EXT);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);
					}
					
					row.addColumnValue("DEW_POINT_EXT", polledValue);
				}
			}
			
			// Environment events are forwarded only when at least one event category is shown, and
			// only because td is non-null here.
			if (getShowCriticalEvents() || getShowWarningEvents() || getShowInfoEvents()) {
				
				processEvents(eventTable, polledValues, td.getEvents());
			}
		}

		// The CPU block runs independently of the environment block, so a sample with only CPU
		// data still fills the CPU series.
		if (cpuData != null) {
		
			if (_showEffectiveCPU) {

				// The effective speed comes back as a Double and is narrowed to a Float, so
				// logging and the row get the same type as the other readings.
				Double cpuValue = cpuData.getEffectiveCpuSpeedInPercent();
				// Reset so a value left over from the environment block is not plotted when the
				// CPU value is null.
				polledValue = null;

				if (cpuValue != null) {
					
					polledValue = new Float(cpuValue.floatValue());
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "CPU speed", startTime, stopTime, polledValue);
					}
				}
			
				if (polledValue != null) {
					
					// Unlike the environmental instant readings, the effective CPU series is
					// always gap-checked, even when startTime equals stopTime.
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					AemChartData chartData = (AemChartData) getChartData(DataType.EFFECTIVE_CPU);
					chartData.addDataPoint(dataPoint);
					checkForGap(chartData, startTime, stopTime);
								
					row.addColumnValue("EFFECTIVE_CPU", polledValue);
				}
					
			}

			if (_showActualCPUutilization) {

				// polledValue is reset below for the same reason as in the effective CPU block.
				Float cpuValue = cpuData.getActualCPUutilization();
				polledValue = null;

				if (cpuValue != null) {
					
					polledValue = new Float(cpuValue.floatValue());
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Actual CPU utilization", startTime, stopTime, polledValue);
					}
				}
			
				if (polledValue != null) {
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);

					// below 15% is poor, below 40% average, otherwise good
					AemChartData chartData;
					// Upper bounds are exclusive: 14.9 goes to POOR, 15.0 to AVG, 39.9 to AVG and
					// 40.0 to GOOD. A NaN value fails both comparisons and lands in GOOD.
					if (15.0f > polledValue) {
						chartData = (AemChartData) getChartData(DataType.ACTUAL_CPU_UTILIZATION_POOR);
					} else if (40.0f > polledValue) {
						chartData = (AemChartData) getChartData(DataType.ACTUAL_CPU_UTILIZATION_AVG);	
					} else {
						chartData = (AemChartData) getChartData(DataType.ACTUAL_CPU_UTILIZATION_GOOD);	
					}
					// Each value is added to exactly one band series, so each band series has
					// points only for samples within its band. The row column below always
					// receives the value.
					chartData.addDataPoint(dataPoint);
					checkForGap(chartData, startTime, stopTime);

					row.addColumnValue("ACTUAL_CPU_UTILIZATION", polledValue);
				}
			}
	
			// Latent utilization mirrors actual utilization, with its own three band series.
			if (_showLatentCPUutilization) {

				Float cpuValue = cpuData.getLatentCPUutilization();
				polledValue = null;

				if (cpuValue != null) {
					
					polledValue = new Float(cpuValue.floatValue());
					
					if (Log.logger.isLoggable(Level.FINEST)) {
						logPolledValue("processResourceData", "Latent CPU utilization", startTime, stopTime, polledValue);
					}
				}
			
				if (polledValue != null) {
					
					ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue.floatValue()), stopTime);
					AemChartData chartData;
					// Uses the same 15 and 40 bounds as actual utilization, with the same
					// exclusive upper edges and the same NaN behavior.
					if (15.0f > polledValue) {
						chartData = (AemChartData) getChartData(DataType.LATENT_CPU_UTILIZATION_POOR);
					} else if (40.0f > polledValue) {
						chartData = (AemChartData) getChartData(DataType.LATENT_CPU_UTILIZATION_AVG);	
					} else {
						chartData = (AemChartData) getChartData(DataType.LATENT_CPU_UTILIZATION_GOOD);	
					}
					chartData.addDataPoint(dataPoint);
					checkForGap(chartData, startTime, stopTime);

					row.addColumnValue("LATENT_CPU_UTILIZATION", polledValue);
				}
			}
			
			// CPU events are forwarded separately from environment events, so one call can invoke
			// processEvents twice, once for each data type's event list.
			if (getShowCriticalEvents() || getShowWarningEvents() || getShowInfoEvents()) {
				
				processEvents(eventTable, polledValues, cpuData.getEvents());
			}
		}
	}
}
