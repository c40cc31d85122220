/*
 * Stand-in for the console host: a chart the host renders as an image.
 */
package com.ibm.usmi.console.chart;

import java.io.OutputStream;
import java.util.Locale;

public interface IChart {

    String getId();

    boolean isHidden();

    boolean isPrivate();

    String getTypeDisplayName(Locale locale);

    int getUIWeight();

    int getSortWeight();

    String getButtonImage();

    String getButtonSelectedImage();

    String generateHtmlImageMap(String nameSpacePrefix, String parentName, String name);

    /** Writes the chart image in the format (e.g. {@link AbstractChart#PNG}) to the stream. */
    void generate(int type, OutputStream out);
}
