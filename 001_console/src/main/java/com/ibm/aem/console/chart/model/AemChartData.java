/*
 * Holds one chart series: its data type, label, RGB color, a time-ordered list of data points and
 * index-paired lists of gap start and end times. Producers append points and gaps, then call
 * notifyDataChanged to hand this object to each registered listener; none of the mutators notify
 * on their own. removeOldData slides the window forward to a new start time. It drops older points
 * and, for types that are not point-in-time, clips or drops gaps and may add a leading gap. Only
 * listener access is synchronized.
 */
package com.ibm.aem.console.chart.model;

import com.ibm.aem.console.util.Log;
import com.ibm.usmi.console.chart.IChartTask;
import com.ibm.usmi.console.chart.data.IChartData;
import com.ibm.usmi.console.chart.data.IChartDataListener;
import com.ibm.usmi.console.chart.data.IChartDataPoint;
import com.ibm.usmi.console.chart.data.ITimeBasedChartDataPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class defines the properties and behavior relating to the data being
 * provided/rendered in a chart.
 */
public class AemChartData implements IChartData {

    static final String copyright = "(C)Copyright IBM Corp.  2008, 2008"; //$NON-NLS-1$

    /**
     * The types of data available to be graphed.
     */
    public enum DataType {
        /**
         * Codes run 0 to 48 in declaration order. convert matches on the stored code, not on
         * position.
         */
        INPUT_POWER (0),
        AVG_INPUT_POWER (1),
        INPUT_POWER_EXT (2),
        AVG_INPUT_POWER_EXT (3),
        OUTPUT_POWER (4),
        AVG_OUTPUT_POWER (5),
        CRITICAL_EVENTS (6),
        MIN_OUTPUT_POWER (7),
        MAX_OUTPUT_POWER (8),
        WARNING_EVENTS (9),
        POWER_CAP (10),
        INFO_EVENTS (11),
        MIN_POWER_CAP (12),
        MIN_GUARANTEED_POWER_CAP (13),
        MAX_POWER_CAP (14),
        AMBIENT_TEMP (15),
        AVG_AMBIENT_TEMP (16),
        AMBIENT_TEMP_EXT (17),
        AVG_AMBIENT_TEMP_EXT (18),
        EXHAUST_TEMP (19),
        AVG_EXHAUST_TEMP (20),
        HUMIDITY (21),
        AVG_HUMIDITY (22),
        HUMIDITY_EXT (23),
        AVG_HUMIDITY_EXT (24),
        EFFECTIVE_CPU (25),
        AVG_INPUT_POWER_AC (26),
        AVG_INPUT_POWER_DC (27),
        MAX_INPUT_POWER (28),
        MIN_INPUT_POWER (29),
        MAX_AMBIENT_TEMP (30),
        MIN_AMBIENT_TEMP (31),
        MAX_EXHAUST_TEMP (32),
        MIN_EXHAUST_TEMP (33),
        MAX_HUMIDITY (34),
        ENERGY_METER (35),
        DEW_POINT (36),
        AVG_DEW_POINT (37),
        DEW_POINT_EXT (38),
        AVG_DEW_POINT_EXT (39),
        MAX_DEW_POINT (40),
        ACTUAL_CPU_UTILIZATION_GOOD (41),
        LATENT_CPU_UTILIZATION_GOOD (42),
        INPUT_POWER_AC (43),
        INPUT_POWER_DC (44),
        ACTUAL_CPU_UTILIZATION_AVG (45),
        LATENT_CPU_UTILIZATION_AVG (46),
        ACTUAL_CPU_UTILIZATION_POOR (47),
        LATENT_CPU_UTILIZATION_POOR (48);

        
        private final int _type;
        
        DataType(int type) {
            _type = type;
        }
        
        public int getType () {
            return _type;
        }
        
        /**
         * Codes are distinct, so the loop matches at most one constant. convert(20) gives
         * AVG_EXHAUST_TEMP, and an unknown code such as 99 gives INPUT_POWER.
         */
        public static DataType convert (int intDataType) {

            DataType dataType = INPUT_POWER;
            
            // Search through all types for an int match; INPUT_POWER if none matches.
            for  (DataType value : DataType.values() ) {
	       if (value._type == intDataType) {
		dataType = value;
	       }
            }

            return dataType;

        }
    };
    
    /**
     * Each constant is a red, green, blue triple in 0..255, the same shape as the color held by
     * setColor and getColor.
     */
    public static final int[] GRAY = {240, 240, 240};
    public static final int[] RED = {183, 68, 61};
    public static final int[] YELLOW = {229, 237, 129};
    public static final int[] DARK_BLUE = {34, 89, 114};
    public static final int[] MEDIUM_BLUE = {0, 128, 255};
    public static final int[] LIGHT_BLUE = {131, 162, 176};
    public static final int[] DARK_GREEN = {50, 205, 50};
    public static final int[] MEDIUM_GREEN = {173, 255, 47};
    public static final int[] LIGHT_GREEN = {127, 255, 200};
    public static final int[] DARK_BROWN = {152, 96, 48};
    public static final int[] MEDIUM_BROWN = {199, 134, 57};
    public static final int[] LIGHT_BROWN = {200, 175, 25};
    public static final int[] DARK_PURPLE = {204, 102, 153};
    public static final int[] MEDIUM_PURPLE = {233, 192, 210};
    public static final int[] DARK_ORANGE = {255, 69, 0};
    public static final int[] MEDIUM_ORANGE = {255, 117, 0};
    public static final int[] LIGHT_ORANGE = {255, 165, 0};
    
    
    /*
     * A list of observers that are interested any time the standard graph data
     * changes.
     */
    private List<IChartDataListener> _listeners = null;
    
    /*
     * List of data points for the chart.
     */
    private List<IChartDataPoint> _dataPoints = null;
    
    /*
     * List of gap start and end times for the chart.  Length should equal
     * length of endTime list.
     */
    private List<Long> _gapStartTimes;
    /**
     * Entry i of _gapEndTimes closes the gap opened by entry i of _gapStartTimes. addGap and
     * removeOldData add and remove both lists together so their lengths stay equal.
     */
    private List<Long> _gapEndTimes;
    
    /**
     * Left null by the no-arg constructor. It must be set before dataIsPointInTime or
     * removeOldData runs, because a switch on a null enum throws NullPointerException.
     */
    private DataType _type;
    private String _label;
    private int[] _color;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private long _endOfLastPoll;
    
    /**
     * Constructor 
     *
     */
    public AemChartData(DataType type) {
       // Runs the no-arg constructor first so the lists and the default color exist before the
       // type is set.
       this ();
       _type = type;
    }

    public AemChartData() {

        _listeners = new ArrayList<IChartDataListener>();
        _dataPoints = new ArrayList<IChartDataPoint>();
        
        // The gap lists are Vectors, so each single call is synchronized, while _dataPoints is a
        // plain ArrayList.
        _gapStartTimes = new Vector<Long>();
        _gapEndTimes = new Vector<Long>();
       
       // The default color is black until setColor is called.
       _color = new int[3];
       _color[0] = 0;
       _color[1] = 0;
       _color[2] = 0;

    }

    public int[] getColor() {
        return _color;
    }

    /**
     * @param color to use when rendering this array for the graph
     */
    public void setColor(int[] color) {
        // Stores the caller's array reference, so passing one of the shared constants above shares
        // that array.
        _color = color;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.data.IChartData#getDefaultTask()
     */
    public IChartTask getDefaultTask() {
        return null;
    }
    
    /**
     * @see com.ibm.usmi.console.chart.data.IChartData#getLabel()
     */
    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        _label = label;
    }

    public DataType getType () {
       return _type;
    }
    
    public void setType(DataType type) {
        _type = type;
    }
    
    /**
     * @return timestamp of the end of the last poll for data
     */
    public long getEndOfLastPoll () {
        return _endOfLastPoll;
    }

    public void setEndOfLastPoll (long endOfLastPoll) {
        _endOfLastPoll = endOfLastPoll;
    }
    
    /**
     * Returns the live list. Index 0 is the earliest gap, which removeOldData inspects and trims.
     */
    public List<Long> getGapStartTimes() {
        return _gapStartTimes;
    }
    
    public List<Long> getGapEndTimes() {
        return _gapEndTimes;
    }
    
    /**
     * The caller is responsible for having something downstream synchronize
     * this list if it removes items.
     * 
     * @see com.ibm.usmi.console.chart.data.IChartData#getDataPoints()
     */
    public List<IChartDataPoint>  getDataPoints() {
        return _dataPoints;
    }
    
    /**
     * Add a datapoint
     * 
     * @param dataPoint
     */
    public void addDataPoint(IChartDataPoint dataPoint) {
        // removeOldData trims only from the head, stops at the first point not older than the
        // start time, and casts each point to ITimeBasedChartDataPoint. Points added here should
        // therefore be time-based and in ascending timestamp order.
        _dataPoints.add(dataPoint);
    }
    
    /**
     * Set a data point.
     * @param index
     * @param dataPoint
     */
    public void setDataPoint(int index, IChartDataPoint dataPoint) {
        // The index must lie in 0..size-1, or List.set throws IndexOutOfBoundsException.
        _dataPoints.set (index, dataPoint);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.data.IChartData#registerChartDataListener(
     * com.ibm.usmi.console.chart.data.IChartDataListener)
     */
    public void registerChartDataListener(IChartDataListener listener) {
        // Locks the same list that notifyDataChanged holds while iterating, so registration cannot
        // interleave with a notification pass.
        synchronized(_listeners){
            _listeners.add(listener);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.data.IChartData#unregisterChartDataListener(
     * com.ibm.usmi.console.chart.data.IChartDataListener)
     */
    public void unregisterChartDataListener (IChartDataListener listener) {
        synchronized (_listeners) {
            _listeners.remove(listener);
        }
    }
    
    /**
     * @returns true if the data being graphed is not a time-based averaged.
     */
    public boolean dataIsPointInTime() {
        
        boolean isPointInTime = true;
        
        // Averaged, minimum, maximum, power-cap and EFFECTIVE_CPU types report false. Every other
        // type, including instantaneous readings, event counts, ENERGY_METER and the CPU
        // utilization types, reports true.
        switch(_type){
            
            case AVG_INPUT_POWER:
            case AVG_INPUT_POWER_EXT:
            case AVG_OUTPUT_POWER:
            case MIN_OUTPUT_POWER:
            case MAX_OUTPUT_POWER:
            case POWER_CAP:
            case MIN_POWER_CAP:
            case MIN_GUARANTEED_POWER_CAP:
            case MAX_POWER_CAP:
            case AVG_AMBIENT_TEMP:
            case AVG_AMBIENT_TEMP_EXT:
            case AVG_EXHAUST_TEMP:
            case AVG_HUMIDITY:
            case AVG_HUMIDITY_EXT:
            case AVG_DEW_POINT:
            case AVG_DEW_POINT_EXT:
            case EFFECTIVE_CPU:
            case AVG_INPUT_POWER_AC:
            case AVG_INPUT_POWER_DC:
            case MIN_INPUT_POWER:
            case MAX_INPUT_POWER:
            case MIN_AMBIENT_TEMP:
            case MAX_AMBIENT_TEMP:
            case MIN_EXHAUST_TEMP:
            case MAX_EXHAUST_TEMP:
            case MAX_HUMIDITY:
            case MAX_DEW_POINT:

                isPointInTime = false;
                break;
            default:
                break;
        }
        
        return isPointInTime;
    }
 

    /**
     * Walks through the list of dataPoints of this chart data and
     * removes ones that have a time stamp less than the new start
     * time.
     */ 
    public void removeOldData(long startTime) {
        if (Log.logger.isLoggable(Level.FINEST)) {
            Log.logger.logp(Level.FINEST, this.getClass().getName(),
                            "removeOldData", "start time " + new Date(startTime)); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // First phase: pop points from the head while their timestamp is before startTime.
        // itemRemoved records whether the window actually moved.
        ITimeBasedChartDataPoint dataPoint = null;
        boolean done = false;
        boolean itemRemoved = false;
        while (!done) {
            if (_dataPoints.size() == 0) {
                done = true;
            } else {
                // Every point is assumed to be time-based; any other kind makes this cast throw
                // ClassCastException.
                dataPoint = (ITimeBasedChartDataPoint) _dataPoints.get(0);
                if (Log.logger.isLoggable(Level.FINEST)) {
                    Log.logger.logp(Level.FINEST, this.getClass().getName(),
                                    "removeOldData", "dataPoint time " + new Date(dataPoint.getTimeStamp())); //$NON-NLS-1$ //$NON-NLS-2$
                }
                if (dataPoint.getTimeStamp()  < startTime) {
                    if (Log.logger.isLoggable(Level.FINEST)) {
                        Log.logger.logp(Level.FINEST, this.getClass().getName(),
                                        "removeOldData", "dataPoint removed "); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    _dataPoints.remove(0);
                    itemRemoved = true;
                } else {
                    done = true;
                }            
            }
        }
        
        // Point-in-time series stop here, so their gaps are never trimmed and never get a leading
        // gap.
        if (dataIsPointInTime()) {
            return;
        }
        done = false;
        while (!done) {
            if (_gapStartTimes.size() == 0) {
                done = true;
            } else {
                if (Log.logger.isLoggable(Level.FINEST)) {
                    Log.logger.logp(Level.FINEST, this.getClass().getName(),
                                    "removeOldData", "gap start time " + new Date(_gapStartTimes.get(0))); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // Second phase: gaps starting before startTime are either dropped or clipped.
                if (_gapStartTimes.get(0) < startTime) {
                    if (Log.logger.isLoggable(Level.FINEST)) {
                        Log.logger.logp(Level.FINEST, this.getClass().getName(),
                                        "removeOldData", "gap end time " + new Date(_gapEndTimes.get(0))); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // A gap that ends at or before startTime lies wholly outside the window and is
                    // removed from both lists.
                    if (_gapEndTimes.get(0) <= startTime) {
                        if (Log.logger.isLoggable(Level.FINEST)) {
                            Log.logger.logp(Level.FINEST, this.getClass().getName(),
                                            "removeOldData", "gap removed "); //$NON-NLS-1$ $NON-NLS-2
            }
                        _gapStartTimes.remove(0);
                        _gapEndTimes.remove(0);
                        itemRemoved = true;
                    } else {
                        if (Log.logger.isLoggable(Level.FINEST)) {
                            Log.logger.logp(Level.FINEST, this.getClass().getName(),
                                            "removeOldData", "gap start set to start time "); //$NON-NLS-1$ $NON-NLS-2
                        }
                        // A gap that straddles startTime is clipped to begin there. On the next
                        // pass its start equals startTime, which is not less than it, so the loop
                        // ends.
                        _gapStartTimes.set(0, new Long(startTime));
                    }
                } else {
                    done = true;
                }            
            }
        } 
        
        // Third phase runs only if something was removed and points remain. A clipped gap already
        // begins at startTime, so this phase does nothing in that case.
        if (itemRemoved && _dataPoints.size() > 0) {
            // get(0) unboxes to long, so this compares numeric values, not Long references.
            if ((_gapStartTimes.size() == 0 || _gapStartTimes.get(0) != startTime)) {
                if (Log.logger.isLoggable(Level.FINEST)) {
                    Log.logger.logp(Level.FINEST, this.getClass().getName(),
                                    "removeOldData", "no initial gap "); //$NON-NLS-1$ $NON-NLS-2
                }
                dataPoint = (ITimeBasedChartDataPoint) _dataPoints.get(0);
                if (Log.logger.isLoggable(Level.FINEST)) {
                    Log.logger.logp(Level.FINEST, this.getClass().getName(),
                                    "removeOldData", "first data point time " + new Date(dataPoint.getTimeStamp())); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // If the first remaining point is not exactly at startTime, it is removed. A gap
                // is then inserted from startTime to that point's timestamp. For example, with
                // startTime 1000 and points 900, 1100 and 1200, phase one drops 900. This step
                // drops 1100 and adds gap 1000 to 1100, leaving point 1200.
                if (dataPoint.getTimeStamp() != startTime) {
                    if (Log.logger.isLoggable(Level.FINEST)) {
                        Log.logger.logp(Level.FINEST, this.getClass().getName(),
                                        "removeOldData", "remove first data point "); //$NON-NLS-1$ $NON-NLS-2
                    }
                    _dataPoints.remove(0);
                    if (_dataPoints.size() != 0) {
                        if (Log.logger.isLoggable(Level.FINEST)) {
                            Log.logger.logp(Level.FINEST, this.getClass().getName(),
                                            "removeOldData", "add initial gap "); //$NON-NLS-1$ $NON-NLS-2
                        }
                        // Both inserts go at index 0, keeping the two lists paired and ordered.
                        _gapStartTimes.add(0, new Long(startTime));
                        _gapEndTimes.add(0, new Long(dataPoint.getTimeStamp()));
                    }
                }
            }
        }
    }     
    
    /**
     * Remove all the data displayed by the chart
     *
     */
    public void removeAllData() {
        // Listeners are kept, and nothing is notified; callers invoke notifyDataChanged
        // themselves.
        _dataPoints.clear();
        _gapStartTimes.clear();
        _gapEndTimes.clear();
    }
    
    /**
     * Notify all listeners of data changes.
     *
     */
    public void notifyDataChanged() {
        // The lock is held while every listener's newDataAvailable runs, so register and
        // unregister calls from other threads wait until all listeners return.
        synchronized(_listeners){            
            for (int i = 0; i < _listeners.size(); i++) {
                _listeners.get(i).newDataAvailable(this);
            }
        }
    }
    
    /**
     * Add a gap time to this graph
     * 
     * @param gapStart
     * @param gapEnd
     */
    public void addGap(long gapStart, long gapEnd ) {
        
        // Appends to the tail. removeOldData assumes gaps are added in ascending start order,
        // because it looks only at index 0.
        _gapStartTimes.add(gapStart);
        _gapEndTimes.add(gapEnd);
    }
}
