/*
 * Builds one row of a chart data table and turns it into a navigator node. A row always starts
 * with start and stop time properties; float values keyed by column id and optional event text and
 * severity can be added later. All of these are held in one property map. getNavNode wraps that
 * map in a node whose id mixes the row's times, event id, recorded column ids and a random number.
 * The data table collection pulls pending rows one by one and adds the node each produces.
 */
package com.ibm.aem.console.chart.table;

import com.ibm.aem.common.event.EventData;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.ext.UsmiProperty;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/*
 * This class displays the chart data in a list nav table.
 * The first 2 columns contain the start and stop times of the data that will appear in the same row.
 * If there are events that occurred during that time period then the event text and severity columns
 * will contain that info.
 */
@Copyright("\n\n"
	+ "Licensed Materials - Property of IBM\n\n"
	+ "(C) Copyright IBM Corp. 2008, 2010 All Rights Reserved.\n\n"
	+ "US Government Users Restricted Rights - Use, duplication or\n"
	+ "disclosure restricted by GSA ADP Schedule Contract with\n"
	+ "IBM Corp.\n\n\n")
public class AemChartDataRow {

	/**
	 * Node type given to every node that getNavNode creates.
	 */
	private static final String AEM_CHART_DATA_NODE_TYPE = "AEM_CHART_DATA_NAV_NODE";

    /**
     * Each id is both the key for its value in _properties and the id the table collections give
     * the matching column descriptor.
     */
    public final static String COLUMN_START_TIME = "START_TIME";
    public final static String COLUMN_STOP_TIME = "STOP_TIME";
    public final static String COLUMN_EVENT_TEXT = "EVENT_TEXT";
    public final static String COLUMN_EVENT_SEVERITY = "EVENT_SEVERITY";
	public final static String COLUMN_AVG_INPUT_POWER = "AV_INPUT_POWER";
	public final static String COLUMN_MINIMUM_INPUT_POWER = "MINIMUM_INPUT_POWER";
	public final static String COLUMN_MAXIMUM_INPUT_POWER = "MAXIMUM_INPUT_POWER";
	public final static String COLUMN_AVG_INPUT_POWER_EXT = "AVERAGE_EXTERNAL_INPUT_POWER";

	public final static String COLUMN_AVG_INPUT_POWER_AC = "AVG_INPUT_POWER_AC";	
	public final static String COLUMN_AVG_INPUT_POWER_DC = "AVG_INPUT_POWER_DC";

	public final static String COLUMN_AVG_OUTPUT_POWER = "AV_OUTPUT_POWER";
	public final static String COLUMN_MINIMUM_OUTPUT_POWER = "MINIMUM_OUTPUT_POWER";
	public final static String COLUMN_MAXIMUM_OUTPUT_POWER = "MAXIMUM_OUTPUT_POWER";

	public final static String COLUMN_POWER_CAP = "POWER_CAP";
	public final static String COLUMN_MIN_POWER_CAP = "MIN_POWER_CAP";
	public final static String COLUMN_MIN_GUAR_POWER_CAP = "MIN_GUARANTEED_POWER_CAP";
	public final static String COLUMN_MAX_POWER_CAP = "MAX_POWER_CAP";

	public final static String COLUMN_INPUT_POWER_CAP = "INPUT_POWER_CAP";
	public final static String COLUMN_MIN_INPUT_POWER_CAP = "MIN_INPUT_POWER_CAP";
	public final static String COLUMN_MIN_GUAR_INPUT_POWER_CAP = "MIN_GUARANTEED_INPUT_POWER_CAP";
	public final static String COLUMN_MAX_INPUT_POWER_CAP = "MAX_INPUT_POWER_CAP";

	public final static String COLUMN_AMBIENT_TEMPERATURE = "AMBIENT_TEMP";
	public final static String COLUMN_MINIMUM_AMBIENT_TEMP = "MINIMUM_AMBIENT_TEMP";
	public final static String COLUMN_MAXIMUM_AMBIENT_TEMP = "MAXIMUM_AMBIENT_TEMP";
	public final static String COLUMN_AMBIENT_TEMP_EXT = "EXTERNAL_TEMP";

	public final static String COLUMN_EXHAUST_TEMPERATURE = "EXHAUST_TEMP";
	public final static String COLUMN_MINIMUM_EXHAUST_TEMP = "MINIMUM_EXHAUST_TEMP";
	public final static String COLUMN_MAXIMUM_EXHAUST_TEMP = "MAXIMUM_EXHAUST_TEMP";

	public final static String COLUMN_HUMIDITY = "HUMIDITY";
	public final static String COLUMN_MAXIMUM_HUMIDITY = "MAXIMUM_HUMIDITY";
	public final static String COLUMN_HUMIDITY_EXT = "HUMIDITY_EXT";

	public final static String COLUMN_DEW_POINT = "DEW_POINT";
	public final static String COLUMN_MAXIMUM_DEW_POINT = "MAXIMUM_DEW_POINT";
	public final static String COLUMN_DEW_POINT_EXT = "DEW_POINT_EXT";
	
	public final static String COLUMN_EFFECTIVE_CPU = "EFFECTIVE_CPU";
	public final static String COLUMN_ACTUAL_CPU_UTILIZATION = "ACTUAL_CPU_UTILIZATION";
	public final static String COLUMN_LATENT_CPU_UTILIZATION = "LATENT_CPU_UTILIZATION";
	
	/**
	 * getNavNode hands this same map to each node it builds, so values added to the row afterwards
	 * also appear on nodes already made.
	 */
	private Map<String, INavProperty> _properties;

	private long _startTime;
	private long _stopTime;
	/**
	 * Stays 0 until addEvent sets it and is used only to build the node id.
	 */
	private long _eventId = 0;

	/**
	 * Collects each added column id with a "::" prefix, for example
	 * "::AV_INPUT_POWER::AMBIENT_TEMP", and is used only in the node id.
	 */
	private StringBuffer _columnTypes = new StringBuffer();


	/**
	 * Create a chart row.
	 */
	public AemChartDataRow(long startTime, long stopTime) {
		_startTime = startTime;
		_stopTime = stopTime;
		_properties = new HashMap<String, INavProperty>();

		// If creating a property throws ResourceCollectionException, the exception is ignored and
		// the row simply lacks that time property.
		try {
			// property type 3: date
			_properties.put(COLUMN_START_TIME, new UsmiProperty(new Property(COLUMN_START_TIME, new Date(startTime), 3)));
			_properties.put(COLUMN_STOP_TIME, new  UsmiProperty(new Property(COLUMN_STOP_TIME, new Date(stopTime), 3)));
		} catch (ResourceCollectionException rce) {

		}
	}

	/**
	 * Add data to a chart row.
	 */
	public void addColumnValue(String columnType, Float columnValue) {

		// The id is recorded before the property is created, so it stays in the node id even when
		// creation fails. Adding the same column twice replaces its map value but appends the id a
		// second time.
		_columnTypes.append("::");
		_columnTypes.append(columnType);

		try {
			// property type 13: float
			_properties.put(columnType, new UsmiProperty(new Property(columnType, columnValue, 13)));
		} catch (ResourceCollectionException rce) {

		}
	}

	/**
	 * Add event data to the row.
	 */
	public void addEvent(EventData event, Locale locale) {

		// Each call overwrites the event id, text and severity, so a row keeps only the last event
		// added.
		_eventId = event.getDirectorEventID();

		try {
			// property type 1: string
			_properties.put(COLUMN_EVENT_TEXT, new  UsmiProperty(new Property(COLUMN_EVENT_TEXT, event.getEventText(locale), 1)));
			_properties.put(COLUMN_EVENT_SEVERITY, new  UsmiProperty(new Property(COLUMN_EVENT_SEVERITY, event.getSeverity().toString(locale), 1)));
		} catch (ResourceCollectionException rce) {

		}
	}

	public NavNodeAdapter getNavNode() {
		// Values are joined without separators. For example, start 1000, stop 2000, event 0,
		// columns "::POWER" and random 42 give "100020000::POWER42". The random suffix makes
		// repeated calls, or rows with identical content, produce different ids except on a chance
		// collision.
		StringBuffer idBuffer = new StringBuffer();
		idBuffer.append(_startTime);
		idBuffer.append(_stopTime);
		idBuffer.append(_eventId);
		idBuffer.append(_columnTypes.toString());
		idBuffer.append(new Random().nextInt());

		String uniqueId = idBuffer.toString();
		NavNodeId nodeId  = new NavNodeId( AEM_CHART_DATA_NODE_TYPE, uniqueId );
		return new AemChartDataNavNode( nodeId, _properties );
	}

	/**
	 * Returns the live map, so any change a caller makes also affects this row and every node
	 * already built from it.
	 */
	public Map<String, INavProperty> getProperties () {
		return _properties;
	}

}
