/*
 * Stand-in for the console host: a chart data point at a time.
 */
package com.ibm.usmi.console.chart.data;

public interface ITimeBasedChartDataPoint extends IChartDataPoint {

    /** Milliseconds since the epoch. */
    long getTimeStamp();

    String getTooltip();
}
