/*
 * Abstract base for chart descriptors that holds a title and a locale and finds a data series by
 * type. getChartData(DataType) scans the subclass-supplied series list for the first series whose
 * type matches. getTooltipText uses that lookup to turn a hovered chart point back into the stored
 * tooltip. Subclasses provide the series list and the refresh logic.
 */
package com.ibm.aem.console.chart.model;

import com.ibm.aem.console.chart.birt.BirtTooltipI;
import com.ibm.usmi.console.chart.IChartDescriptor;
import com.ibm.usmi.console.chart.data.IChartData;
import com.ibm.usmi.console.chart.data.IChartDataPoint;
import com.ibm.usmi.console.chart.data.ITimeBasedChartDataPoint;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/*
 * Aem Chart Descriptor.  This class will manage a list of data points for specified time frame.
 */

public abstract class AemChartDescriptor implements IChartDescriptor, BirtTooltipI {

	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";

	protected String _title = "";
	protected Locale _locale;

	public AemChartDescriptor( Locale locale )
	{
		_locale = locale;
	}

	/**
	 * Each list entry is cast to AemChartData, so subclasses must return only that type. The loop
	 * stops at the first entry whose type equals dataType and returns null when nothing matches or
	 * the list is empty.
	 */
	public IChartData getChartData(AemChartData.DataType dataType) {
        AemChartData chartData  = null;
    	List<IChartData> chartDataList = getChartData();
    	Iterator i = chartDataList.iterator();
    	while(i.hasNext() && chartData == null) {
    		chartData = (AemChartData)i.next();
    		if(chartData.getType() != dataType) {
    			chartData = null;
    		}
		}
		return chartData;
    }

    //BIRT Tooltip support methods
    public String getTooltipText(long xValue, double yValue, String seriesInfo) {

		String tooltip = "";
		// seriesInfo must be a decimal integer string, such as "2", which Integer.valueOf parses
		// and DataType.convert maps to a data type.
		AemChartData.DataType dataType = AemChartData.DataType.convert(Integer.valueOf(seriesInfo));

		IChartData chartData = this.getChartData(dataType);
		List<IChartDataPoint> dataPoints = chartData.getDataPoints();

		for (int i = 0; i < dataPoints.size(); i++)
		{
			ITimeBasedChartDataPoint dataPoint = (ITimeBasedChartDataPoint)dataPoints.get(i);
			long timeStamp = dataPoint.getTimeStamp();
			Double value = (Double) dataPoint.getValueObject();

			// Both the timestamp and the double value must match exactly, and the first matching
			// point wins. If no point matches, the empty string is returned. Point values must be
			// Double because of the cast above.
			if (timeStamp == xValue && value.doubleValue() == yValue )
			{
				tooltip = dataPoint.getTooltip();
				break;
			}
		}
		return tooltip;
    }



    public abstract List<IChartData> getChartData();

    public abstract void refreshChart();

	/**
	 * Returns the title.
	 * @return String
	 */
	public String getTitle() {
		return _title;
	}

	/**
	 * Sets the title.
	 * @param title The title to set
	 */
	public void setTitle(String title) {
		this._title = title;
	}

	/**
	 * @return Returns the locale.
	 */
	public Locale getLocale() {
		return _locale;
	}
	
	/**
	 * @param locale The locale to set.
	 */
	public void setLocale(Locale locale) {
		_locale = locale;
	}
}
