/*
 * Builds a BIRT dial chart showing the first value of one chart data and writes it to a stream as
 * a PNG image. Before calling render, callers may change the scale bounds (0 to 100 by default)
 * and the pixel size (230 by 200). render builds the model through getChartInfo, lays it out with
 * the BIRT generator and draws it through the PNG device. The chart data's label becomes the
 * single category, and for AemChartData its colour paints the value series.
 */
package com.ibm.aem.console.chart.birt;

import com.ibm.aem.console.chart.model.AemChartData;
import com.ibm.icu.util.ULocale;
import com.ibm.usmi.console.chart.data.IChartData;

import java.io.OutputStream;
import java.util.Locale;

import org.eclipse.birt.chart.device.EmptyUpdateNotifier;
import org.eclipse.birt.chart.device.IDeviceRenderer;
import org.eclipse.birt.chart.device.IDisplayServer;
import org.eclipse.birt.chart.exception.ChartException;
import org.eclipse.birt.chart.factory.GeneratedChartState;
import org.eclipse.birt.chart.factory.Generator;
import org.eclipse.birt.chart.factory.RunTimeContext;
import org.eclipse.birt.chart.model.DialChart;
import org.eclipse.birt.chart.model.attribute.Bounds;
import org.eclipse.birt.chart.model.attribute.ChartDimension;
import org.eclipse.birt.chart.model.attribute.impl.BoundsImpl;
import org.eclipse.birt.chart.model.attribute.impl.ColorDefinitionImpl;
import org.eclipse.birt.chart.model.component.Dial;
import org.eclipse.birt.chart.model.component.Series;
import org.eclipse.birt.chart.model.component.impl.SeriesImpl;
import org.eclipse.birt.chart.model.data.SeriesDefinition;
import org.eclipse.birt.chart.model.data.impl.NumberDataElementImpl;
import org.eclipse.birt.chart.model.data.impl.NumberDataSetImpl;
import org.eclipse.birt.chart.model.data.impl.SeriesDefinitionImpl;
import org.eclipse.birt.chart.model.data.impl.TextDataSetImpl;
import org.eclipse.birt.chart.model.impl.DialChartImpl;
import org.eclipse.birt.chart.model.type.DialSeries;
import org.eclipse.birt.chart.model.type.impl.DialSeriesImpl;
import org.eclipse.birt.chart.script.IExternalContext;
import org.eclipse.birt.chart.util.PluginSettings;

/**
 * Renders a meter (a dial with a needle) of the single value of a chart data, on a scale from
 * a minimum to a maximum, as PNG.
 */
public class BirtMeterChart
{
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

    protected Locale _locale;
    protected IChartData _chartData;
    protected double _minValue = 0;
    protected double _maxValue = 100;
    protected int _width = 230;
    protected int _height = 200;

    public BirtMeterChart(Locale locale, IChartData chartData)
    {
        _locale = locale;
        _chartData = chartData;
    }

    public void setMaxValue(double maxValue)
    {
        _maxValue = maxValue;
    }

    public void setMinValue(double minValue)
    {
        _minValue = minValue;
    }

    public void setWidth(int width)
    {
        _width = width;
    }

    public void setHeight(int height)
    {
        _height = height;
    }

    /**
     * @return the value the needle shows: the first point's value, 0 without points
     */
    protected double getValue()
    {
        // Expects the first point's value object to be a Number; any other type makes the cast
        // throw a ClassCastException.
        return _chartData.getDataPoints().size() != 0
            ? ((Number) _chartData.getDataPoints().get(0).getValueObject()).doubleValue() : 0;
    }

    protected DialChart getChartInfo()
    {
        double value = getValue();
        // The scale reaches the value, so the needle stays on the dial.
        double max = Math.max(_maxValue, value);
        // Keeps the scale non-empty and its step positive. For example, with min 50, max 40 and
        // value 30, max stays 40, which does not exceed 50, so it becomes 51 and the step becomes
        // 0.25.
        if (max <= _minValue)
        {
            max = _minValue + 1;
        }

        // Draws a flat two-dimensional dial on a transparent background, with no title or legend.
        DialChart meterChart = (DialChart) DialChartImpl.create();
        meterChart.setDimension(ChartDimension.TWO_DIMENSIONAL_LITERAL);
        meterChart.setDialSuperimposition(false);
        meterChart.getBlock().setBackground(ColorDefinitionImpl.TRANSPARENT());
        meterChart.getTitle().setVisible(false);
        meterChart.getLegend().setVisible(false);

        // The value series definition is nested under a category series definition, and that
        // category holds only the chart data's label.
        Series categorySeries = SeriesImpl.create();
        categorySeries.setDataSet(TextDataSetImpl.create(new String[] { _chartData.getLabel() }));
        SeriesDefinition categoryDef = SeriesDefinitionImpl.create();
        categoryDef.getSeries().add(categorySeries);
        meterChart.getSeriesDefinitions().add(categoryDef);

        DialSeries meterSeries = (DialSeries) DialSeriesImpl.create();
        meterSeries.setDataSet(NumberDataSetImpl.create(new double[] { value }));
        meterSeries.getLabel().setVisible(false);
        Dial dial = meterSeries.getDial();
        // The dial sweeps a 220 degree arc, from -20 to 200.
        dial.setStartAngle(-20);
        dial.setStopAngle(200);
        dial.getScale().setMin(NumberDataElementImpl.create(_minValue));
        dial.getScale().setMax(NumberDataElementImpl.create(max));
        // Four equal steps give five major ticks. With the default 0 to 100 and a value of 80, the
        // ticks fall at 0, 25, 50, 75 and 100. A value of 140 stretches the scale to 0 to 140 with
        // a step of 35.
        dial.getScale().setStep((max - _minValue) / 4);
        dial.getLabel().getCaption().getFont().setSize(7);
        dial.getMajorGrid().getTickAttributes().setVisible(true);

        SeriesDefinition meterDef = SeriesDefinitionImpl.create();
        // The palette is cleared first so the value series uses only the chart data's colour, read
        // as red, green and blue from indices 0 to 2.
        if (_chartData instanceof AemChartData)
        {
            int[] color = ((AemChartData) _chartData).getColor();
            meterDef.getSeriesPalette().getEntries().clear();
            meterDef.getSeriesPalette().getEntries().add(ColorDefinitionImpl.create(color[0], color[1], color[2]));
        }
        meterDef.getSeries().add(meterSeries);
        categoryDef.getSeriesDefinitions().add(meterDef);
        return meterChart;
    }

    /**
     * Writes the meter as PNG to outStream.
     */
    public void render(OutputStream outStream) throws ChartException
    {
        IDeviceRenderer pngRenderer = PluginSettings.instance().getDevice("dv.PNG");
        IDisplayServer pngDisplayServer = pngRenderer.getDisplayServer();
        DialChart chartInfo = getChartInfo();

        Bounds chartBounds = BoundsImpl.create(0, 0, _width, _height);
        // The bounds are given in points, so scaling by 72 over the device DPI makes the image
        // come out at the requested pixels; at 96 DPI, a width of 230 pixels becomes 172.5 points.
        chartBounds.scale(72d / pngDisplayServer.getDpiResolution());

        RunTimeContext rtContext = new RunTimeContext();
        // A null locale leaves the run time context without a locale set here.
        if (_locale != null)
        {
            rtContext.setULocale(ULocale.forLocale(_locale));
        }

        Generator chartGenerator = Generator.instance();
        // build lays the chart out within the bounds, and render then draws that same generated
        // state.
        GeneratedChartState genChartState = chartGenerator.build(pngDisplayServer, chartInfo, chartBounds,
            (IExternalContext) null, rtContext);
        // The update notifier and the output stream are set as device properties before render,
        // which is how the PNG reaches outStream.
        pngRenderer.setProperty("device.component", new EmptyUpdateNotifier(chartInfo, genChartState.getChartModel()));
        pngRenderer.setProperty("device.file.identifier", outStream);
        chartGenerator.render(pngRenderer, genChartState);
    }
}
