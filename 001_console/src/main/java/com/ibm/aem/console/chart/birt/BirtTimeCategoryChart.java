/*
 * Builds a time-based BIRT chart, renders it as PNG into a caller's stream, and returns the image
 * map text. Callers configure it through setters, addOverlayAxis and addDataSeries, then call
 * render. render assembles the model in getChartInfo and then draws it. getChartInfo first applies
 * chart-wide styling. It then builds the X axis from the start/stop window and from the time
 * values gathered from every added series. Finally it attaches each series that has data points to
 * the primary or overlay Y axis and fixes the Y scales from the series extents. Settings and the
 * series list are read only when render runs.
 */
package com.ibm.aem.console.chart.birt;

import com.ibm.aem.console.util.Log;
import com.ibm.icu.util.ULocale;

import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;

import org.eclipse.birt.chart.device.EmptyUpdateNotifier;
import org.eclipse.birt.chart.device.IDeviceRenderer;
import org.eclipse.birt.chart.device.IDisplayServer;
import org.eclipse.birt.chart.device.IImageMapEmitter;
import org.eclipse.birt.chart.exception.ChartException;
import org.eclipse.birt.chart.factory.GeneratedChartState;
import org.eclipse.birt.chart.factory.Generator;
import org.eclipse.birt.chart.factory.RunTimeContext;
import org.eclipse.birt.chart.model.Chart;
import org.eclipse.birt.chart.model.ChartWithAxes;
import org.eclipse.birt.chart.model.attribute.AxisOrigin;
import org.eclipse.birt.chart.model.attribute.AxisType;
import org.eclipse.birt.chart.model.attribute.Bounds;
import org.eclipse.birt.chart.model.attribute.ChartDimension;
import org.eclipse.birt.chart.model.attribute.DateFormatDetail;
import org.eclipse.birt.chart.model.attribute.DateFormatSpecifier;
import org.eclipse.birt.chart.model.attribute.DateFormatType;
import org.eclipse.birt.chart.model.attribute.FontDefinition;
import org.eclipse.birt.chart.model.attribute.IntersectionType;
import org.eclipse.birt.chart.model.attribute.LineStyle;
import org.eclipse.birt.chart.model.attribute.Position;
import org.eclipse.birt.chart.model.attribute.ScaleUnitType;
import org.eclipse.birt.chart.model.attribute.impl.AttributeFactoryImpl;
import org.eclipse.birt.chart.model.attribute.impl.BoundsImpl;
import org.eclipse.birt.chart.model.attribute.impl.ColorDefinitionImpl;
import org.eclipse.birt.chart.model.attribute.impl.LineAttributesImpl;
import org.eclipse.birt.chart.model.component.Axis;
import org.eclipse.birt.chart.model.component.Scale;
import org.eclipse.birt.chart.model.component.Series;
import org.eclipse.birt.chart.model.component.impl.AxisImpl;
import org.eclipse.birt.chart.model.component.impl.SeriesImpl;
import org.eclipse.birt.chart.model.data.SeriesDefinition;
import org.eclipse.birt.chart.model.data.impl.DateTimeDataElementImpl;
import org.eclipse.birt.chart.model.data.impl.DateTimeDataSetImpl;
import org.eclipse.birt.chart.model.data.impl.NumberDataElementImpl;
import org.eclipse.birt.chart.model.data.impl.SeriesDefinitionImpl;
import org.eclipse.birt.chart.model.impl.ChartWithAxesImpl;
import org.eclipse.birt.chart.model.layout.Legend;
import org.eclipse.birt.chart.render.IActionRenderer;
import org.eclipse.birt.chart.script.IExternalContext;
import org.eclipse.birt.chart.util.CDateTime;
import org.eclipse.birt.chart.util.PluginSettings;

/**
 * Instances hold only configuration. Each render call builds a fresh chart model from it.
 */
public class BirtTimeCategoryChart
{
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
    /**
     * May stay null, in which case render sets neither a locale nor right-to-left on the runtime
     * context.
     */
    protected Locale _locale = null;

    protected String _title = new String();
    protected double _width = DEFAULT_WIDTH;
    protected double _height = DEFAULT_HEIGHT;
    protected String _labelX = "";
    protected String _labelY = "";
    protected boolean _hasOverlayAxis = false;
    /**
     * The overlay fields keep -1 and an empty label until addOverlayAxis sets them, together with
     * _hasOverlayAxis.
     */
    protected double _overlayAxisMin = -1;
    protected double _overlayAxisMax = -1;
    protected double _overlayAxisStep = -1;
    protected String _overlayAxisLabel = "";
    /**
     * _emptyMax and _emptyStep size the primary Y axis only when no primary series with data
     * points is drawn. Larger empty values from the primary series can raise them.
     */
    protected double _emptyMax = 10;
    protected double _emptyStep = 1;
    /**
     * Defaults to 0, which can never exceed a positive data maximum, so the floor has no effect
     * until setMinimumMax sets a larger value.
     */
    protected double _minimumMax = 0;
    protected double _minimumMaxStep = 0;

    public static final double DEFAULT_HEIGHT = 500;
    public static final double DEFAULT_WIDTH = 1000;

    /**
     * Series in insertion order. The same list feeds both the X axis time values and the Y axis
     * series definitions.
     */
    Vector<BirtDataSeries> _dataSeriesList;
    /**
     * The fixed X window in epoch milliseconds. It becomes the date-time scale's min and max and
     * also chooses the tick unit.
     */
    long _startTimeMillis;
    long _stopTimeMillis;
    BirtTooltipI _tooltipHandler;

    /**
     * The tooltip handler is only stored here; render wraps it in a new action renderer on each
     * call.
     */
    public BirtTimeCategoryChart(Locale locale, long startTimeMillis,
        long stopTimeMillis, BirtTooltipI tooltipHandler)
    {
        _locale = locale;
        _startTimeMillis = startTimeMillis;
        _stopTimeMillis = stopTimeMillis;
        _dataSeriesList = new Vector<BirtDataSeries>();
        _tooltipHandler = tooltipHandler;
    }

    public String getTitle()
    {
        return (_title);
    }

    public void setTitle(String title)
    {
        // Null is stored as an empty string, as in setLabelX and setLabelY, whose values
        // setCommonAxesProps tests with length().
        _title = (title != null ? title : new String());
    }

    public double getWidth()
    {
        return (_width);
    }

    public void setWidth(double width)
    {
        // Negative widths fall back to DEFAULT_WIDTH, while zero is kept. The width also sets the
        // tick density in setXaxisScaleProps.
        _width = (width >= 0 ? width : DEFAULT_WIDTH);
    }

    public double getHeight()
    {
        return (_height);
    }

    public void setHeight(double height)
    {
        // Negative heights fall back to DEFAULT_HEIGHT, while zero is kept.
        _height = (height >= 0 ? height : DEFAULT_HEIGHT);
    }

    public boolean getHasOverlayAxis()
    {
        return (_hasOverlayAxis);
    }

    public double getOverlayAxisMin()
    {
        return (_overlayAxisMin);
    }

    public double getOverlayAxisMax()
    {
        return (_overlayAxisMax);
    }

    public double getOverlayAxisStep()
    {
        return (_overlayAxisStep);
    }

    public String getOverlayAxisLabel()
    {
        return (_overlayAxisLabel);
    }

    public double getEmptyMax()
    {
        return (_emptyMax);
    }

    public void setEmptyMax(double emptyMax)
    {
        _emptyMax = emptyMax;
    }

    public double getEmptyStep()
    {
        return (_emptyStep);
    }

    public void setEmptyStep(double emptyStep)
    {
        _emptyStep = emptyStep;
    }

    /**
     * Sets a floor for the primary Y axis maximum, plus the step to use when that floor applies in
     * getChartInfo.
     */
    public void setMinimumMax(double minimumMax, double step)
    {
        _minimumMax = minimumMax;
        _minimumMaxStep = step;
    }

    public double getMinimumMax()
    {
        return (_minimumMax);
    }

    public double getMinimumMaxStep()
    {
        return (_minimumMaxStep);
    }

    public String getLabelX()
    {
        return (_labelX);
    }

    public void setLabelX(String labelX)
    {
        _labelX = (labelX != null ? labelX : new String());
    }

    public String getLabelY()
    {
        return (_labelY);
    }

    public void setLabelY(String labelY)
    {
        _labelY = (labelY != null ? labelY : new String());
    }

    /**
     * Turns the overlay axis on. getChartInfo then creates a second linear Y axis and places
     * series flagged for overlay on it. min is applied whenever the axis exists; max and step
     * apply only if no overlay series exceeds max.
     */
    public void addOverlayAxis(String label, double min, double max,
        double step)
    {
        _hasOverlayAxis = true;
        _overlayAxisLabel = label;
        _overlayAxisMin = min;
        _overlayAxisMax = max;
        _overlayAxisStep = step;
    }

    /**
     * Series are processed in the order added, both for X values and for Y axis series
     * definitions.
     */
    public void addDataSeries(BirtDataSeries dataSeries)
    {
        _dataSeriesList.add(dataSeries);
    }

    /**
     * Applies styling shared by the whole chart: a transparent background, 8-point title and
     * legend text, two-dimensional rendering, and a right-hand legend without a separator.
     */
    protected void setCommonChartProps(Chart chart)
    {
        // Title
        chart.getBlock().setBackground(ColorDefinitionImpl.TRANSPARENT());
        chart.getTitle().getLabel().getCaption().setValue(getTitle());
        FontDefinition titleFont = chart.getTitle().getLabel().getCaption()
            .getFont();
        titleFont.setSize(8);

        // Legend
        chart.setDimension(ChartDimension.TWO_DIMENSIONAL_LITERAL);
        Legend legend = chart.getLegend();
        legend.getSeparator().setVisible(false);
        legend.setPosition(Position.RIGHT_LITERAL);

        FontDefinition legendFont = legend.getText()
            .getFont();
        legendFont.setSize(8);
    }

    /**
     * Configures the date-time X axis and the primary Y axis, then builds the X values. It must
     * run before any series is attached, because getChartInfo passes the returned vector to each
     * series' getSeriesDefinition.
     */
    protected Vector<CDateTime> setCommonAxesProps(ChartWithAxes chart)
    {
        // Plot
        chart.setUnitSpacing(0);

        // X-axis
        Axis xAxisPrimary = chart.getPrimaryBaseAxes()[0];
        xAxisPrimary.setType(AxisType.DATE_TIME_LITERAL);

        String labelX = getLabelX();

        // An empty label hides the axis title rather than drawing a blank caption; the Y axis
        // below does the same.
        if (labelX.length() == 0)
        {
            xAxisPrimary.getTitle().setVisible(false);
        }
        else
        {
            xAxisPrimary.getTitle().getCaption().setValue(labelX);
            FontDefinition labelXFont = xAxisPrimary.getTitle().getCaption().getFont();
            labelXFont.setSize(8);
            xAxisPrimary.getTitle().setVisible(true);
        }

        // Tick labels show both date and time in the short style.
        DateFormatSpecifier dateFmt = new AttributeFactoryImpl()
            .createDateFormatSpecifier();
        dateFmt.setDetail(DateFormatDetail.DATE_TIME_LITERAL);
        dateFmt.setType(DateFormatType.SHORT_LITERAL);
        xAxisPrimary.setFormatSpecifier(dateFmt);

        // Y-axis
        Axis yAxisPrimary = chart.getPrimaryOrthogonalAxis(xAxisPrimary);
        String labelY = getLabelY();

        if (labelY.length() == 0)
        {
            yAxisPrimary.getTitle().setVisible(false);
        }
        else
        {
            yAxisPrimary.getTitle().getCaption().setValue(labelY);
            FontDefinition labelYFont = yAxisPrimary.getTitle().getCaption().getFont();
            labelYFont.setSize(8);
            yAxisPrimary.getTitle().setVisible(true);
        }

        // These are the values for the Y-axis

        FontDefinition yFont = yAxisPrimary.getLabel().getCaption().getFont();
        yFont.setSize(8);

        // The scale's min, max, unit and step come from the chart window and width, not from the
        // data times gathered below.
        setXaxisScaleProps(xAxisPrimary.getScale());

        // horizontal grid lines
        yAxisPrimary.getMajorGrid().setLineAttributes(
            LineAttributesImpl.create(
            ColorDefinitionImpl.create(215, 215, 215),
            LineStyle.SOLID_LITERAL, 1));

        // vertical grid lines
        xAxisPrimary.getMajorGrid().setLineAttributes(
            LineAttributesImpl.create(
            ColorDefinitionImpl.create(215, 215, 215),
            LineStyle.SOLID_LITERAL, 1));

        // X tick labels are drawn at 45 degrees.
        xAxisPrimary.getLabel().getCaption().getFont().setRotation(45.0);

        // These are the values for the time axis

        Hashtable<Long, Integer> timeValues = new Hashtable<Long, Integer>();

        // Each series adds its times to the shared table, which maps a time in milliseconds to a
        // count. _startTimeMillis is passed along with it.
        for (Enumeration dsl = _dataSeriesList.elements(); dsl
            .hasMoreElements();)
        {
            BirtDataSeries dataSeries = (BirtDataSeries) dsl.nextElement();
            dataSeries.addTimeValues(timeValues, _startTimeMillis);
        }

        // Hashtable keys have no order, so they are sorted ascending before expansion.
        TreeSet<Long> sortedTimes = new TreeSet<Long>(timeValues.keySet());
        Iterator<Long> times = sortedTimes.iterator();
        Vector<CDateTime> xAxisValues = new Vector<CDateTime>();

        while (times.hasNext())
        {
            long timeValue = times.next().longValue();

            int timeCount = timeValues.get(timeValue).intValue();

            // Each time is repeated count times. For example, a table {t2:1, t1:2} gives [t1, t1,
            // t2].
            for (int j = 0; j < timeCount; j++)
            {
                xAxisValues.add(new CDateTime(timeValue));
            }
        }

        // With no series times the X series would be empty, so the window's start and stop become
        // its only two values.
        if (timeValues.size() == 0)
        {
            xAxisValues.add(new CDateTime(_startTimeMillis));
            xAxisValues.add(new CDateTime(_stopTimeMillis));
        }

        // The expanded list becomes the data set of a single base series on the X axis.
        Series xAxisSeries = SeriesImpl.create();
        xAxisSeries.setDataSet(DateTimeDataSetImpl.create(xAxisValues));

        SeriesDefinition xAxisSeriesDef = SeriesDefinitionImpl.create();
        xAxisSeriesDef.getSeries().add(xAxisSeries);

        xAxisPrimary.getSeriesDefinitions().add(xAxisSeriesDef);

        FontDefinition xFont = xAxisPrimary.getLabel().getCaption().getFont();
        xFont.setSize(8);

        // Returned so that every Y series is defined against the same X values.
        return (xAxisValues);
    }

    protected void setXaxisScaleProps(Scale scale)
    {
        // Picks the tick unit and step from the window length. At widths under 1600, each
        // threshold allows about 30 ticks of its step. The count rises to 60, 90 or 120 for widths
        // below 2400, below 3200 and above, so wider charts get finer ticks. The 4-day threshold
        // only doubles, and the 1-week threshold stays fixed at 30 weeks.
        double width = getWidth();

        // 1 min
        int MAX_1_MINUTE_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (30 * 60) : // default
                (60 * 60)) :
                (90 * 60)) :
                (120 * 60));

        // 5 min
        int MAX_5_MINUTE_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (150 * 60) : // default
                (300 * 60)) :
                (450 * 60)) :
                (600 * 60));

        // 10 min
        int MAX_10_MINUTE_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (300 * 60) : // default
                (600 * 60)) :
                (900 * 60)) :
                (1200 * 60));

        // 15 min
        int MAX_15_MINUTE_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (450 * 60) : // default
                (900 * 60)) :
                (1350 * 60)) :
                (1800 * 60));

        // 20 min
        int MAX_20_MINUTE_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (600 * 60) : // default
                (1200 * 60)) :
                (1800 * 60)) :
                (2400 * 60));

        // 30 min
        int MAX_30_MINUTE_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (900 * 60) : // default
                (1800 * 60)) :
                (2700 * 60)) :
                (3600 * 60));

        // 1 hour
        int MAX_1_HOUR_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (1800 * 60) : // default
                (3600 * 60)) :
                (5400 * 60)) :
                (7200 * 60));
        // 2 hour
        int MAX_2_HOUR_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (3600 * 60) : // default
                (7200 * 60)) :
                (10800 * 60)) :
                (14400 * 60));
        // 4 hour
        int MAX_4_HOUR_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (7200 * 60) : // default
                (14400 * 60)) :
                (21600 * 60)) :
                (28800 * 60));
        // 6 hour
        int MAX_6_HOUR_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (10800 * 60) : // default
                (21600 * 60)) :
                (32400 * 60)) :
                (43200 * 60));
        // 12 hour
        int MAX_12_HOUR_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (21600 * 60) : // default
                (43200 * 60)) :
                (64800 * 60)) :
                (86400 * 60));
        // 1 day
        int MAX_1_DAY_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (43200 * 60) : // default
                (86400 * 60)) :
                (129600 * 60)) :
                (172800 * 60));
        // 2 day
        int MAX_2_DAY_INTERVAL_SECONDS = (width < 3200 ?
            (width < 2400 ?
            (width < 1600 ?
            (86400 * 60) : // default
                (172800 * 60)) :
                (259200 * 60)) :
                (345600 * 60));
        // 4 day
        int MAX_4_DAY_INTERVAL_SECONDS = (width < 1600 ?
            (172800 * 60) : // default
                (345600 * 60));
        // 1 week
        int MAX_1_WEEK_INTERVAL_SECONDS = 302400 * 60;

        // Each bound is truncated to whole seconds before subtracting. A stop time before the
        // start gives a negative duration, which falls into the 1-minute case. The int holds spans
        // up to about 68 years.
        int durationSeconds = (int) (_stopTimeMillis / 1000 - _startTimeMillis / 1000);

        ScaleUnitType units;
        int step;

        // The first threshold the duration fits wins. At the default width 1000, a 2-hour window
        // is 7200 s: above the 1-minute limit of 1800 s but within the 5-minute limit of 9000 s,
        // so ticks fall every 5 minutes. A 1-day window of 86400 s passes the 30-minute limit of
        // 54000 s and lands in the 1-hour case, whose limit is 108000 s.
        if (durationSeconds <= MAX_1_MINUTE_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.MINUTES_LITERAL;
            step = 1;
        }
        else if (durationSeconds <= MAX_5_MINUTE_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.MINUTES_LITERAL;
            step = 5;
        }
        else if (durationSeconds <= MAX_10_MINUTE_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.MINUTES_LITERAL;
            step = 10;
        }
        else if (durationSeconds <= MAX_15_MINUTE_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.MINUTES_LITERAL;
            step = 15;
        }
        else if (durationSeconds <= MAX_20_MINUTE_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.MINUTES_LITERAL;
            step = 20;
        }
        else if (durationSeconds <= MAX_30_MINUTE_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.MINUTES_LITERAL;
            step = 30;
        }
        else if (durationSeconds <= MAX_1_HOUR_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.HOURS_LITERAL;
            step = 1;
        }
        else if (durationSeconds <= MAX_2_HOUR_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.HOURS_LITERAL;
            step = 2;
        }
        else if (durationSeconds <= MAX_4_HOUR_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.HOURS_LITERAL;
            step = 4;
        }
        else if (durationSeconds <= MAX_6_HOUR_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.HOURS_LITERAL;
            step = 6;
        }
        else if (durationSeconds <= MAX_12_HOUR_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.HOURS_LITERAL;
            step = 12;
        }
        else if (durationSeconds <= MAX_1_DAY_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.DAYS_LITERAL;
            step = 1;
        }
        else if (durationSeconds <= MAX_2_DAY_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.DAYS_LITERAL;
            step = 2;
        }
        else if (durationSeconds <= MAX_4_DAY_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.DAYS_LITERAL;
            step = 4;
        }
        else if (durationSeconds <= MAX_1_WEEK_INTERVAL_SECONDS)
        {
            units = ScaleUnitType.WEEKS_LITERAL;
            step = 1;
        }
        else
        {
            // Windows longer than the 1-week limit use 2-week ticks, however long they are.
            units = ScaleUnitType.WEEKS_LITERAL;
            step = 2;
        }

        // Diagnostics at FINEST only; the method name logged is setScaleProps.
        Log.logger.logp(Level.FINEST, this.getClass().getName(),
            "setScaleProps",
            "min time " + new Date(_startTimeMillis));
        Log.logger.logp(Level.FINEST, this.getClass().getName(),
            "setScaleProps",
            "max time " + new Date(_stopTimeMillis));
        Log.logger.logp(Level.FINEST, this.getClass().getName(),
            "setScaleProps", "units " + units);
        Log.logger.logp(Level.FINEST, this.getClass().getName(),
            "setScaleProps", "step " + step);

        // The axis bounds are the configured window rather than the earliest and latest data
        // times.
        scale.setMin(DateTimeDataElementImpl.create(_startTimeMillis));
        scale.setMax(DateTimeDataElementImpl.create(_stopTimeMillis));
        scale.setUnit(units);
        scale.setStep(step);
    }

    /**
     * Assembles the full chart model, and the call order matters. setCommonAxesProps builds the X
     * values that each series definition needs. The Y scales are set only after every series has
     * been scanned.
     */
    protected Chart getChartInfo()
    {
        ChartWithAxes timeChart = ChartWithAxesImpl.create();
        setCommonChartProps(timeChart);
        Vector<CDateTime> timeValues = setCommonAxesProps(timeChart);
        Axis xAxisPrimary = timeChart.getPrimaryBaseAxes()[0];
        Axis yAxisPrimary = timeChart.getPrimaryOrthogonalAxis(xAxisPrimary);
        Axis overlayAxis = null;

        // The Y-axis for the overlay series if needed
        if (getHasOverlayAxis())
        {
            // A second orthogonal axis attached to the X axis, with its title on the right.
            overlayAxis = AxisImpl.create(Axis.ORTHOGONAL);
            overlayAxis.setType(AxisType.LINEAR_LITERAL);
            overlayAxis.setTitlePosition(Position.RIGHT_LITERAL);
            xAxisPrimary.getAssociatedAxes().add(overlayAxis);

            FontDefinition overlayFont = overlayAxis.getLabel().getCaption()
                .getFont();
            overlayFont.setSize(8);

            if (getOverlayAxisLabel().length() != 0)
            {
                overlayAxis.getTitle().getCaption()
                    .setValue(getOverlayAxisLabel());
                FontDefinition overlayLabelFont = overlayAxis.getTitle()
                    .getCaption().getFont();
                overlayLabelFont.setSize(8);
                // The overlay title is turned 90 degrees.
                overlayLabelFont.setRotation(90.0);
                overlayAxis.getTitle().setVisible(true);
            }
            else
            {
                overlayAxis.getTitle().setVisible(false);
            }
        }

        // maxY starts at -1 and minY at 0, so minY can only go negative, and maxY stays -1 when
        // there are no primary series. For example, primary series with minimums 0 and 5 leave
        // minY at 0.
        double maxY = -1;
        double minY = 0;
        double emptyMaxY = getEmptyMax();
        double stepY = getEmptyStep();
        // overlayMaxY starts at the configured overlay max. It still equals that value afterwards
        // only if no overlay series exceeded it, the test for setting the overlay scale below.
        double overlayMaxY = getOverlayAxisMax();

        // primarySeriesAdded records whether any primary series with data points was attached; it
        // selects the empty-axis layout below.
        boolean primarySeriesAdded = false;
        boolean showLegend = false;

        // A single pass both collects the Y extents and attaches the series definitions.
        for (Enumeration dsl = _dataSeriesList.elements(); dsl
            .hasMoreElements();)
        {
            BirtDataSeries dataSeries = (BirtDataSeries) dsl.nextElement();

            // Extents come from every series, including those without data points, but only series
            // with points are drawn.
            if (dataSeries.getUseOverlayAxis() == false)
            {
                maxY = Math.max(maxY, dataSeries.getMax());
                minY = Math.min(minY, dataSeries.getMin());
                emptyMaxY = Math.max(emptyMaxY, dataSeries.getEmptyMax());
                stepY = Math.max(stepY, dataSeries.getEmptyStep());
            }
            else
            {
                overlayMaxY = Math.max(overlayMaxY, dataSeries.getMax());
            }

            // A series with no data points is not attached and does not count towards showing the
            // legend.
            if (dataSeries.getDataPoints().size() != 0)
            {
                if (dataSeries.getUseOverlayAxis() == false)
                {
                    yAxisPrimary.getSeriesDefinitions().add(
                        dataSeries.getSeriesDefinition(timeValues));
                    primarySeriesAdded = true;
                }
                else
                {
                    overlayAxis.getSeriesDefinitions().add(
                        dataSeries.getSeriesDefinition(timeValues));
                }

                showLegend = true;
            }
        }

        // The legend is hidden when no series at all, primary or overlay, has data points.
        if (!showLegend)
        {
            timeChart.getLegend().setVisible(false);
        }
        // If there were no primary series added, set the axes so that the
        // empty axes will appear properly. If they ever add marker lines to
        // this chart, make sure these settings are not overridden
        if (!primarySeriesAdded)
        {
            // The empty axis runs from 0 up to the largest empty max, using the largest empty
            // step. With the defaults that is 0 to 10 in steps of 1, unless a primary series asks
            // for more.
            yAxisPrimary.getScale()
                .setMax(NumberDataElementImpl.create(emptyMaxY));
            yAxisPrimary.getScale().setMin(NumberDataElementImpl.create(0.0));
            yAxisPrimary.getScale().setStep(stepY);

            // The X axis crosses the Y axis at value 0, so it sits at the bottom of the empty
            // range.
            AxisOrigin origin = xAxisPrimary.getOrigin();
            origin.setType(IntersectionType.VALUE_LITERAL);
            origin.setValue(NumberDataElementImpl.create(0.0));
        }
        else
        {
            // If no primary series went below 0, the Y axis starts at 0 and the X axis crosses
            // there. Otherwise the minimum is left to BIRT.
            if (minY >= 0)
            {
                yAxisPrimary.getScale().setMin(NumberDataElementImpl.create(0));

                AxisOrigin origin = xAxisPrimary.getOrigin();
                origin.setType(IntersectionType.VALUE_LITERAL);
                origin.setValue(NumberDataElementImpl.create(0.0));
            }

            // A primary maximum of 0 or less caps the axis at 0. Otherwise the floor applies only
            // if it exceeds the data. For example, minimumMax 100 with maxY 37 gives an axis max
            // of 100 with the floor's step, while maxY 150 leaves max and step to BIRT.
            if (maxY <= 0)
            {
                yAxisPrimary.getScale().setMax(NumberDataElementImpl.create(0));
            }
            // if there is a min Y max, set it if needed
            else if (getMinimumMax() > maxY)
            {
                yAxisPrimary.getScale().setMax(
                    NumberDataElementImpl.create(getMinimumMax()));
                yAxisPrimary.getScale().setStep(getMinimumMaxStep());
            }
        }

        if (getHasOverlayAxis())
        {
            // The overlay minimum is applied whenever the overlay axis exists.
            overlayAxis.getScale().setMin(
                NumberDataElementImpl.create(getOverlayAxisMin()));

            // Only set the overlay limits if all of the data was smaller
            // than the provided min/max. If there is a larger value, we
            // should let BIRT choose the MAX
            if (overlayMaxY == getOverlayAxisMax())
            {
                overlayAxis.getScale().setMax(
                    NumberDataElementImpl.create(overlayMaxY));
                overlayAxis.getScale().setStep(getOverlayAxisStep());
            }
        }

        return timeChart;
    }

    /**
     * Renders the chart as PNG into outStream and returns the image map text produced by the same
     * renderer. Each call rebuilds the model from the current settings. A ChartException from the
     * device or generator passes to the caller.
     */
    public String render(OutputStream outStream) throws ChartException
    {
        // The PNG device serves three roles: the renderer, the display server that supplies the
        // resolution, and the image map emitter below.
        IDeviceRenderer pngRenderer = PluginSettings.instance().getDevice(
            "dv.PNG");
        IDisplayServer pngDisplayServer = pngRenderer
            .getDisplayServer();

        Chart chartInfo = getChartInfo();

        Bounds chartBounds = BoundsImpl.create(0, 0, getWidth(),
            getHeight());
        // Width and height are in pixels, while BIRT bounds are in points, so they are scaled by
        // 72/dpi. At 96 dpi, a 1000 x 500 chart becomes 750 x 375 points.
        chartBounds
            .scale(72d / pngDisplayServer.getDpiResolution());

        // Build the chart model so that later we can select components during
        // rendering
        RunTimeContext rtContext = new RunTimeContext();

        if (_locale != null)
        {
            rtContext.setULocale(ULocale.forLocale(_locale));
            String language = _locale.getLanguage();

            // Check to see whether we're running in a Hebrew or Arabic Locale
            // and then set the text to go from right to left
            if (language.equals("iw") || language.equals("ar"))
            {
                rtContext.setRightToLeft(true);
            }
        }

        // Each rendering gets a new action renderer built around the tooltip handler given to the
        // constructor.
        IActionRenderer birtAR = new BirtActionRenderer(
            _tooltipHandler);
        rtContext.setActionRenderer(birtAR);

        Generator chartGenerator = Generator.instance();
        // build lays out the model against the display server before anything is drawn; render
        // below needs the state it returns.
        GeneratedChartState genChartState = chartGenerator.build(
            pngDisplayServer, chartInfo,
            chartBounds, (IExternalContext) null, rtContext);
        // Both device properties must be set before render. The component property takes a
        // notifier over the design and runtime models, and the file identifier directs the PNG
        // output to outStream.
        pngRenderer.setProperty("device.component",
            new EmptyUpdateNotifier(chartInfo, genChartState.getChartModel()));
        pngRenderer.setProperty("device.file.identifier", outStream);

        chartGenerator.render(pngRenderer, genChartState);

        // The cast relies on the PNG device also emitting image maps. The map is read after
        // render, once the shapes have been drawn.
        IImageMapEmitter ime = (IImageMapEmitter) pngRenderer;
        String imageMap = ime.getImageMap();

        return (imageMap);
    }
}
