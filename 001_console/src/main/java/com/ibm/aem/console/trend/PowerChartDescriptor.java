/*
 * Turns each polled power sample into chart points and table-row values for a power trend chart,
 * and maps event data types to the series their events are drawn on. The constructor registers
 * every series the chart can show, and the `_show…` flags choose which of them the two processing
 * methods fill. `processResourceData` handles single resources, drawing on input, external AC
 * input, output and power-cap readings. `processGroupData` handles groups, splitting input power
 * into AC and DC. `setIsOutputPCap` relabels the power-cap series and also decides which row
 * column names the cap values go under.
 */
package com.ibm.aem.console.trend;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.polling.ACPowerData;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.polling.DCPowerDataIn;
import com.ibm.aem.common.polling.PowerCapData;
import com.ibm.aem.common.polling.PowerData;
import com.ibm.aem.console.chart.model.AemChartData;
import com.ibm.aem.console.chart.model.AemChartDataPoint;
import com.ibm.aem.console.chart.table.AemChartDataRow;
import com.ibm.aem.console.util.Log;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.chart.data.ITimeBasedChartDataPoint;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

@Copyright(
	"\n\n" +
	"Licensed Materials - Property of Example Co\n\n" +
	"(C) Copyright Example Co 2008, 2010 All Rights Reserved.\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"Example Co\n\n\n"
)

public class PowerChartDescriptor
	extends AemTrendChartDescriptor
{
	/**
	 * Gates the average or single-sample input power series in both processing methods, so
	 * clearing it also stops group AC and DC input points.
	 */
	protected boolean _showInputPower = true;
	/**
	 * Gates the minimum and maximum input power series; only `processResourceData` reads it.
	 */
	protected boolean _showInputPowerRange = true;
	/**
	 * Gates the external input power series taken from the AC data of a single resource.
	 */
	protected boolean _showInputPowerExt = true;
	protected boolean _showOutputPower = true;
	/**
	 * Gates the minimum and maximum output power series.
	 */
	protected boolean _showOutputPowerRange = true;
	protected boolean _showPowerCap = true;
	/**
	 * Gates the minimum-guaranteed, maximum and soft-minimum cap series, which are read with
	 * `getPCapMin`, `getPCapMax` and `getPCapSoftMin`.
	 */
	protected boolean _showPowerCapRange = true;
	/**
	 * Starts as true to match the output-cap label keys the constructor uses for the cap series;
	 * `setIsOutputPCap` relabels only when this value changes.
	 */
	protected boolean _isOutputPowerCap = true;    //for legend labels

	/**
	 * Registers all chart series once, each with a label key and a colour. Every `DataType` that
	 * the processing and event methods look up later is one of the series added here.
	 */
	public PowerChartDescriptor(final AemDBServiceI aemDB, final Locale locale, final String imagePath)
	{
		super(aemDB, locale, imagePath);

		// Each measure has an instant series and an average series: the instant one takes a single
		// sample where start and stop time match, and the average one takes a reading over a span.
		_chartData.add(createChartData(AemChartData.DataType.INPUT_POWER, "INPUT_POWER_OPT", AemChartData.DARK_GREEN));
		_chartData.add(createChartData(AemChartData.DataType.AVG_INPUT_POWER, "AVG_INPUT_POWER_OPT", AemChartData.DARK_GREEN));
		_chartData.add(createChartData(AemChartData.DataType.MAX_INPUT_POWER, "MAXIMUM_INPUT_POWER_OPT", AemChartData.MEDIUM_GREEN));
		_chartData.add(createChartData(AemChartData.DataType.MIN_INPUT_POWER, "MINIMUM_INPUT_POWER_OPT", AemChartData.MEDIUM_GREEN));
		_chartData.add(createChartData(AemChartData.DataType.INPUT_POWER_EXT, "INPUT_POWER_EXT_OPT", AemChartData.LIGHT_GREEN));
		_chartData.add(createChartData(AemChartData.DataType.AVG_INPUT_POWER_EXT, "AVG_INPUT_POWER_EXT_OPT", AemChartData.LIGHT_GREEN));

		_chartData.add(createChartData(AemChartData.DataType.OUTPUT_POWER, "OUTPUT_POWER_OPT", AemChartData.DARK_BLUE));
		_chartData.add(createChartData(AemChartData.DataType.AVG_OUTPUT_POWER, "AVG_OUTPUT_POWER_OPT", AemChartData.DARK_BLUE));
		_chartData.add(createChartData(AemChartData.DataType.MIN_OUTPUT_POWER, "MINIMUM_OUTPUT_POWER_OPT", AemChartData.LIGHT_BLUE));
		_chartData.add(createChartData(AemChartData.DataType.MAX_OUTPUT_POWER, "MAXIMUM_OUTPUT_POWER_OPT", AemChartData.LIGHT_BLUE));

		// The cap series start with output-cap labels; `setIsOutputPCap(false)` swaps them for the
		// input-cap label keys.
		_chartData.add(createChartData(AemChartData.DataType.POWER_CAP, "POWER_CAP_OPT", AemChartData.DARK_BROWN));
		_chartData.add(createChartData(AemChartData.DataType.MIN_POWER_CAP, "MIN_POWER_CAP_OPT", AemChartData.LIGHT_BROWN));
		_chartData.add(createChartData(AemChartData.DataType.MIN_GUARANTEED_POWER_CAP, "MIN_GUARANTEED_POWER_CAP_OPT", AemChartData.MEDIUM_BROWN));
		_chartData.add(createChartData(AemChartData.DataType.MAX_POWER_CAP, "MAX_POWER_CAP_OPT", AemChartData.MEDIUM_BROWN));

		// Group-only series for AC and DC input, filled by `processGroupData`.
		_chartData.add(createChartData(AemChartData.DataType.AVG_INPUT_POWER_AC, "AVG_INPUT_POWER_AC_OPT", AemChartData.DARK_GREEN));
		_chartData.add(createChartData(AemChartData.DataType.INPUT_POWER_AC, "AVG_INPUT_POWER_AC_OPT", AemChartData.DARK_GREEN));
		_chartData.add(createChartData(AemChartData.DataType.AVG_INPUT_POWER_DC, "AVG_INPUT_POWER_DC_OPT", AemChartData.LIGHT_GREEN));
		_chartData.add(createChartData(AemChartData.DataType.INPUT_POWER_DC, "AVG_INPUT_POWER_DC_OPT", AemChartData.LIGHT_GREEN));

	}

	public boolean getShowInputPower()
	{
		return _showInputPower;
	}

	public void setShowInputPower(final boolean showAvgInputPower)
	{
		_showInputPower = showAvgInputPower;
	}

	public boolean getShowInputPowerRange()
	{
		return _showInputPowerRange;
	}

	public void setShowInputPowerRange(final boolean showInputPowerRange)
	{
		_showInputPowerRange = showInputPowerRange;
	}

	public boolean getShowInputPowerExt()
	{
		return _showInputPowerExt;
	}

	public void setShowInputPowerExt(final boolean showInputPowerExt)
	{
		_showInputPowerExt = showInputPowerExt;
	}

	public boolean getShowOutputPower()
	{
		return _showOutputPower;
	}

	public void setShowOutputPower(final boolean showAverageOutputPower)
	{
		_showOutputPower = showAverageOutputPower;
	}

	public boolean getShowOutputPowerRange()
	{
		return _showOutputPowerRange;
	}

	public void setShowOutputPowerRange(final boolean showOutputPowerRange)
	{
		_showOutputPowerRange = showOutputPowerRange;
	}

	public boolean getShowPowerCap()
	{
		return _showPowerCap;
	}

	public void setShowPowerCap(final boolean showPowerCap)
	{
		_showPowerCap = showPowerCap;
	}

	public boolean getShowPowerCapRange()
	{
		return _showPowerCapRange;
	}

	public void setShowPowerCapRange(final boolean showPowerCapRange)
	{
		_showPowerCapRange = showPowerCapRange;
	}

	public boolean isOutputPCap()
	{
		return _isOutputPowerCap;
	}

	/**
	 * Relabels the four cap series through `AemStringFetcher` in the chart's locale, but only when
	 * the flag actually changes, so passing the current value again does no lookups.
	 */
	public void setIsOutputPCap(final boolean isOutputPowerCap)
	{
		// Set chart labels based on input or ouput power cap //
		if (_isOutputPowerCap != isOutputPowerCap)
		{
			// True selects the output-cap label keys and false selects the matching `…_INPUT_OPT`
			// keys.
			if (isOutputPowerCap)
			{
				AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.POWER_CAP);
				chartData.setLabel(AemStringFetcher.getString("POWER_CAP_OPT", getLocale()));

				chartData = (AemChartData) getChartData(AemChartData.DataType.MIN_GUARANTEED_POWER_CAP);
				chartData.setLabel(AemStringFetcher.getString("MIN_GUARANTEED_POWER_CAP_OPT", getLocale()));

				chartData = (AemChartData) getChartData(AemChartData.DataType.MIN_POWER_CAP);
				chartData.setLabel(AemStringFetcher.getString("MIN_POWER_CAP_OPT", getLocale()));

				chartData = (AemChartData) getChartData(AemChartData.DataType.MAX_POWER_CAP);
				chartData.setLabel(AemStringFetcher.getString("MAX_POWER_CAP_OPT", getLocale()));
			}
			else //input power cap
			{
				AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.POWER_CAP);
				chartData.setLabel(AemStringFetcher.getString("POWER_CAP_INPUT_OPT", getLocale()));

				chartData = (AemChartData) getChartData(AemChartData.DataType.MIN_GUARANTEED_POWER_CAP);
				chartData.setLabel(AemStringFetcher.getString("MIN_GUARANTEED_POWER_CAP_INPUT_OPT", getLocale()));

				chartData = (AemChartData) getChartData(AemChartData.DataType.MIN_POWER_CAP);
				chartData.setLabel(AemStringFetcher.getString("MIN_POWER_CAP_INPUT_OPT", getLocale()));

				chartData = (AemChartData) getChartData(AemChartData.DataType.MAX_POWER_CAP);
				chartData.setLabel(AemStringFetcher.getString("MAX_POWER_CAP_INPUT_OPT", getLocale()));
			}
		}

		// Stored after relabelling, and read later by `processResourceData` to pick the cap column
		// names such as `POWER_CAP` or `INPUT_POWER_CAP`.
		_isOutputPowerCap = isOutputPowerCap;
	}

	/**
	 * Fills the single-resource series from one polled interval: every point is stamped with
	 * `stopTime`, and every value is also written to the table row. `polledValue` is reused across
	 * the sections, and the value it holds at each `processEvents` call is the one passed along
	 * with that data's events.
	 */
	@Override
	protected void processResourceData(final AbstractDataCollection polledData, final long startTime, final long stopTime, final AemChartDataRow row, final Hashtable<AbstractData.AbstractDataType, List<EventData>> eventTable, final Hashtable<AbstractData.AbstractDataType, Float>polledValues)
	{
		PowerData inPD = polledData.getInputData();
		ACPowerData acInPD = (ACPowerData) polledData.getData(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA);

		PowerData outPD = polledData.getOutputData();

		PowerCapData pcapData = (PowerCapData) polledData.getData(AbstractData.AbstractDataType.TYPE_POWER_CAP_DATA);

		// Data kept under `UNINITIALIZED_VALUE` is used only for its events, at the end of the
		// method.
		AbstractData otherData = polledData.getData(AbstractData.AbstractDataType.UNINITIALIZED_VALUE);

		// Holds the current reading as a Float; the cap readings arrive as Integer in `pcapValue`
		// and are widened into it.
		Float polledValue = null;
		Integer pcapValue = null;

		if (inPD != null)
		{
			// When this flag is off, `polledValue` is still null from its declaration, so the
			// input events below are passed a null value.
			if (_showInputPower)
			{
				polledValue = inPD.getAvgPower();

				if (polledValue != null)
				{
					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Input power", startTime, stopTime, polledValue);
					}

					// The point is built before the branch because both the instant and the
					// average series take the same value and time.
					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);

					//power is only sampled once for times startTime == stopTime

					if (startTime == stopTime)
					{
						// For example, with startTime = stopTime = 1000 the reading goes to
						// `INPUT_POWER` with no gap check. The value is then nulled so the events
						// below get no value for an instant sample.
						final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.INPUT_POWER);
						chartData.addDataPoint(dataPoint);
						row.addColumnValue("AV_INPUT_POWER", polledValue);
						polledValue = null;
					}
					else
					{
						// For example, with startTime = 1000 and stopTime = 61000 the reading is
						// an interval average: it goes to `AVG_INPUT_POWER`, `checkForGap` gets
						// the span, and the value stays set so it reaches `processEvents`.
						final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.AVG_INPUT_POWER);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);
						row.addColumnValue("AV_INPUT_POWER", polledValue);
					}
				}
			}

			// Events are forwarded only if at least one of the critical, warning or info event
			// kinds is shown; this runs before the range readings overwrite `polledValue`.
			if ((getShowCriticalEvents()) || (getShowWarningEvents()) || getShowInfoEvents())
			{
				processEvents(eventTable, polledValues, inPD.getEvents(), polledValue);
			}

			// Minimum and maximum always go to their own series with a gap check, whatever the
			// start and stop times, since these readings are not split into instant and average
			// forms.
			if (_showInputPowerRange)
			{
				polledValue = inPD.getMinPower();

				if (polledValue != null)
				{
					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Min input power", startTime, stopTime, polledValue);
					}

					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);

					final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.MIN_INPUT_POWER);
					chartData.addDataPoint(dataPoint);
					checkForGap(chartData, startTime, stopTime);

					row.addColumnValue("MINIMUM_INPUT_POWER", polledValue);
				}

				polledValue = inPD.getMaxPower();

				if (polledValue != null)
				{
					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Max input power", startTime, stopTime, polledValue);
					}

					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);

					final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.MAX_INPUT_POWER);
					chartData.addDataPoint(dataPoint);
					checkForGap(chartData, startTime, stopTime);

					row.addColumnValue("MAXIMUM_INPUT_POWER", polledValue);
				}
			}
		}

		// External input comes from the AC data, not from `getInputData`, and its events are not
		// forwarded here.
		if (acInPD != null)
		{
			if (_showInputPowerExt)
			{
				polledValue = acInPD.getAvgPowerExternal();
				if (polledValue != null)
				{
					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Input power (ext)", startTime, stopTime, polledValue);
					}

					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);
					//power is only sampled once for times startTime == stopTime

					if (startTime == stopTime)
					{
						final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.INPUT_POWER_EXT);
						chartData.addDataPoint(dataPoint);
					}
					else
					{
						final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.AVG_INPUT_POWER_EXT);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);
					}

					row.addColumnValue("AVERAGE_EXTERNAL_INPUT_POWER", polledValue);
				}
			}
		}
		if (outPD != null)
		{
			// Reset so a value left over from the input sections cannot reach the output events
			// when `_showOutputPower` is off or the average is null.
			polledValue = null;

			if (_showOutputPower)
			{
				polledValue = outPD.getAvgPower();

				if (polledValue != null)
				{
					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Output power", startTime, stopTime, polledValue);
					}

					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);

					//power is only sampled once for times startTime == stopTime

					if (startTime == stopTime)
					{
						final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.OUTPUT_POWER);
						chartData.addDataPoint(dataPoint);

						row.addColumnValue("AV_OUTPUT_POWER", polledValue);
						// Same rule as for input: an instant output sample is charted and written
						// to the row, but no value is passed with the events.
						polledValue = null;
					}
					else
					{
						final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.AVG_OUTPUT_POWER);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);

						row.addColumnValue("AV_OUTPUT_POWER", polledValue);
					}
				}
			}

			// Forwards output events with the average output value, or with null for an instant
			// sample or a missing average.
			if ((getShowCriticalEvents()) || (getShowWarningEvents()) || getShowInfoEvents())
			{
				processEvents(eventTable, polledValues, outPD.getEvents(), polledValue);
			}

			if (_showOutputPowerRange)
			{
				polledValue = outPD.getMinPower();

				if (polledValue != null)
				{
					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Min output power", startTime, stopTime, polledValue);
					}

					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);

					final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.MIN_OUTPUT_POWER);
					chartData.addDataPoint(dataPoint);
					checkForGap(chartData, startTime, stopTime);

					row.addColumnValue("MINIMUM_OUTPUT_POWER", polledValue);
				}

				polledValue = outPD.getMaxPower();

				if (polledValue != null)
				{
					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Max output power", startTime, stopTime, polledValue);
					}

					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);

					final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.MAX_OUTPUT_POWER);
					chartData.addDataPoint(dataPoint);
					checkForGap(chartData, startTime, stopTime);

					row.addColumnValue("MAXIMUM_OUTPUT_POWER", polledValue);
				}
			}
		}

		// Cap values are Integers; each is widened to float into `polledValue`, which is nulled
		// first so an earlier cap reading cannot be charted under the wrong series.
		if (pcapData != null)
		{
			polledValue = null;

			if (_showPowerCap)
			{
				pcapValue = pcapData.getPCap();
				if (pcapValue != null)
				{
					// Logging runs only when FINEST is enabled, so the string work in
					// `logPolledValue` is skipped otherwise.
					polledValue = pcapValue.floatValue();

					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Power cap", startTime, stopTime, polledValue);
					}
				}

				if (polledValue != null)
				{
					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);

					final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.POWER_CAP);
					chartData.addDataPoint(dataPoint);
					// Cap points always get a gap check, with no instant-sample case as the power
					// readings have, and the row column name depends on `_isOutputPowerCap`.
					checkForGap(chartData, startTime, stopTime);

					row.addColumnValue(_isOutputPowerCap ? "POWER_CAP" : "INPUT_POWER_CAP", polledValue);
				}
			}

			// Cap events get the cap value when it was charted and null otherwise; nothing nulls
			// this value for an instant sample.
			if ((getShowCriticalEvents()) || (getShowWarningEvents()) || getShowInfoEvents())
			{
				processEvents(eventTable, polledValues, pcapData.getEvents(), polledValue);
			}

			// Cleared after the events so that, when `_showPowerCapRange` is off, no stale cap
			// value remains.
			polledValue = null;

			if (_showPowerCapRange)
			{
				// `getPCapMin` fills the minimum-guaranteed series, `getPCapMax` the maximum
				// series and `getPCapSoftMin` the minimum series.
				pcapValue = pcapData.getPCapMin();
				if (pcapValue != null)
				{
					polledValue = pcapValue.floatValue();

					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Min guaranteed power cap", startTime, stopTime, polledValue);
					}
				}

				if (polledValue != null)
				{
					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);

					final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.MIN_GUARANTEED_POWER_CAP);
					chartData.addDataPoint(dataPoint);
					checkForGap(chartData, startTime, stopTime);

					row.addColumnValue(_isOutputPowerCap ? "MIN_GUARANTEED_POWER_CAP" : "MIN_GUARANTEED_INPUT_POWER_CAP", polledValue);
				}

				polledValue = null;

				pcapValue = pcapData.getPCapMax();
				if (pcapValue != null)
				{
					polledValue = pcapValue.floatValue();

					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Max power cap", startTime, stopTime, polledValue);
					}
				}

				if (polledValue != null)
				{
					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);

					final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.MAX_POWER_CAP);
					chartData.addDataPoint(dataPoint);
					checkForGap(chartData, startTime, stopTime);

					row.addColumnValue(_isOutputPowerCap ? "MAX_POWER_CAP" : "MAX_INPUT_POWER_CAP", polledValue);
				}

				polledValue = null;

				// The soft minimum comes last and, like the other range values, is written to the
				// row under a name chosen by `_isOutputPowerCap`.
				pcapValue = pcapData.getPCapSoftMin();
				if (pcapValue != null)
				{
					polledValue = pcapValue.floatValue();

					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processResourceData", "Min power cap", startTime, stopTime, polledValue);
					}
				}

				if (polledValue != null)
				{
					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);

					final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.MIN_POWER_CAP);
					chartData.addDataPoint(dataPoint);
					checkForGap(chartData, startTime, stopTime);

					row.addColumnValue(_isOutputPowerCap ? "MIN_POWER_CAP" : "MIN_INPUT_POWER_CAP", polledValue);
				}

			}
		}

		// Uses the three-argument `processEvents`, with no power value, for data whose events
		// belong to no charted reading.
		if ((otherData != null) && ((getShowCriticalEvents()) || (getShowWarningEvents()) || getShowInfoEvents()))
		{
			processEvents(eventTable, polledValues, otherData.getEvents());
		}
	} //end processResourceData

	/**
	 * Fills the group series from one polled interval. AC and DC input stay apart, each with an
	 * instant series and an average series, and both are gated by `_showInputPower`. The
	 * instant-versus-average rule and the null value for events match `processResourceData`.
	 */
	@Override
	protected void processGroupData(final AbstractDataCollection polledData, final long startTime, final long stopTime, final AemChartDataRow row, final Hashtable<AbstractData.AbstractDataType, List<EventData>> eventTable, final Hashtable<AbstractData.AbstractDataType, Float>polledValues)
	{
		// The DC reading is cast to `DCPowerDataIn` and fetched under `TYPE_DC_POWER_DATA_IN`, the
		// same key `getChartDataForEvent` maps to the group DC series.
		ACPowerData acInPD = (ACPowerData) polledData.getData(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA);

		DCPowerDataIn dcInPD = (DCPowerDataIn) polledData.getData(AbstractData.AbstractDataType.TYPE_DC_POWER_DATA_IN);

		AbstractData otherData = polledData.getData(AbstractData.AbstractDataType.UNINITIALIZED_VALUE);

		Float polledValue = null;

		if (acInPD != null)
		{
			if (_showInputPower)
			{
				polledValue = acInPD.getAvgPower();
				if (polledValue != null)
				{
					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processGroupData", "Input power (ac)", startTime, stopTime, polledValue);
					}

					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);
					//power is only sampled once for times startTime == stopTime

					if (startTime == stopTime)
					{
						final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.INPUT_POWER_AC);
						chartData.addDataPoint(dataPoint);
						row.addColumnValue("AVG_INPUT_POWER_AC", polledValue);
						// Nulled after an instant sample, so the AC events get no value, as with
						// single-resource input.
						polledValue = null;
					}
					else
					{
						final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.AVG_INPUT_POWER_AC);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);

						row.addColumnValue("AVG_INPUT_POWER_AC", polledValue);
					}
				}
			}

			if ((getShowCriticalEvents()) || (getShowWarningEvents()) || getShowInfoEvents())
			{
				processEvents(eventTable, polledValues, acInPD.getEvents(), polledValue);
			}
		}

		// `polledValue` is not reset before this block, so the value passed with the DC events
		// depends on what the DC branch assigns here.
		if (dcInPD != null)
		{
			if (_showInputPower)
			{
				polledValue = dcInPD.getAvgPower();
				if (polledValue != null)
				{
					if (Log.logger.isLoggable(Level.FINEST))
					{
						logPolledValue("processGroupData", "Input power (dc)", startTime, stopTime, polledValue);
					}

					final ITimeBasedChartDataPoint dataPoint = new AemChartDataPoint(new Double(polledValue), stopTime);
					//power is only sampled once for times startTime == stopTime

					if (startTime == stopTime)
					{
						final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.INPUT_POWER_DC);
						chartData.addDataPoint(dataPoint);
						row.addColumnValue("AVG_INPUT_POWER_DC", polledValue);
						polledValue = null;
					}
					else
					{
						final AemChartData chartData = (AemChartData) getChartData(AemChartData.DataType.AVG_INPUT_POWER_DC);
						chartData.addDataPoint(dataPoint);
						checkForGap(chartData, startTime, stopTime);

						row.addColumnValue("AVG_INPUT_POWER_DC", polledValue);
					}
				}
			}

			if ((getShowCriticalEvents()) || (getShowWarningEvents()) || getShowInfoEvents())
			{
				processEvents(eventTable, polledValues, dcInPD.getEvents(), polledValue);
			}
		}

		// Events from the `UNINITIALIZED_VALUE` entry are forwarded last and without a value, as
		// in `processResourceData`.
		if ((otherData != null) && ((getShowCriticalEvents()) || (getShowWarningEvents()) || getShowInfoEvents()))
		{
			processEvents(eventTable, polledValues, otherData.getEvents());
		}
	} //end processGroupData

	/**
	 * Picks the series that events of a given data type belong to, or returns null for any type
	 * not listed here.
	 */
	@Override
	protected AemChartData getChartDataForEvent(final AbstractData.AbstractDataType dataType)
	{
		AemChartData chartData = null;

		switch (dataType)
		{
			// A single resource draws AC input events on `AVG_INPUT_POWER`, while a group draws
			// them on its own AC average series, matching where each processing method plots input
			// power.
			case TYPE_AC_POWER_DATA:
				if (!isGroupResource())
				{
					chartData = (AemChartData) getChartData(AemChartData.DataType.AVG_INPUT_POWER);
				}
				else
				{
					chartData = (AemChartData) getChartData(AemChartData.DataType.AVG_INPUT_POWER_AC);
				}
				break;

			// DC input events follow the same split: the shared input average for a single
			// resource, and the DC average series for a group.
			case TYPE_DC_POWER_DATA_IN:
				if (!isGroupResource())
				{
					chartData = (AemChartData) getChartData(AemChartData.DataType.AVG_INPUT_POWER);
				}
				else
				{
					chartData = (AemChartData) getChartData(AemChartData.DataType.AVG_INPUT_POWER_DC);
				}
				break;

			// Both output data types fall through to the average output series.
			case TYPE_AC_POWER_DATA_OUT:
			case TYPE_DC_POWER_DATA:
				chartData = (AemChartData) getChartData(AemChartData.DataType.AVG_OUTPUT_POWER);
				break;

			case TYPE_POWER_CAP_DATA:
				chartData = (AemChartData) getChartData(AemChartData.DataType.POWER_CAP);
				break;

			// Unlisted types leave `chartData` null, so the caller receives null for them.
			default:
				break;
		}

		return chartData;
	} //end getChartDataForEvent

}
