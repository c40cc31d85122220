package com.ibm.aem.console.chart.birt;

import com.ibm.aem.console.chart.model.AemChartData;
import com.ibm.usmi.console.chart.data.IChartData;
import com.ibm.usmi.console.chart.data.IChartDataPoint;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.birt.chart.model.attribute.impl.ColorDefinitionImpl;
import org.eclipse.birt.chart.model.component.Series;
import org.eclipse.birt.chart.model.data.SeriesDefinition;
import org.eclipse.birt.chart.model.data.impl.SeriesDefinitionImpl;
import org.eclipse.birt.chart.util.CDateTime;

/**
 * One series of a BirtTimeCategoryChart: the chart data it draws, the id its tooltips carry (the
 * data type code) and the value range it spans.
 */
public abstract class BirtDataSeries
{
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

    protected IChartData _chartData;
    protected String _dataId;
    protected boolean _useOverlayAxis = false;

    /**
     * The range of the points, set by addTimeValues. An empty series moves neither end of the
     * chart's range.
     */
    protected double _maxValue = Double.NEGATIVE_INFINITY;
    protected double _minValue = Double.POSITIVE_INFINITY;

    public BirtDataSeries(IChartData chartData, String dataId)
    {
        _chartData = chartData;
        _dataId = dataId;
    }

    /**
     * @return the series to draw, its values aligned with the chart's time categories
     */
    protected abstract Series getSeries(Vector<CDateTime> timeValues);

    /**
     * Adds the times of this series to the chart's table of times (time to number of slots).
     */
    protected abstract void addTimeValues(Hashtable<Long, Integer> timeValues, long chartStartTime);

    /**
     * @return the definition of the series, in the colour of its chart data
     */
    public SeriesDefinition getSeriesDefinition(Vector<CDateTime> timeValues)
    {
        SeriesDefinition seriesDef = SeriesDefinitionImpl.create();
        seriesDef.getSeries().add(getSeries(timeValues));
        if (_chartData instanceof AemChartData)
        {
            int[] color = ((AemChartData) _chartData).getColor();
            seriesDef.getSeriesPalette().getEntries().clear();
            seriesDef.getSeriesPalette().getEntries().add(ColorDefinitionImpl.create(color[0], color[1], color[2]));
        }
        return seriesDef;
    }

    public List<IChartDataPoint> getDataPoints()
    {
        return _chartData.getDataPoints();
    }

    /**
     * @return the legend text of the series
     */
    public String getSeriesLabel()
    {
        return _chartData.getLabel();
    }

    public double getMax()
    {
        return _maxValue;
    }

    public double getMin()
    {
        return _minValue;
    }

    /**
     * The series asks nothing of the empty chart's scale.
     */
    public double getEmptyMax()
    {
        return 0;
    }

    public double getEmptyStep()
    {
        return 0;
    }

    public boolean getUseOverlayAxis()
    {
        return _useOverlayAxis;
    }

    public void setUseOverlayAxis(boolean useOverlayAxis)
    {
        _useOverlayAxis = useOverlayAxis;
    }
}
