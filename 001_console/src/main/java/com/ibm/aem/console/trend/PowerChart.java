/*
 * Builds and renders the power trend chart. generate takes the PowerChartDescriptor held by the
 * base chart and creates a BirtTimeCategoryChart spanning the descriptor's start and stop times.
 * It sets the chart's size, its empty-chart scale, its title and its localized axis labels, then
 * adds power series and event series and renders the chart to the caller's stream. Each series
 * wraps AemChartData that the descriptor returns for one data type, and it is keyed by that type's
 * code converted to a string. The descriptor's flags decide which series are added and in what
 * order.
 */
package com.ibm.aem.console.trend;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.console.chart.birt.BirtScatterSeries;
import com.ibm.aem.console.chart.birt.BirtStepSeries;
import com.ibm.aem.console.chart.birt.BirtTimeCategoryChart;
import com.ibm.aem.console.chart.model.AemChart;
import com.ibm.aem.console.chart.model.AemChartData;
import com.ibm.aem.console.util.Log;

import java.io.OutputStream;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Provides generation support of trend chart for power data.
 */

public class PowerChart extends AemChart
{
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";
	
	/**
	 * Public, mutable static defaults; generate sizes the chart through the inherited getWidth and
	 * getHeight rather than reading these fields directly.
	 */
	public static int CHART_WIDTH = 800;
	public static int CHART_HEIGHT = 400;
	/**
	 * The fully qualified class name, so every PowerChart instance reports the same id.
	 */
	public static String CHART_ID = PowerChart.class.getName();
    
	public String getId()
	{
		return CHART_ID;
	}
		
    /**
     * Generate this chart.
     */
	public void generate(int imageFormat, OutputStream outputStream) 
	{
		//Get the chart info
		PowerChartDescriptor chartInfo = (PowerChartDescriptor)getChartDescriptor();
		// This locale is used for the axis label lookups below, and it is also handed to the chart
		// constructor.
		Locale locale = chartInfo.getLocale();
		
		// The descriptor's lock is held for the whole build and render, so another thread that
		// synchronizes on the same descriptor cannot change its flags or data partway through a
		// chart.
		synchronized (chartInfo)
		{
			//Set up and add the data points
			BirtTimeCategoryChart birtChart = new BirtTimeCategoryChart(
					locale, 
					chartInfo.getStartTimeMillis(), 
					chartInfo.getStopTimeMillis(),
					chartInfo);
			// The size comes from the inherited getters, not from the CHART_WIDTH and CHART_HEIGHT
			// fields.
			birtChart.setWidth(getWidth());
			birtChart.setHeight(getHeight());
			
			//Set empty chart constraint.
			birtChart.setEmptyMax(5000.0);
			// This 500 step divides the 5000 empty-chart maximum set just above into ten
			// intervals.
			birtChart.setEmptyStep(500.0);
					
			//Set variable chart attributes
			birtChart.setTitle(chartInfo.getTitle());
			birtChart.setLabelX(AemStringFetcher.getString("TIME", locale));
			// Only the BTUHOUR unit type selects the BTU_HOUR label; every other unit type gets
			// the WATTS label.
			if (chartInfo.getPowerUnitType() == GlobalSettingsAccess.PowerUnitType.BTUHOUR)
			{
				birtChart.setLabelY(AemStringFetcher.getString("BTU_HOUR", locale));
			}
			else
			{
				birtChart.setLabelY(AemStringFetcher.getString("WATTS", locale));
			}
			
			//Add the data series.
			if (!chartInfo.isGroupResource())
			{
				// A single resource gets every optional series its flags enable, while a group
				// resource gets only the DC and AC input power series.
				addDataSeries(birtChart, chartInfo);
			}
			else
			{
				addGroupDataSeries(birtChart, chartInfo);
			}
			// Event series are added on both paths, always after the power series.
			addEventDataSeries(birtChart, chartInfo);
			
			//Render the chart.
			try 
			{
				// The returned image map is stored only when rendering succeeds. Any exception is
				// logged and swallowed, so the caller gets no error and the previous image map is
				// left as it was. Series setup runs before this try, so an exception from data
				// lookup propagates out of generate.
				setImageMap(birtChart.render(outputStream));
			}
			catch (Exception e)
			{
				// The message, the exception class and the full stack trace are each logged
				// separately at SEVERE.
				Log.logger.logp(Level.SEVERE, this.getClass().getName(), "generate",
						"render exception message = " + e.getMessage());
				Log.logger.logp(Level.SEVERE, this.getClass().getName(), "generate",
						"render exception class = " + e.getClass());
				Log.logger.log(Level.SEVERE, "render exception stack trace = ", e);
			}
		}
	}

	/**
	 * Sets up and adds the data series data sets requested by the user.
	 * @param birtChart Trend chart to add to.
	 * @param chartInfo Chart descriptor containing chart parameters.
	 */

	private void addDataSeries(BirtTimeCategoryChart birtChart, 
			PowerChartDescriptor chartInfo)
	{
		// Both variables are reused across blocks; each block creates a fresh series and adds it
		// at once, so no settings carry over from one series to the next.
		BirtStepSeries stepSeries = null;
		BirtScatterSeries scatterSeries = null;
		
		// This block and the next test the same flag. When it is set, three series are added in
		// this order: maximum cap, minimum guaranteed cap, minimum cap.
		if (chartInfo.getShowPowerCapRange())
		{
			// The descriptor must return non-null data for every enabled type; otherwise the
			// gap-time calls throw a NullPointerException, which escapes generate because this
			// runs outside its try. The series id is the type code as a string, so a code of 7
			// gives "7".
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.MAX_POWER_CAP);
			// The step series receives the data's gap start and end times along with the points,
			// while the scatter series below receive only the points.
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MAX_POWER_CAP.getType()));
			stepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);
			birtChart.addDataSeries(stepSeries);
		}
		if (chartInfo.getShowPowerCapRange())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.MIN_GUARANTEED_POWER_CAP);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MIN_GUARANTEED_POWER_CAP.getType()));
			stepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);
			birtChart.addDataSeries(stepSeries);
			
			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.MIN_POWER_CAP);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MIN_POWER_CAP.getType()));
			// Dotted-dashed sets the minimum cap apart from the two dashed cap lines added before
			// it.
			stepSeries.setLineStyle(BirtStepSeries.LineStyle.DOTTED_DASHED);
			birtChart.addDataSeries(stepSeries);
		}
		// No line style is set, so the current power cap keeps the step series' default style.
		if (chartInfo.getShowPowerCap())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.POWER_CAP);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.POWER_CAP.getType()));
			birtChart.addDataSeries(stepSeries);
		}
		// Each "show" flag in the rest of this method adds an average step series followed by a
		// star scatter series of the raw readings. This external input pair draws its average
		// dotted-dashed.
		if (chartInfo.getShowInputPowerExt())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.AVG_INPUT_POWER_EXT);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_INPUT_POWER_EXT.getType()));
			stepSeries.setLineStyle(BirtStepSeries.LineStyle.DOTTED_DASHED);
			birtChart.addDataSeries(stepSeries);
			
			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.INPUT_POWER_EXT);
			scatterSeries = new BirtScatterSeries(chartData,
					String.valueOf(AemChartData.DataType.INPUT_POWER_EXT.getType()));
			scatterSeries.setIconType(BirtScatterSeries.IconType.STAR);
			birtChart.addDataSeries(scatterSeries);
		}
		// The output range adds minimum then maximum, both dashed; the input range below does the
		// same.
		if (chartInfo.getShowOutputPowerRange())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.MIN_OUTPUT_POWER);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MIN_OUTPUT_POWER.getType()));
			stepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);
			birtChart.addDataSeries(stepSeries);
			
			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.MAX_OUTPUT_POWER);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MAX_OUTPUT_POWER.getType()));
			stepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);
			birtChart.addDataSeries(stepSeries);
		}
		// The average output keeps the default line style, unlike the external input average
		// above.
		if (chartInfo.getShowOutputPower())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.AVG_OUTPUT_POWER);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_OUTPUT_POWER.getType()));
			birtChart.addDataSeries(stepSeries);
			
			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.OUTPUT_POWER);
			scatterSeries = new BirtScatterSeries(chartData,
					String.valueOf(AemChartData.DataType.OUTPUT_POWER.getType()));
			scatterSeries.setIconType(BirtScatterSeries.IconType.STAR);
			birtChart.addDataSeries(scatterSeries);
		}
		if (chartInfo.getShowInputPowerRange())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.MIN_INPUT_POWER);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MIN_INPUT_POWER.getType()));
			stepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);
			birtChart.addDataSeries(stepSeries);
			
			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.MAX_INPUT_POWER);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MAX_INPUT_POWER.getType()));
			stepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);
			birtChart.addDataSeries(stepSeries);
		}
		// The input power flag is added last among the power series on the single-resource path.
		if (chartInfo.getShowInputPower())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.AVG_INPUT_POWER);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_INPUT_POWER.getType()));
			birtChart.addDataSeries(stepSeries);
			
			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.INPUT_POWER);
			scatterSeries = new BirtScatterSeries(chartData,
					String.valueOf(AemChartData.DataType.INPUT_POWER.getType()));
			scatterSeries.setIconType(BirtScatterSeries.IconType.STAR);
			birtChart.addDataSeries(scatterSeries);
		}
	}

	/**
	 * Sets up and adds the group data series data sets requested by the user.
	 * @param birtChart Trend chart to add to.
	 * @param chartInfo Chart descriptor containing chart parameters.
	 */

	private void addGroupDataSeries(BirtTimeCategoryChart birtChart, 
			PowerChartDescriptor chartInfo)
	{
		BirtStepSeries stepSeries = null;
		BirtScatterSeries scatterSeries = null;
		
		// Groups consult only the input power flag; the range, cap and output flags are ignored
		// here. Within each pair the scatter series is added before its average, which is the
		// reverse of the single-resource path.
		if (chartInfo.getShowInputPower())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.INPUT_POWER_DC);
			scatterSeries = new BirtScatterSeries(chartData,
					String.valueOf(AemChartData.DataType.INPUT_POWER_DC.getType()));
			scatterSeries.setIconType(BirtScatterSeries.IconType.STAR);
			birtChart.addDataSeries(scatterSeries);
			
			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.AVG_INPUT_POWER_DC);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_INPUT_POWER_DC.getType()));
			birtChart.addDataSeries(stepSeries);

			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.INPUT_POWER_AC);
			scatterSeries = new BirtScatterSeries(chartData,
					String.valueOf(AemChartData.DataType.INPUT_POWER_AC.getType()));
			scatterSeries.setIconType(BirtScatterSeries.IconType.STAR);
			birtChart.addDataSeries(scatterSeries);
			
			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.AVG_INPUT_POWER_AC);
			stepSeries = new BirtStepSeries(chartData,
					chartData.getGapStartTimes(), 
					chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_INPUT_POWER_AC.getType()));
			birtChart.addDataSeries(stepSeries);
		}
	}
	
	/**
	 * Sets up and adds the various types of event data series data sets requested by the user.
	 * @param birtChart Trend chart to add to.
	 * @param chartInfo Chart descriptor containing chart parameters.
	 */
	
	private void addEventDataSeries(BirtTimeCategoryChart birtChart, 
			PowerChartDescriptor chartInfo)
	{
		// Event series are scatter series only. Each enabled kind uses its own icon type, the
		// descriptor's image path and tooltips.
		BirtScatterSeries scatterSeries = null;
		
		//Info events.
		if (chartInfo.getShowInfoEvents())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.INFO_EVENTS);
			scatterSeries = new BirtScatterSeries(chartData,
					String.valueOf(AemChartData.DataType.INFO_EVENTS.getType()));
			
			scatterSeries.setIconType(BirtScatterSeries.IconType.INFO);
			// The icon path comes from the descriptor and is set the same way for all three event
			// kinds.
			scatterSeries.setIconPath(chartInfo.getImagePath());
			scatterSeries.setShowTooltips(true);
			
			birtChart.addDataSeries(scatterSeries);
		}
		
		//Warning events.
		if (chartInfo.getShowWarningEvents())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.WARNING_EVENTS);
			scatterSeries = new BirtScatterSeries(chartData,
					String.valueOf(AemChartData.DataType.WARNING_EVENTS.getType()));

			scatterSeries.setIconType(BirtScatterSeries.IconType.WARNING);
			scatterSeries.setIconPath(chartInfo.getImagePath());
			// Only warning events get an explicit marker size; info and critical events keep the
			// default.
			scatterSeries.setMarkerSize(4);
			scatterSeries.setShowTooltips(true);
			
			birtChart.addDataSeries(scatterSeries);
		}
		
		//Critical events.
		if (chartInfo.getShowCriticalEvents())
		{
			AemChartData chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.CRITICAL_EVENTS);
			scatterSeries = new BirtScatterSeries(chartData,
					String.valueOf(AemChartData.DataType.CRITICAL_EVENTS.getType()));

			scatterSeries.setIconType(BirtScatterSeries.IconType.CRITICAL);
			scatterSeries.setIconPath(chartInfo.getImagePath());
			scatterSeries.setShowTooltips(true);
			
			birtChart.addDataSeries(scatterSeries);
		}
	}
}
