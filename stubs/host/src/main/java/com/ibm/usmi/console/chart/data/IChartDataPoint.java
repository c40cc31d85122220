/*
 * Stand-in for the console host: a point of chart data.
 */
package com.ibm.usmi.console.chart.data;

public interface IChartDataPoint {

    Object getValueObject();

    String getValue();
}
