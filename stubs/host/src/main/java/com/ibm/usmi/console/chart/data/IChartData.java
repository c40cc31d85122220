/*
 * Stand-in for the console host: a series of chart data.
 */
package com.ibm.usmi.console.chart.data;

import java.util.List;

public interface IChartData {

    String getLabel();

    List<IChartDataPoint> getDataPoints();
}
