/*
 * Stand-in for the console host: what a chart shows (its data, title and locale).
 */
package com.ibm.usmi.console.chart;

import java.util.List;
import java.util.Locale;

import com.ibm.usmi.console.chart.data.IChartData;

public interface IChartDescriptor {

    List<IChartData> getChartData();

    void refreshChart();

    String getTitle();

    Locale getLocale();
}
