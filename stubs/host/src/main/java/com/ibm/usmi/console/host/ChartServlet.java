/*
 * Stand-in for the console host: the chart widget's image, at
 * /host/chart?model=<chart model id>&type=<chart type>&data=<data id>&width=&height=. The chart of
 * that type, made by the registered chart model (<chartModel class=".."/>), gets the descriptor
 * the registered chart data model of the same id keeps under the data id, and the size; the
 * response is the PNG it generates. With map=<name> the response is instead the HTML image map
 * of that name that the chart gives after generating, for the page to put beside the image.
 */
package com.ibm.usmi.console.host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.usmi.console.chart.AbstractChart;
import com.ibm.usmi.console.chart.IChart;
import com.ibm.usmi.console.chart.IChartDescriptor;
import com.ibm.usmi.console.chart.IChartModel;
import com.ibm.usmi.console.chart.data.IChartDataModel;

public class ChartServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    public static final String CHART_MODEL = "chartModel";
    public static final String CHART_DATA_MODEL = "chartDataModel";

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String model = request.getParameter("model");
        IChart chart = null;
        for (Object extension : PluginRegistry.get().getExtensions(CHART_MODEL)) {
            IChartModel chartModel = (IChartModel) extension;
            if (chartModel.getId().equals(model) && chartModel.getTypes().contains(request.getParameter("type"))) {
                chart = chartModel.createChart(request.getParameter("type"));
            }
        }
        IChartDescriptor descriptor = null;
        for (Object extension : PluginRegistry.get().getExtensions(CHART_DATA_MODEL)) {
            IChartDataModel dataModel = (IChartDataModel) extension;
            if (dataModel.getId().equals(model)) {
                descriptor = dataModel.getChartDescriptor(request.getParameter("data"));
            }
        }
        if (!(chart instanceof AbstractChart) || descriptor == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No chart for these parameters.");
            return;
        }
        AbstractChart image = (AbstractChart) chart;
        image.setChartDescriptor(descriptor);
        image.setSize(size(request.getParameter("width"), image.getWidth()),
                size(request.getParameter("height"), image.getHeight()));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.generate(AbstractChart.PNG, png);
        String map = request.getParameter("map");
        if (map != null) {
            response.setContentType("text/html;charset=UTF-8");
            response.getWriter().write(image.generateHtmlImageMap(null, null, map));
        } else {
            response.setContentType("image/png");
            response.setHeader("Cache-Control", "no-cache");
            response.setContentLength(png.size());
            png.writeTo(response.getOutputStream());
        }
    }

    private static int size(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
