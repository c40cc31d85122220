package com.ibm.aem.console.chart.model;

import com.ibm.aem.console.costcalc.EnergyMeterChart;
import com.ibm.aem.console.trend.PowerChart;
import com.ibm.aem.console.trend.TempChart;
import com.ibm.usmi.console.chart.IChart;
import com.ibm.usmi.console.chart.IChartModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for AEM charting.
 * Contains the AEM charts.
 */
public class AemChartModel implements IChartModel {
	
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";
	
	private static String MODEL_ID = "AEM";	
	
	/**
	 * Create a chart of the requested type.
	 * RUNTIME Method WPI function
	 * @param type
	 * @return IChart
	 */
	public IChart createChart(String type) {
		// A null type throws NullPointerException here. A type not listed in getTypes gives null.
		if(type.equals(PowerChart.CHART_ID)) {
			return new PowerChart();
		} else if(type.equals(TempChart.CHART_ID)) {
			return new TempChart();
		} else if(type.equals(EnergyMeterChart.CHART_ID)) {
			return new EnergyMeterChart();
		}
		return null;
	}
	
	/**
	 * Return the unique model id.
	 * RUNTIME Method WPI function
	 * @return String
	 */
	public String getId() {
		return MODEL_ID;
	}
	
	/**
	 * Return a list of chart types supported by this model.  The returned  
	 * types must be unique for this model instance. 
	 * RUNTIME Method WPI function
	 * @return List
	 */
	public List<String> getTypes() {
		// Builds a new list on each call. Every id added here must also be accepted by
		// createChart, or that type cannot be created.
		List<String> types = new ArrayList<String>();
		types.add(PowerChart.CHART_ID);
		types.add(TempChart.CHART_ID);
		types.add(EnergyMeterChart.CHART_ID);
		return types;
	}
}
