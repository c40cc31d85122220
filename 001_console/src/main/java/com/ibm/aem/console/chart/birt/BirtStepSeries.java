package com.ibm.aem.console.chart.birt;

import com.ibm.aem.console.util.Log;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.chart.data.IChartData;
import com.ibm.usmi.console.chart.data.IChartDataPoint;
import com.ibm.usmi.console.chart.data.ITimeBasedChartDataPoint;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import org.eclipse.birt.chart.model.component.Series;
import org.eclipse.birt.chart.model.data.impl.DataSetImpl;
import org.eclipse.birt.chart.model.data.impl.NumberDataSetImpl;
import org.eclipse.birt.chart.model.type.ScatterSeries;
import org.eclipse.birt.chart.model.type.impl.ScatterSeriesImpl;
import org.eclipse.birt.chart.util.CDateTime;

/**
  * Creates a step series that takes all of the data points and creates
  * a chart. 
  * The basic shape is: 
  * <code>
  *               +
  *               |
  *       +-------+--------
  *       |
  * +-----+
  * </code>
  * 
  */
@Copyright
public class BirtStepSeries extends BirtDataSeries
{
    /** Need this to determine which points to graph and which to leave untouched */
    protected List<Long> _gapStartTimes;
    protected List<Long> _gapEndTimes;
    
    /**
     * Line style options
     */
    public enum LineStyle
    {
        SOLID(0),
        DASHED(1),
        DOTTED_DASHED(2);
        
        private final int _style;
        
        private LineStyle(int style)
        {
            _style = style;
        }
        
        public int getStyle()
        {
            return _style;
        }
    }
    
    /** Style of line */
    protected LineStyle _lineStyle = LineStyle.SOLID;
    
    /** Thickness of line */
    protected int _lineThickness = 2;
    
    /**
     * Initialize the variables and create the value sets 
     * @param chartData Chart data for this series
     * @param gapStartTimes Start times of the gaps, since only want to graph points that aren't gap points
     * @param gapEndTimes End times of the gaps
     * @param dataId Key to the data to generate an object for
     */
    public BirtStepSeries(IChartData chartData, List<Long> gapStartTimes, List<Long> gapEndTimes, String dataId)
    {
        super(chartData, dataId);

        // The lists are kept as passed, so later changes by the caller show up in this series.
        // Both must be non-null, since their size and contents are read when the chart is built.
        _gapStartTimes = gapStartTimes;
        _gapEndTimes = gapEndTimes;
    } // Constructor
    
    /**
     * @return the style for this series
     */
    public LineStyle getLineStyle()
    {
        return _lineStyle;
    }
    
    /**
     * Set the line style
     * @param lineStyle style to use. Default is solid for this
     */
    public void setLineStyle(LineStyle lineStyle)
    {
        _lineStyle = lineStyle;
    }
    
    /**
     * @return the thickness of the line uses. Default is 2
     */
    public int getLineThickness()
    {
        return _lineThickness;
    }
    
    /**
     * Set the thickness of the lines
     * @param lineThickness number of points for the thickness
     */
    public void setLineThickness(int lineThickness)
    {
        _lineThickness = lineThickness;
    }
    
    /**
     * @return the list of gap start times. Don't put data between the start and end times
     */
    public List<Long> getGapStartTimes()
    {
        return _gapStartTimes;
    }
    
    /**
     * @return the list of gap end times. Don't put data between the start and end times
     */
    public List<Long> getGapEndTimes()
    {
        return _gapEndTimes;
    }
    
    /**
     * Generate a ScatterSeries drawn as a step line to be added to a chart
     * @return ScatterSeries for the series set up above
     */
    @Override
    protected Series getSeries(Vector<CDateTime> timeValues)
    {
        ScatterSeries stepSeries = (ScatterSeries)ScatterSeriesImpl.create();
        // getDataSet puts null at gap times. With missing values left unconnected, those nulls
        // break the line, which is how gaps show.
        stepSeries.setDataSet(getDataSet(timeValues));
        stepSeries.setSeriesIdentifier(getSeriesLabel());
        
    	
        // Set some reasonable defaults
        stepSeries.setConnectMissingValue(false);
        stepSeries.getLabel().setVisible(false);
        stepSeries.getLineAttributes().setVisible(true);
        stepSeries.getLineAttributes().setThickness(getLineThickness());
        stepSeries.setPaletteLineColor(true);
        
        // Set the line style
        switch (getLineStyle())
        {
        case DASHED:
            stepSeries.getLineAttributes().setStyle(org.eclipse.birt.chart.model.attribute.LineStyle.DASHED_LITERAL);
            break;
        case DOTTED_DASHED:
            stepSeries.getLineAttributes().setStyle(org.eclipse.birt.chart.model.attribute.LineStyle.DASH_DOTTED_LITERAL);
            break;
        // SOLID ends up here and keeps the line style the series was created with.
        default:
            break;
        }
        
        // Get rid of those little boxes at the points. Don't want to put them in since BIRT won't know that a point is
        // missing from the line if it generates its own marker
        stepSeries.getMarkers().get(0).setVisible(false);
        
        return stepSeries;
    } // getSeries
    
    /**
     * Go through the series and add the time values to the set. A time where the step ends gets a count
     * of 2 so that two values (old and new) are put at that time
     * @param timeValues Current list of time values
     * @param chartStartTime Start time of the chart
     */
    @Override
    protected void addTimeValues(Hashtable<Long,Integer> timeValues, long chartStartTime)
    {
        List<IChartDataPoint> dataPoints = getDataPoints();
        
        // Starting from the first point's value means the first point never counts as a change.
        Double lastValue = (dataPoints.size() != 0) ? (Double)dataPoints.get(0).getValueObject() : null;
        Long lastTime = (dataPoints.size() != 0) ? Long.valueOf(((ITimeBasedChartDataPoint)dataPoints.get(0)).getTimeStamp()) : null;
        int lastTimeCount = 0;
        List<Long> gapStartTimes = getGapStartTimes();
        List<Long> gapEndTimes = getGapEndTimes();
        
        // Add the chart start time with count 1 unless it is already there or a gap starts at it
        if (!timeValues.containsKey(chartStartTime) && ((gapStartTimes.size() == 0) || (gapStartTimes.get(0).longValue() != chartStartTime)))
        {
            // This is a single slot, which getDataSet fills with the first point's value. Only the
            // first gap start is compared with the chart start.
            timeValues.put(chartStartTime, 1);
        }
        
        // Add the values for the data
        for (Iterator i = dataPoints.iterator(); i.hasNext(); )
        {
            ITimeBasedChartDataPoint dataPoint = (ITimeBasedChartDataPoint)i.next();
            Long timeValue = new Long(dataPoint.getTimeStamp());
            Double currentValue = (Double)dataPoint.getValueObject();
            // Each point's value widens the min and max range used by the chart.
            _maxValue = Math.max(_maxValue, currentValue.doubleValue());
            _minValue = Math.min(_minValue, currentValue.doubleValue());
            
            if (currentValue.doubleValue() != lastValue.doubleValue())
            {
                // The value changed, so the last time gets a count of 2 to hold both the old and the new value.
                // lastTimeCount == 1 makes sure the time wasn't already counted twice, and no gap may start there.
                if (lastTimeCount == 1 && !gapStartTimes.contains(lastTime)) 
                {
                    // The earlier point's time gets count 2, not the current one, and getDataSet
                    // puts the new value in that second slot. A time already at 2 is left alone. A
                    // time where a gap starts gets no second slot.
                    timeValues.put(lastTime, 2);
                    if (Log.logger.isLoggable(Level.FINEST))
                    {
                        Log.logger.logp(Level.FINEST, getClass().getName(), "addTimeValues", "birt step series add time 2 = " + new Date(lastTime.longValue()));
                    }
                }
            }
            
            // Put in the time even if the value is the same so we can come back to it in the getDataSet.
            // We need to put it in regardless here, so when we check for the previous time in the getDataSet,
            // the time will be there.
            if (!timeValues.containsKey(timeValue))
            {
                timeValues.put(timeValue, 1);
                if (Log.logger.isLoggable(Level.FINEST))
                {
                    Log.logger.logp(Level.FINEST, getClass().getName(), "addTimeValues", "birt step series add time = " + new Date(timeValue.longValue()));
                }
            }
            
            lastValue = currentValue;
            lastTime = timeValue;
            // This is read back after the put, so it is 2 when another series already doubled this
            // time, and then no second doubling is done.
            lastTimeCount = timeValues.get(timeValue).intValue();
        }
        
        // Go through the gaps and add the times to the set. We do this so we have the points set
        // when we add the data points
        for (int j = 0; j < gapStartTimes.size(); j++)
        {
            Long gapStart = gapStartTimes.get(j);
            // Start and end lists are paired by index, so the end list must hold at least as many
            // entries as the start list.
            Long gapEnd = gapEndTimes.get(j);
            
            // Add the time right after the gap start, where the line drops off from the current value
            if (!timeValues.containsKey(gapStart+1))
            {
                // This is one millisecond past the gap start. getDataSet matches time - 1 against
                // the gap starts and puts the first null here, so the value at the gap start
                // itself is still drawn.
                timeValues.put(gapStart+1, 1);
                if (Log.logger.isLoggable(Level.FINEST))
                {
                    Log.logger.logp(Level.FINEST, getClass().getName(), "addTimeValues", "birt step series add gap time = " + new Date(gapStart.longValue()));
                }
            }
            
            // Add the gap end time, where the line comes back
            if (!timeValues.containsKey(gapEnd))
            {
                timeValues.put(gapEnd, 1);
                if (Log.logger.isLoggable(Level.FINEST))
                {
                    Log.logger.logp(Level.FINEST, getClass().getName(), "addTimeValues", "birt step series add gap end time = " + new Date(gapEnd.longValue()));
                }
            }
        }
    } // addTimeValues
    /**
     * Generate the data set with the points to use in the chart
     * @param timeValues Time values for the points. Need to have this set up to make it easier to put gaps in. Had problems with
     *        trying to put gap in the middle of data and problems setting null for values. This way, we know all the points AND can
     *        put the gap in regardless of whether there is a point there or not.
     * @return DataSetImpl
     */
    protected DataSetImpl getDataSet(Vector<CDateTime> timeValues)
    {
        Vector<Double> dataSetValues = new Vector<Double>();
        List<IChartDataPoint> dataPoints = getDataPoints();
        
        Double lastValue = (dataPoints.size() != 0) ? (Double)dataPoints.get(0).getValueObject() : null;
        Long lastTime = (dataPoints.size() != 0) ? Long.valueOf(((ITimeBasedChartDataPoint)dataPoints.get(0)).getTimeStamp()) : null;
        List<Long> gapStartTimes = getGapStartTimes();
        List<Long> gapEndTimes = getGapEndTimes();
        boolean gapFound = false;
        Double currentValue = null;
        
        // Go through the times and add a value (or null) for each of them
        Iterator<CDateTime> times = timeValues.iterator();
        Iterator i = dataPoints.iterator();
        // With no data points this is null, and every time falls into the null branch.
        ITimeBasedChartDataPoint dataPoint = i.hasNext() ? (ITimeBasedChartDataPoint) i.next() : null;
        while (times.hasNext())
        {
            currentValue = dataPoint != null ? (Double)dataPoint.getValueObject() : null;
            long time = times.next().getTimeInMillis();
            
            if (Log.logger.isLoggable(Level.FINEST))
            {
                Log.logger.logp(Level.FINEST, getClass().getName(), "getDataSet", "next time = " + new Date(time));
            }
             
            // Check for 'dataPoint != null' in case there are no more data points. Even though we have more time
            // points, we have no more data points to put in.
            if (dataPoint != null && dataPoint.getTimeStamp() == time)
            {             
                if (Log.logger.isLoggable(Level.FINEST))
                {
                    Log.logger.logp(Level.FINEST, getClass().getName(), "getDataSet", "add NON null value at = " + new Date(time) + " " + currentValue);
                }
                dataSetValues.add(currentValue);
                // Data points are used up only when their timestamp equals the current time, so
                // timeValues must hold every point's time in the same order as the points. A point
                // whose time never comes up stops the walk at that point.
                dataPoint = i.hasNext() ? (ITimeBasedChartDataPoint)i.next() : null;
                gapFound = gapFound && !gapEndTimes.contains(time);
                
                lastValue = currentValue;
                lastTime = time;
            }
            else if (gapFound && gapEndTimes.contains(time))
            {
                // On gap end and show drop back down to get to correct value
                if (Log.logger.isLoggable(Level.FINEST))
                {
                    Log.logger.logp(Level.FINEST, getClass().getName(), "getDataSet", "add NON null value (after gap) at = " + new Date(time) + " " + currentValue);
                }
                // currentValue is the next unread point's value, or null once the points are used
                // up, so the line resumes at that value from the gap end.
                dataSetValues.add(currentValue);
                gapFound = false;
                lastValue = currentValue;
                lastTime = time;
            }
            else if (gapStartTimes.contains(time - 1) || gapFound || (dataPoint == null))
            {
                // If on start of gap, add null and continue without returning to regular chart yet.
                // If already found gap, add null and keep null until find the end of the gap.
                if (Log.logger.isLoggable(Level.FINEST))
                {
                    Log.logger.logp(Level.FINEST, getClass().getName(), "getDataSet", "add null value at = " + new Date(time));
                }
                // gapFound stays true until a gap end time comes up. After the last data point,
                // every remaining time gets null.
                dataSetValues.add(null);
                gapFound = true;
            } // else it is a regular time
            else if ((lastTime.longValue() == time) && !gapStartTimes.contains(time) && (lastValue.doubleValue() != currentValue.doubleValue()))
            {
                // Same time as the last value but a different value: add the current value as well so the step
                // goes straight up or down at this time.
                if (Log.logger.isLoggable(Level.FINEST))
                {
                    Log.logger.logp(Level.FINEST, getClass().getName(), "getDataSet", "add NON null value (dup time) at = " + new Date(time) + " " + currentValue);
                }
                // This fills the second slot of a time that appears twice in timeValues. It takes
                // the value of the next unread data point, so the line rises or falls straight up
                // at that time. For example, points at 1000 (value 5) and 2000 (value 7) give
                // times 1000, 1000, 2000 and values 5, 7, 7.
                dataSetValues.add(currentValue);
                lastValue = currentValue;
            }
            else
            {
                // No data point of this series at this time (the time might come from another series).
                // Add the last value in the meantime so the step stays level.
                if (Log.logger.isLoggable(Level.FINEST))
                {
                    Log.logger.logp(Level.FINEST, getClass().getName(), "getDataSet", "add NON null value (have no time) at = " + new Date(time) + " " + lastValue);
                }
                // Times from other series, or the chart start before the first point, repeat the
                // last value so the step stays level. lastValue starts as the first point's value,
                // so the line begins at that level.
                dataSetValues.add(lastValue);
                lastTime = time;
            }
        }
        return (DataSetImpl)NumberDataSetImpl.create(dataSetValues);
    } // getDataSet
}
