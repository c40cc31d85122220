/*
 * Stand-in for the console host: a task offered on chart data.
 */
package com.ibm.usmi.console.chart;

public interface IChartTask {
}
