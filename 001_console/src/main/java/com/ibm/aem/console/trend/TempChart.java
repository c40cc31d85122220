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

/*
 * This class is responsible for generating the temperature trend chart image and the image map.
 * It uses the BirtTimeCategoryChart class to do this. 
 */
public class TempChart extends AemChart
{
	final static String copyright = "(C)Copyright Example Corp.  2008, 2008";

	public static int CHART_WIDTH = 800;						// chart width
	public static int CHART_HEIGHT = 300;						// chart height
	/**
	 * The fully qualified class name; the field is public and not final, so getId reports whatever
	 * value it holds at call time.
	 */
	public static String CHART_ID = TempChart.class.getName();	// unique id for this chart
	
	/*
	 * Returns the chart id.
	 * 
	 * @return The chart id.
	 */
	@Override
	public String getId()
	{
		return CHART_ID;
	}
	
	/*
	 * Generates the image to be displayed and gets the image map to be included with 
	 * the jsp page that hosts the image.
	 * 
	 * @param type  The chart type.
	 * @param outputStream  The output stream where the image will be streamed.
	 */
	@Override
	public void generate(int type, OutputStream outputStream)
	{
		// The cast throws ClassCastException unless the descriptor is a TempChartDescriptor, and a
		// null descriptor fails at getLocale before the lock is taken.
		TempChartDescriptor chartInfo = (TempChartDescriptor) getChartDescriptor();	// get chart info
		Locale locale = chartInfo.getLocale();					// locale to display this client
		// The descriptor's lock is held for the whole build and render, so any other code that
		// locks the same descriptor waits until this chart is finished and every value read here
		// comes from one state.
		synchronized (chartInfo)								// synchronize on this
		{
			// Create a trend chart
			BirtTimeCategoryChart birtChart = 
					new BirtTimeCategoryChart(locale, chartInfo.getStartTimeMillis(), chartInfo.getStopTimeMillis(), chartInfo);
			// Set the dimensions
			birtChart.setWidth(getWidth());
			birtChart.setHeight(getHeight());

			birtChart.setEmptyMax(50);						// max value for empty temp chart
			birtChart.setEmptyStep(25);						// step value for empty temp chart
			birtChart.setTitle(chartInfo.getTitle());		// set the title
			// Labels are looked up on every call in the descriptor's locale, so one chart instance
			// can serve clients in different languages.
			birtChart.setLabelX(AemStringFetcher.getString("TIME", locale));		// set the x axis label

			// The returned flag alone decides whether the percent axis is added, so that axis
			// appears only when a humidity, CPU utilization or effective CPU series is shown.
			boolean hasOverlayAxis = addDataSeries(birtChart, chartInfo);			// add data series to chart
			if (hasOverlayAxis)								// True if overlay axis exists
				birtChart.addOverlayAxis(AemStringFetcher.getString("PERCENT", locale),	// add overlay axis for humidity & CPU Utilization
						0, 100, 50);					// do this even if no data exists

			// Any unit other than FAHRENHEIT, including null, gets the Celsius label and range.
			if (chartInfo.getThermalUnitType() == GlobalSettingsAccess.ThermalUnitType.FAHRENHEIT)
			{											// if the user wants F then....
				birtChart.setLabelY(AemStringFetcher.getString("FAHRENHEIT", locale));	// set the y axis label
				// 120 F and 50 C are close in temperature (50 C is 122 F), so the axis floor is
				// about the same in either unit.
				birtChart.setMinimumMax(120, 20);		// set the minimum max value to display for this temp chart
			}
			else										// else user wants C so....
			{
				birtChart.setLabelY(AemStringFetcher.getString("CELSIUS", locale));		// set y axis label
				birtChart.setMinimumMax(50, 10);		// set the minimum max value to display for this temp chart
			} 

			// A render failure is logged and swallowed, not thrown; setImageMap is then never
			// called, so the image map keeps whatever value it held before this call.
			try
			{
				// generate the image and get image map
				setImageMap(birtChart.render(outputStream));
			}
			catch (Exception e)							// catch any exception
			{
				// log instead of letting it propagate
				Log.logger.logp(Level.SEVERE, getClass().getName(), "generate",
						"render exception message = " + e.getMessage());
				Log.logger.logp(Level.SEVERE, getClass().getName(), "generate",
						"render exception class = " + e.getClass());
				Log.logger.log(Level.SEVERE, "render exception stack trace = ", e);
			}
		}
	}

	/*
	 * Add the scatter and step series to the chart based on which are to be shown.
	 * 
	 * param birtChart		BirtChart we are creating
	 * param chartInfo		TempChartDescriptor which holds info about this chart instance
	 * return				true if a series uses the overlay axis
	 */
	private boolean addDataSeries(BirtTimeCategoryChart birtChart, TempChartDescriptor chartInfo)
	{
		// These two variables are reused by every block; each new series is handed to the chart
		// before the variable is reassigned, so reassigning leaves earlier series on the chart
		// untouched.
		BirtStepSeries birtStepSeries = null;		// birt base series to use in generic way						
		BirtScatterSeries birtScatterSeries = null;	//   "
		boolean hasOverlayAxis = false;				// no overlay axis by default

		// Each enabled flag adds its series in the fixed order of these blocks; with every flag
		// off the chart gets no series and no overlay axis.
		if (chartInfo.getShowDewPointExt()) 							// if external dew point is to be shown
		{
			// ext dew point checked 
			AemChartData chartData = (AemChartData) 
			chartInfo.getChartData(AemChartData.DataType.DEW_POINT_EXT);
			birtScatterSeries = new BirtScatterSeries(chartData, 
					String.valueOf(AemChartData.DataType.DEW_POINT_EXT.getType()));
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.DIAMOND);
			birtChart.addDataSeries(birtScatterSeries);				// add to chart

			chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.AVG_DEW_POINT_EXT);
			// A step series takes its gap start and end times from the same data object as its
			// values, so values and gaps always describe one series.
			birtStepSeries = new BirtStepSeries(chartData, chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_DEW_POINT_EXT.getType()));
			birtStepSeries.setLineStyle(BirtStepSeries.LineStyle.DOTTED_DASHED);		// set the line style
			birtChart.addDataSeries(birtStepSeries);					// add it to chart		
		}

		if (chartInfo.getShowDewPointRange())							// if showing dewpoint range
		{
			AemChartData chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.MAX_DEW_POINT);
			birtStepSeries = new BirtStepSeries(chartData, chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MAX_DEW_POINT.getType()));
			birtStepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);				// set the line style to dashed
			birtChart.addDataSeries(birtStepSeries);					// add it to chart		

		}
		
		if (chartInfo.getShowDewPoint())								// if not hiding out dptemp
		{ 
			AemChartData  chartData  = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.DEW_POINT);			// get data series for out dewpoint
			birtScatterSeries = new BirtScatterSeries(chartData, 										// create birt series
					String.valueOf(AemChartData.DataType.DEW_POINT.getType()));			// for chart code
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.DIAMOND);// icon to diamond
			birtChart.addDataSeries(birtScatterSeries);													// ad to chart
			
			chartData = (AemChartData) chartInfo.getChartData(AemChartData.DataType.AVG_DEW_POINT);	// get series for 
			birtStepSeries = new BirtStepSeries(chartData, 												// avg out dew point
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_DEW_POINT.getType()));
			birtStepSeries.setLineStyle(BirtStepSeries.LineStyle.DOTTED_DASHED);										// set line style
			birtChart.addDataSeries(birtStepSeries);													// add to chart
		}

		// The three latent CPU blocks test the same flag and add the good, average and poor series
		// in that order, each drawn as circles against the percent axis.
		if (chartInfo.getShowLatentCPUutilization())									// if showing latent cpu utilization
		{
			hasOverlayAxis = true;											// indicate we found data to show on the overlay axis
			AemChartData  chartData  = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.LATENT_CPU_UTILIZATION_GOOD);			// get data series for latent cpu utilization
			birtScatterSeries = new BirtScatterSeries(chartData, 										// create birt series
					String.valueOf(AemChartData.DataType.LATENT_CPU_UTILIZATION_GOOD.getType()));			// for chart code
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.CIRCLE);							// icon to circle
			birtScatterSeries.setUseOverlayAxis(true);													// use the humidity and cpu % axis
			birtChart.addDataSeries(birtScatterSeries);													// add to chart
			
		}
		
		if (chartInfo.getShowLatentCPUutilization())									// if showing latent cpu utilization
		{
			AemChartData  chartData  = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.LATENT_CPU_UTILIZATION_AVG);			// get data series for latent cpu utilization
			birtScatterSeries = new BirtScatterSeries(chartData, 										// create birt series
					String.valueOf(AemChartData.DataType.LATENT_CPU_UTILIZATION_AVG.getType()));			// for chart code
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.CIRCLE);							// icon to circle
			birtScatterSeries.setUseOverlayAxis(true);													// use the humidity and cpu % axis
			birtChart.addDataSeries(birtScatterSeries);													// add to chart
			
		}

		if (chartInfo.getShowLatentCPUutilization())									// if showing latent cpu utilization
		{
			AemChartData  chartData  = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.LATENT_CPU_UTILIZATION_POOR);			// get data series for latent cpu utilization
			birtScatterSeries = new BirtScatterSeries(chartData, 										// create birt series
					String.valueOf(AemChartData.DataType.LATENT_CPU_UTILIZATION_POOR.getType()));			// for chart code
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.CIRCLE);							// icon to circle
			birtScatterSeries.setUseOverlayAxis(true);													// use the humidity and cpu % axis
			birtChart.addDataSeries(birtScatterSeries);													// add to chart
			
		}
		
		// The three actual CPU blocks test the same flag and add the good, average and poor series
		// in that order, each drawn as triangles against the percent axis.
		if (chartInfo.getShowActualCPUutilization())									// if showing actual cpu utilization
		{
			hasOverlayAxis = true;											// indicate we found data to show on the overlay axis
			AemChartData  chartData  = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.ACTUAL_CPU_UTILIZATION_GOOD);			// get data series for actual cpu utilization
			birtScatterSeries = new BirtScatterSeries(chartData, 										// create birt series
					String.valueOf(AemChartData.DataType.ACTUAL_CPU_UTILIZATION_GOOD.getType()));			// for chart code
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.TRIANGLE);							// icon to triangle
			birtScatterSeries.setUseOverlayAxis(true);													// use the humidity and cpu % axis
			birtChart.addDataSeries(birtScatterSeries);													// add to chart
			
		}
		
		if (chartInfo.getShowActualCPUutilization())									// if showing actual cpu utilization
		{
			AemChartData  chartData  = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.ACTUAL_CPU_UTILIZATION_AVG);			// get data series for actual cpu utilization
			birtScatterSeries = new BirtScatterSeries(chartData, 										// create birt series
					String.valueOf(AemChartData.DataType.ACTUAL_CPU_UTILIZATION_AVG.getType()));			// for chart code
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.TRIANGLE);							// icon to triangle
			birtScatterSeries.setUseOverlayAxis(true);													// use the humidity and cpu % axis
			birtChart.addDataSeries(birtScatterSeries);													// add to chart
			
		}
		
		if (chartInfo.getShowActualCPUutilization())									// if showing actual cpu utilization
		{
			AemChartData  chartData  = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.ACTUAL_CPU_UTILIZATION_POOR);			// get data series for actual cpu utilization
			birtScatterSeries = new BirtScatterSeries(chartData, 										// create birt series
					String.valueOf(AemChartData.DataType.ACTUAL_CPU_UTILIZATION_POOR.getType()));			// for chart code
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.TRIANGLE);							// icon to triangle
			birtScatterSeries.setUseOverlayAxis(true);													// use the humidity and cpu % axis
			birtChart.addDataSeries(birtScatterSeries);													// add to chart
			
		}
		
		if (chartInfo.getShowHumidityExt())							// if showing ext humidity
		{
			// Set before the data is fetched, so the flag follows the show setting even when the
			// series has no points.
			hasOverlayAxis = true;									// indicate we found data to show on the overlay axis
			AemChartData chartData = (AemChartData) 				// get external humidity data for chart
				chartInfo.getChartData(AemChartData.DataType.HUMIDITY_EXT);
			birtScatterSeries = new BirtScatterSeries(chartData, 			
					String.valueOf(AemChartData.DataType.HUMIDITY_EXT.getType()));
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.CIRCLE);   // icon to circle
			birtScatterSeries.setUseOverlayAxis(true);				// use overlay axis (0..100 and humidity is a % pct)
			birtChart.addDataSeries(birtScatterSeries);				// add it to chart
			
			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.AVG_HUMIDITY_EXT);
			birtStepSeries = new BirtStepSeries(chartData, 		// create birt series for chart code
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_HUMIDITY_EXT.getType()));
			birtStepSeries.setUseOverlayAxis(true);
			birtStepSeries.setLineStyle(BirtStepSeries.LineStyle.DOTTED_DASHED);		// set the line style
			birtChart.addDataSeries(birtStepSeries);			// add it to the chart
			
		}
		
		if (chartInfo.getShowHumidityRange())								// if showing humidity range
		{
			hasOverlayAxis = true;									    // indicate we found data to show on the overlay axis
			AemChartData chartData = (AemChartData) 				    // get chart data for chart code
				chartInfo.getChartData(AemChartData.DataType.MAX_HUMIDITY);
			birtStepSeries = new BirtStepSeries(chartData, 			// create birt series for chart code
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MAX_HUMIDITY.getType()));
			birtStepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);			// set it's line style to dashed
			birtStepSeries.setUseOverlayAxis(true);					// use 0..100 % axis
			birtChart.addDataSeries(birtStepSeries);				// add it to chart
		}

		
		if (chartInfo.getShowHumidity())								// if showing rack humidity 
		{
			hasOverlayAxis = true;										// indicate we found data to show on the overlay axis
			AemChartData chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.HUMIDITY);
			birtScatterSeries = new BirtScatterSeries(chartData, 
					String.valueOf(AemChartData.DataType.HUMIDITY.getType()));	// create scatter series for rack humidity
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.CIRCLE);	// icon to circle
			birtScatterSeries.setUseOverlayAxis(true);							// use 0..100% axis
			birtChart.addDataSeries(birtScatterSeries);							// add it to chart

			chartData = (AemChartData)
				chartInfo.getChartData(AemChartData.DataType.AVG_HUMIDITY);
			birtStepSeries = new BirtStepSeries(chartData, 						// create birt series
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_HUMIDITY.getType()));
			birtStepSeries.setUseOverlayAxis(true);								// use 0..100% axis
			birtChart.addDataSeries(birtStepSeries);							// add it to chart																					
		}
		
		

		// A range is drawn as two dashed step series, the minimum added before the maximum.
		if (chartInfo.getShowExhaustTempRange())							// if not hiding out temp range
		{
			AemChartData chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.MIN_EXHAUST_TEMP);
			birtStepSeries = new BirtStepSeries(chartData, 	// create birt series for chart code	
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MIN_EXHAUST_TEMP.getType()));
			birtStepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);	// set it's line style to dashed
			birtChart.addDataSeries(birtStepSeries);		// add it to chart

			chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.MAX_EXHAUST_TEMP);
			birtStepSeries = new BirtStepSeries(chartData, 	// create birt series for chart code	
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MAX_EXHAUST_TEMP.getType()));
			birtStepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);	// set it's line style to dashed
			birtChart.addDataSeries(birtStepSeries);		// add it to chart	
		}
		
		if (chartInfo.getShowExhaustTemp())									// show out temp
		{
			AemChartData chartData = (AemChartData) 				// get data for rack out temp
				chartInfo.getChartData(AemChartData.DataType.EXHAUST_TEMP);
			birtScatterSeries = new BirtScatterSeries(chartData, 		
					String.valueOf(AemChartData.DataType.EXHAUST_TEMP.getType()));
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.CROSS);	// icon to cross
			birtChart.addDataSeries(birtScatterSeries);							// add it to chart

			chartData = (AemChartData) 				// create data series for avg out temp
				chartInfo.getChartData(AemChartData.DataType.AVG_EXHAUST_TEMP);
			// The average exhaust and ambient step series keep the default line style, so they
			// stand apart from the dashed ranges and dotted dashed external averages.
			birtStepSeries = new BirtStepSeries(chartData, 
					chartData.getGapStartTimes(), chartData.getGapEndTimes(), 		// create birt base series for chart code
					String.valueOf(AemChartData.DataType.AVG_EXHAUST_TEMP.getType()));
			birtChart.addDataSeries(birtStepSeries);							// add it to chart
		}
				

		if (chartInfo.getShowAmbientTempExt())								// show external temp
		{
			AemChartData  chartData  = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.AMBIENT_TEMP_EXT);			// get data series for external ambient temp
			birtScatterSeries = new BirtScatterSeries(chartData, 										// create birt series
					String.valueOf(AemChartData.DataType.AMBIENT_TEMP_EXT.getType()));			// for chart code
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.CROSS);							// icon to cross
			birtChart.addDataSeries(birtScatterSeries);													// add to chart
			
			chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.AVG_AMBIENT_TEMP_EXT);	// get series for avg external ambient temp
			birtStepSeries = new BirtStepSeries(chartData, 												// create birt series for chart code
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_AMBIENT_TEMP_EXT.getType()));
			birtStepSeries.setLineStyle(BirtStepSeries.LineStyle.DOTTED_DASHED);				// set the line style
			birtChart.addDataSeries(birtStepSeries);													// add to chart
		}
		
		if (chartInfo.getShowAmbientTempRange())							// if intake temp range....
		{
			AemChartData chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.MIN_AMBIENT_TEMP);
			birtStepSeries = new BirtStepSeries(chartData, 	// create birt series for chart code
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MIN_AMBIENT_TEMP.getType()));	
			birtStepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);	// set it's line style to dashed
			birtChart.addDataSeries(birtStepSeries);		// add it to chart

			chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.MAX_AMBIENT_TEMP);
			birtStepSeries = new BirtStepSeries(chartData, 	// create birt series for chart code
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.MAX_AMBIENT_TEMP.getType()));	
			birtStepSeries.setLineStyle(BirtStepSeries.LineStyle.DASHED);	// set it's line style to dashed
			birtChart.addDataSeries(birtStepSeries);		// add it to chart	
		}
		
		if (chartInfo.getShowAmbientTemp())									// if not hiding intake temp
		{
			AemChartData chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.AMBIENT_TEMP);
			birtScatterSeries = new BirtScatterSeries(chartData, 
					String.valueOf(AemChartData.DataType.AMBIENT_TEMP.getType()));
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.CROSS);// icon to cross
			birtChart.addDataSeries(birtScatterSeries);			// add it to chart

			chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.AVG_AMBIENT_TEMP);
			birtStepSeries = new BirtStepSeries(chartData, 		// create birt base series for chart code
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),
					String.valueOf(AemChartData.DataType.AVG_AMBIENT_TEMP.getType()));
			birtChart.addDataSeries(birtStepSeries);			// add it to chart
		}
		
		if (chartInfo.getShowEffectiveCPU())								// if showing cpu%
		{
			hasOverlayAxis = true;											// indicate we found data to show on the overlay axis
			AemChartData  chartData  = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.EFFECTIVE_CPU);			// get effective cpu data for chart
			birtStepSeries = new BirtStepSeries(chartData, 						// create birt series
					chartData.getGapStartTimes(), chartData.getGapEndTimes(),			// for chart code
					String.valueOf(AemChartData.DataType.EFFECTIVE_CPU.getType()));
			birtStepSeries.setUseOverlayAxis(true);								// use overlay axis (0..100 and cpu is a % pct)
			birtChart.addDataSeries(birtStepSeries);							// add it to chart
		}

		// Event series load their icons from the descriptor's image path; they are the only series
		// here with tooltips turned on.
		if (chartInfo.getShowInfoEvents())									// if information events...
		{
			AemChartData  chartData  = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.INFO_EVENTS);	// get it's data from chart info
			birtScatterSeries = new BirtScatterSeries(chartData, 	// create birt series
					String.valueOf(AemChartData.DataType.INFO_EVENTS.getType()));	// for chart code
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.INFO);// icon to info
			birtScatterSeries.setIconPath(chartInfo.getImagePath());			// set path for icon
			birtScatterSeries.setShowTooltips(true);							// show tooltips
			birtScatterSeries.setUseOverlayAxis(true);							// use overlay axis because these are at a 0..100 % like humidity scale
			birtChart.addDataSeries(birtScatterSeries);							// add it to chart
		}

		if (chartInfo.getShowWarningEvents())								// if we're showing warning events...
		{
			AemChartData chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.WARNING_EVENTS);
			birtScatterSeries = new BirtScatterSeries(chartData, 
					String.valueOf(AemChartData.DataType.WARNING_EVENTS.getType()));
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.WARNING);	// icon to warning
			birtScatterSeries.setIconPath(chartInfo.getImagePath());			// set the path of the icon
			// Only warning events set a marker size; every other scatter series keeps the default.
			birtScatterSeries.setMarkerSize(4);									// set the size
			birtScatterSeries.setShowTooltips(true);							// show tooltips
			birtScatterSeries.setUseOverlayAxis(true);							// use overlay axis
			birtChart.addDataSeries(birtScatterSeries);							// add it to chart

		}

		if (chartInfo.getShowCriticalEvents())								// if showing critical events
		{
			AemChartData chartData = (AemChartData) 
				chartInfo.getChartData(AemChartData.DataType.CRITICAL_EVENTS);
			birtScatterSeries = new BirtScatterSeries(chartData, 
					String.valueOf(AemChartData.DataType.CRITICAL_EVENTS.getType()));
			birtScatterSeries.setIconType(BirtScatterSeries.IconType.CRITICAL);	// icon to critical
			birtScatterSeries.setIconPath(chartInfo.getImagePath());			// path of the icon
			birtScatterSeries.setShowTooltips(true);							// show tooltips
			birtScatterSeries.setUseOverlayAxis(true);							// use overlay axis
			birtChart.addDataSeries(birtScatterSeries);							// add it to chart
		}
		
		// True only when a latent or actual CPU, external humidity, humidity range, rack humidity or
		// effective CPU block ran; it follows the show flags and never looks at whether the data is empty.
		return hasOverlayAxis;												// tell caller if it should add the overlay Y axis at 0..100 % scale
	}
}
