package com.ibm.aem.console.chart.table;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.trend.PowerChartDescriptor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;

import java.util.ArrayList;
import java.util.List;

/*
 * Provides the navigator collection for viewing data rows in the power data table.
 */
public class AemChartPowerDataNavCollection extends AemChartDataNavCollection {
    
	/**
	 * Create an AemChartPowerDataCollection.
	 * @param dataId The session attribute key of the chart descriptor.
	 */
	public AemChartPowerDataNavCollection(String dataId) {
		// dataId is the session attribute key of the descriptor, which must be a
		// PowerChartDescriptor.
		super(dataId);
	}

	/*
	 * Get the columns for the power chart.
	 * Column types: 14 date, 5 float, 0 string.
	 */    	
	@Override
	public List<INavTableColumnDescriptor> getColumns(boolean getAll)
	{
		// Group resources get only time, AC/DC input power and event columns. The output power and
		// power cap flags are not checked for them.
		if (_chartInfo.isGroupResource())  // If showing aggregated group data
		{
			return getGroupColumns(getAll);
		}
		else
		{
			ArrayList<INavTableColumnDescriptor> cols = new ArrayList<INavTableColumnDescriptor>();
			ClassLoader loader = this.getClass().getClassLoader();
			String bundle = AemStringFetcher.getBundle();

			// Throws ClassCastException if the session descriptor is not a PowerChartDescriptor.
			PowerChartDescriptor chartInfo = (PowerChartDescriptor)_chartInfo;

			// The navigator will insert a locale formatted time for the getValue() call on the following property
			cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_START_TIME, 14, true, true, 1, -1, loader, bundle));

			// The navigator will insert a locale formatted time for the getValue() call on the following property
			cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_STOP_TIME, 14, loader, bundle));

			// With getAll true, every column in this branch is added regardless of the show flags.
			// The order of the adds is the order of the table columns.
			if (getAll || chartInfo.getShowInputPower())
			{
				//The navigator will display the float with correct Locale formatting
				cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_AVG_INPUT_POWER, 5, loader, bundle));
			}

			// One flag controls both the minimum and the maximum column.
			if (getAll || chartInfo.getShowInputPowerRange())
			{
				//The navigator will display the float with correct Locale formatting
				cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_MINIMUM_INPUT_POWER, 5, loader, bundle));
				cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_MAXIMUM_INPUT_POWER, 5, loader, bundle));
			}

			if (getAll || chartInfo.getShowInputPowerExt())
			{
				//The navigator will display the float with correct Locale formatting
				cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_AVG_INPUT_POWER_EXT, 5, loader, bundle));
			}

			if (getAll || chartInfo.getShowOutputPower())
			{
				//The navigator will display the float with correct Locale formatting
				cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_AVG_OUTPUT_POWER, 5, loader, bundle));
			}

			if (getAll || chartInfo.getShowOutputPowerRange())
			{
				//The navigator will display the float with correct Locale formatting
				cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_MINIMUM_OUTPUT_POWER, 5, loader, bundle));
				cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_MAXIMUM_OUTPUT_POWER, 5, loader, bundle));
			}

			// Only one set of cap columns is ever built, output or input, even when getAll is
			// true. Both sets use the same two show flags.
			if (chartInfo.isOutputPCap()) // output power cap columns
			{
				if (getAll || chartInfo.getShowPowerCap())
				{
					cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_POWER_CAP, 5, loader, bundle));
				}

				if (getAll || chartInfo.getShowPowerCapRange())
				{
					cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_MIN_POWER_CAP, 5, loader, bundle));
					cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_MIN_GUAR_POWER_CAP, 5, loader, bundle));
					cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_MAX_POWER_CAP, 5, loader, bundle));
				}
			}
			else  // input power cap columns
			{
				if (getAll || chartInfo.getShowPowerCap())
				{
					cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_INPUT_POWER_CAP, 5, loader, bundle));
				}

				if (getAll || chartInfo.getShowPowerCapRange())
				{
					cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_MIN_INPUT_POWER_CAP, 5, loader, bundle));
					cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_MIN_GUAR_INPUT_POWER_CAP, 5, loader, bundle));
					cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_MAX_INPUT_POWER_CAP, 5, loader, bundle));
				}
			}

			// Text and severity are added together whenever any one event level is shown.
			if (getAll || chartInfo.getShowCriticalEvents() || chartInfo.getShowWarningEvents() || chartInfo.getShowInfoEvents() )
			{
				cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_EVENT_TEXT, 0, loader, bundle));
				cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_EVENT_SEVERITY, 0, loader, bundle));
			}

			return cols;
		}
	}
	
	
	/**
	 * Builds the columns used for aggregated group data. getAll works the same way as in
	 * getColumns.
	 */
	public List<INavTableColumnDescriptor> getGroupColumns(boolean getAll)
	{
		ArrayList<INavTableColumnDescriptor> cols = new ArrayList<INavTableColumnDescriptor>();
		ClassLoader loader = this.getClass().getClassLoader();
		String bundle = AemStringFetcher.getBundle();
		
		PowerChartDescriptor chartInfo = (PowerChartDescriptor)_chartInfo;

		// The navigator will insert a locale formatted time for the getValue() call on the following property
		cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_START_TIME, 14, true, true, 1, -1, loader, bundle));

		// The navigator will insert a locale formatted time for the getValue() call on the following property
		cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_STOP_TIME, 14, loader, bundle));

		// One flag controls both the AC and the DC input power columns.
		if (getAll || chartInfo.getShowInputPower())
		{
			//The navigator will display the float with correct Locale formatting
			cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_AVG_INPUT_POWER_AC, 5, loader, bundle));
			cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_AVG_INPUT_POWER_DC, 5, loader, bundle));
		}

		if (getAll || chartInfo.getShowCriticalEvents() || chartInfo.getShowWarningEvents() || chartInfo.getShowInfoEvents() )
		{
			cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_EVENT_TEXT, 0, loader, bundle));
			cols.add(new NavTableColumnDescriptor(AemChartDataRow.COLUMN_EVENT_SEVERITY, 0, loader, bundle));
		}
		return cols;
	}
}
