/*
 * Builds the column list for a temperature chart's navigator table. getColumns always adds start
 * and stop time columns first, then appends each measurement column in a fixed order. A
 * measurement column is added only when getAll is true or the matching show flag on the chart
 * descriptor is set. The inherited _chartInfo must be a TempChartDescriptor, or the cast throws
 * ClassCastException.
 */
package com.ibm.aem.console.chart.table;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.trend.TempChartDescriptor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;

import java.util.ArrayList;
import java.util.List;

public class AemChartTempDataNavCollection extends AemChartDataNavCollection {
  public AemChartTempDataNavCollection(String dataId) {
    super(dataId);
  }

  /**
   * When getAll is true, every column is returned, and short-circuit evaluation means no show flag
   * on the descriptor is read.
   */
  @Override
  public List<INavTableColumnDescriptor> getColumns(boolean getAll) {
    // Columns appear in the table in the order they are added to this list.
    ArrayList<INavTableColumnDescriptor> cols = new ArrayList<INavTableColumnDescriptor>();
    // The same class loader and bundle name are passed to every descriptor below.
    ClassLoader loader = getClass().getClassLoader();

    String bundle = AemStringFetcher.getBundle();
    // The cast happens on every call, even when getAll makes the flags irrelevant. A _chartInfo of
    // any other type therefore fails here.
    TempChartDescriptor chartInfo = (TempChartDescriptor) _chartInfo;
    
    // start time column
    cols.add(new NavTableColumnDescriptor("START_TIME", 14, true, true, 1, -1, loader, bundle));

    // stop time column
    cols.add(new NavTableColumnDescriptor("STOP_TIME", 14, loader, bundle));
 
    // ambient temp
    if (getAll || chartInfo.getShowAmbientTemp()) {
      cols.add(new NavTableColumnDescriptor("AMBIENT_TEMP",
                                            5, loader, bundle));
    }
    
    // ambient temp range
    if (getAll || chartInfo.getShowAmbientTempRange()) {
      // A range flag adds two columns, minimum then maximum, directly after the single-value
      // column.
      cols.add(new NavTableColumnDescriptor("MINIMUM_AMBIENT_TEMP",
                                            5, loader, bundle));
      cols.add(new NavTableColumnDescriptor("MAXIMUM_AMBIENT_TEMP",
                                            5, loader, bundle));
    }
    
    // external temp
    if (getAll || chartInfo.getShowAmbientTempExt()) {
      cols.add(new NavTableColumnDescriptor("EXTERNAL_TEMP",
                                            5, loader, bundle));
    }
    
    // exhaust temp
    if (getAll || chartInfo.getShowExhaustTemp()) {
      cols.add(new NavTableColumnDescriptor("EXHAUST_TEMP",
                                            5, loader, bundle));
    }

    // exhaust temp range
    if (getAll || chartInfo.getShowExhaustTempRange()) {
      cols.add(new NavTableColumnDescriptor("MINIMUM_EXHAUST_TEMP",
                                            5, loader, bundle));
      cols.add(new NavTableColumnDescriptor("MAXIMUM_EXHAUST_TEMP",
                                            5, loader, bundle));
    }
    
    // humidity
    if (getAll || chartInfo.getShowHumidity()) {
      cols.add(new NavTableColumnDescriptor("HUMIDITY",
                                            5, loader, bundle));
      
    }
    
   // humidity range
    if (getAll || chartInfo.getShowHumidityRange()) {

      // Only a maximum column is added for the humidity range. The ambient and exhaust ranges add
      // both a minimum and a maximum.
      cols.add(new NavTableColumnDescriptor("MAXIMUM_HUMIDITY",
                                            5, loader, bundle));
    }
    
   // external humidity
    if (getAll || chartInfo.getShowHumidityExt()) {
      cols.add(new NavTableColumnDescriptor("HUMIDITY_EXT",
                                            5, loader, bundle));
    }
    
   // dew point
    if (getAll || chartInfo.getShowDewPoint()) {
        cols.add(new NavTableColumnDescriptor("DEW_POINT",
                                              5, loader, bundle));
    }
    
    // dew point Range
    if (getAll || chartInfo.getShowDewPointRange()) {
      // As with humidity, the dew point range adds only a maximum column.
      cols.add(new NavTableColumnDescriptor("MAXIMUM_DEW_POINT",
                                            5, loader, bundle));
    }
    
    // external dew point
    if (getAll || chartInfo.getShowDewPointExt()) {
      cols.add(new NavTableColumnDescriptor("DEW_POINT_EXT",
                                            5, loader, bundle));
    }

    // effective CPU
    if (getAll || chartInfo.getShowEffectiveCPU()) {
      cols.add(new NavTableColumnDescriptor("EFFECTIVE_CPU",
                                            5, loader, bundle));
    }
    
    // actual CPU utilization
    if (getAll || chartInfo.getShowActualCPUutilization()) {
      cols.add(new NavTableColumnDescriptor("ACTUAL_CPU_UTILIZATION",
                                            5, loader, bundle));
    }
    
    // latent CPU utilization
    if (getAll || chartInfo.getShowLatentCPUutilization()) {
      cols.add(new NavTableColumnDescriptor("LATENT_CPU_UTILIZATION",
                                            5, loader, bundle));
    }

    // events
    if (getAll || (chartInfo.getShowCriticalEvents() || chartInfo.getShowWarningEvents() || chartInfo.getShowInfoEvents())) {
      // The text and severity columns are added as a pair when any one of the critical, warning or
      // info event flags is set. They use width 0, where measurements use 5.
      cols.add(new NavTableColumnDescriptor("EVENT_TEXT", 0, loader, bundle));
      cols.add(new NavTableColumnDescriptor("EVENT_SEVERITY", 0, loader, bundle));
    }
    
    // With getAll true the list holds 20 columns. With getAll false and only the humidity flag
    // set, it holds three: START_TIME, STOP_TIME and HUMIDITY.
    return cols;
  }
}
