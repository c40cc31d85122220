/*
 * Renders an energy meter gauge from its descriptor's locale, ENERGY_METER data and maximum value,
 * passing them to a BIRT meter chart sized by CHART_WIDTH and CHART_HEIGHT. The gauge always
 * starts at zero. A rendering failure is logged at SEVERE and not rethrown, so callers see no
 * exception when it fails.
 */
package com.ibm.aem.console.costcalc;

import com.ibm.aem.console.chart.birt.BirtMeterChart;
import com.ibm.aem.console.chart.model.AemChart;
import com.ibm.aem.console.chart.model.AemChartData;
import com.ibm.aem.console.util.Log;

import java.io.OutputStream;
import java.util.Locale;
import java.util.logging.Level;

public class EnergyMeterChart extends AemChart {
	
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
	
	public static final String CHART_ID = EnergyMeterChart.class.getName();
	
	/**
	 * These are public and not final, so a change applies to every chart rendered afterwards.
	 */
	public static int CHART_WIDTH = 230;
	public static int CHART_HEIGHT = 200;

	@Override
	public void generate(int type, OutputStream out) {
		if (Log.logger.isLoggable(Level.FINE)) {
            Log.logger.logp(Level.FINE, this.getClass().getName(), "generate", "type = " + type);
        }
        
        // The cast requires this chart's descriptor to be an EnergyMeterChartDescriptor; any other
        // type throws ClassCastException. Locking on the descriptor serializes renders that share
        // it.
        EnergyMeterChartDescriptor chartInfo = (EnergyMeterChartDescriptor) getChartDescriptor();
        synchronized (chartInfo) {
            Locale locale = chartInfo.getLocale();            
            
            BirtMeterChart birtChart = new BirtMeterChart(locale, chartInfo.getChartData(AemChartData.DataType.ENERGY_METER));
            birtChart.setMaxValue(chartInfo.getMaxValue());
            birtChart.setMinValue(0.0);
            birtChart.setHeight(CHART_HEIGHT);
            birtChart.setWidth(CHART_WIDTH);
            try {
            	birtChart.render(out);
            } catch (Exception e) {
            	Log.logger.logp(Level.SEVERE, this.getClass().getName(), "generate", "render exception = " + e.getMessage());
            	Log.logger.logp(Level.SEVERE, this.getClass().getName(), "generate", "render exception = " + e.getClass());
            	Log.logger.logp(Level.SEVERE, this.getClass().getName(), "generate", "render exception = " + e.getStackTrace());
            }
            
        }
	}

	@Override
	public String getId() {
		return CHART_ID;
	}

}
