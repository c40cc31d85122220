/*
 * Stand-in for the console host: a listener of new chart data.
 */
package com.ibm.usmi.console.chart.data;

public interface IChartDataListener {

    void newDataAvailable(IChartData data);
}
