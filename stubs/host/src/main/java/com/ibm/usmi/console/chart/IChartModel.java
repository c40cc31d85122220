/*
 * Stand-in for the console host: a factory of charts by type.
 */
package com.ibm.usmi.console.chart;

import java.util.List;

public interface IChartModel {

    /** A new chart of the type, or null. */
    IChart createChart(String type);

    String getId();

    List<String> getTypes();
}
