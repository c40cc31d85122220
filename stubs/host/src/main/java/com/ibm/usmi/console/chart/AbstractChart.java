/*
 * Stand-in for the console host: the base of charts. The host attaches the chart's descriptor and
 * its size before it asks for the image.
 */
package com.ibm.usmi.console.chart;

public abstract class AbstractChart implements IChart {

    /** Image format: PNG. */
    public static final int PNG = 0;

    private IChartDescriptor descriptor;
    private int width = 600;
    private int height = 400;

    public IChartDescriptor getChartDescriptor() {
        return descriptor;
    }

    public void setChartDescriptor(IChartDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Width in pixels. */
    public int getWidth() {
        return width;
    }

    /** Height in pixels. */
    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
