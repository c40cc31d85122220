/*
 * Stand-in for the console host: the chart data of a plug-in, by data id.
 */
package com.ibm.usmi.console.chart.data;

import java.util.List;

import com.ibm.usmi.console.chart.IChartDescriptor;

public interface IChartDataModel {

    String getId();

    List<IChartData> getChartData(String dataId);

    IChartDescriptor getChartDescriptor(String dataId);
}
