/*
 * Draws one chart data as BIRT scatter markers with no connecting line, aligned to the time
 * categories it shares with other series. addTimeValues records in a shared table how many
 * category slots each timestamp needs, and also widens this series' value range. getSeries then
 * walks the category times built from that table, fills the matching slots in order with this
 * series' values, and leaves every other slot null. The icon type picks the marker shape, and
 * tooltips, when enabled, carry the data id for BirtActionRenderer to replace.
 */
package com.ibm.aem.console.chart.birt;

import com.ibm.usmi.console.chart.data.IChartData;
import com.ibm.usmi.console.chart.data.IChartDataPoint;
import com.ibm.usmi.console.chart.data.ITimeBasedChartDataPoint;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import org.eclipse.birt.chart.model.attribute.ActionType;
import org.eclipse.birt.chart.model.attribute.Marker;
import org.eclipse.birt.chart.model.attribute.MarkerType;
import org.eclipse.birt.chart.model.attribute.TriggerCondition;
import org.eclipse.birt.chart.model.attribute.impl.ImageImpl;
import org.eclipse.birt.chart.model.attribute.impl.TooltipValueImpl;
import org.eclipse.birt.chart.model.component.Series;
import org.eclipse.birt.chart.model.data.impl.ActionImpl;
import org.eclipse.birt.chart.model.data.impl.NumberDataSetImpl;
import org.eclipse.birt.chart.model.data.impl.TriggerImpl;
import org.eclipse.birt.chart.model.type.ScatterSeries;
import org.eclipse.birt.chart.model.type.impl.ScatterSeriesImpl;
import org.eclipse.birt.chart.util.CDateTime;

/**
 * A series drawn as markers only, one at the time of each data point. Event series draw an icon
 * and show the point's tooltip, which BirtActionRenderer fetches by the series' data id.
 */
public class BirtScatterSeries extends BirtDataSeries
{
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

    /**
     * Marker shapes; INFO, WARNING and CRITICAL are the event icons found in the icon path.
     */
    public enum IconType
    {
        STAR, CIRCLE, CROSS, DIAMOND, TRIANGLE, INFO, WARNING, CRITICAL
    }

    /**
     * By default the series draws circle markers of size 3 with no tooltips; the icon path is used
     * only for INFO, WARNING and CRITICAL.
     */
    protected IconType _iconType = IconType.CIRCLE;
    protected String _iconPath = null;
    protected int _markerSize = 3;
    protected boolean _showTooltips = false;

    public BirtScatterSeries(IChartData chartData, String dataId)
    {
        super(chartData, dataId);
    }

    public void setIconType(IconType iconType)
    {
        _iconType = iconType;
    }

    /**
     * @param iconPath URL of the folder holding the event icons
     */
    public void setIconPath(String iconPath)
    {
        _iconPath = iconPath;
    }

    public void setMarkerSize(int markerSize)
    {
        _markerSize = markerSize;
    }

    public void setShowTooltips(boolean showTooltips)
    {
        _showTooltips = showTooltips;
    }

    /**
     * Each point's time gets as many slots as this series has points at that time.
     */
    @Override
    protected void addTimeValues(Hashtable<Long, Integer> timeValues, long chartStartTime)
    {
        // Counts the points at each timestamp and widens the min and max over every value. Each
        // point must be time-based and each value a Double, or the casts throw.
        Map<Long, Integer> counts = new HashMap<Long, Integer>();
        for (IChartDataPoint point : getDataPoints())
        {
            Long time = Long.valueOf(((ITimeBasedChartDataPoint) point).getTimeStamp());
            double value = ((Double) point.getValueObject()).doubleValue();
            _maxValue = Math.max(_maxValue, value);
            _minValue = Math.min(_minValue, value);
            Integer count = counts.get(time);
            counts.put(time, count == null ? 1 : count + 1);
        }
        // Merges the counts into the shared table, keeping the larger count, so a timestamp gets
        // as many slots as the busiest series needs; if this series has 2 points at time t and
        // another series has 3, t keeps 3 slots.
        for (Map.Entry<Long, Integer> count : counts.entrySet())
        {
            Integer slots = timeValues.get(count.getKey());
            if (slots == null || slots.intValue() < count.getValue().intValue())
            {
                timeValues.put(count.getKey(), count.getValue());
            }
        }
    }

    @Override
    protected Series getSeries(Vector<CDateTime> timeValues)
    {
        // The values of each time, used up slot by slot; every other slot stays empty.
        Map<Long, LinkedList<Double>> values = new HashMap<Long, LinkedList<Double>>();
        // Groups the values by timestamp in point order, so several points at one time fill
        // successive slots in the order they were listed.
        for (IChartDataPoint point : getDataPoints())
        {
            Long time = Long.valueOf(((ITimeBasedChartDataPoint) point).getTimeStamp());
            if (!values.containsKey(time))
            {
                values.put(time, new LinkedList<Double>());
            }
            values.get(time).add((Double) point.getValueObject());
        }
        Vector<Double> dataSetValues = new Vector<Double>();
        // Each category takes the next unused value for its time, or null if none is left; with
        // values 5 and 7 at t and three slots for t, the series gets 5, 7 and null there.
        for (CDateTime time : timeValues)
        {
            LinkedList<Double> atTime = values.get(Long.valueOf(time.getTimeInMillis()));
            dataSetValues.add(atTime != null && !atTime.isEmpty() ? atTime.removeFirst() : null);
        }

        ScatterSeries scatterSeries = (ScatterSeries) ScatterSeriesImpl.create();
        scatterSeries.setDataSet(NumberDataSetImpl.create(dataSetValues));
        // The series label is also used as the series identifier.
        scatterSeries.setSeriesIdentifier(getSeriesLabel());
        scatterSeries.getLabel().setVisible(false);
        scatterSeries.getLineAttributes().setVisible(false);

        Marker marker = scatterSeries.getMarkers().get(0);
        marker.setVisible(true);
        marker.setSize(_markerSize);
        // STAR, CROSS, DIAMOND and TRIANGLE map to BIRT shapes, and CIRCLE falls to the default
        // case. The three event types load an image named after the lowercase enum; for example,
        // WARNING reads the file warning.png under the icon path.
        switch (_iconType)
        {
        case STAR:
            marker.setType(MarkerType.STAR_LITERAL);
            break;
        case CROSS:
            marker.setType(MarkerType.CROSS_LITERAL);
            break;
        case DIAMOND:
            marker.setType(MarkerType.DIAMOND_LITERAL);
            break;
        case TRIANGLE:
            marker.setType(MarkerType.TRIANGLE_LITERAL);
            break;
        case INFO:
        case WARNING:
        case CRITICAL:
            marker.setType(MarkerType.ICON_LITERAL);
            marker.setFill(ImageImpl.create(_iconPath + "/" + _iconType.name().toLowerCase() + ".png"));
            break;
        default:
            marker.setType(MarkerType.CIRCLE_LITERAL);
            break;
        }

        if (_showTooltips)
        {
            // The tooltip text is the data id until BirtActionRenderer puts the point's own text.
            scatterSeries.getTriggers().add(TriggerImpl.create(TriggerCondition.ONMOUSEOVER_LITERAL,
                ActionImpl.create(ActionType.SHOW_TOOLTIP_LITERAL, TooltipValueImpl.create(0, _dataId))));
        }
        return scatterSeries;
    }
}
