/*
 * Stand-in for the console host: a chart data point in a category.
 */
package com.ibm.usmi.console.chart.data;

import java.util.Locale;

public interface ICategoryBasedChartDataPoint extends IChartDataPoint {

    String getCategoryName(Locale locale);
}
