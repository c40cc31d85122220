package com.ibm.aem.console.chart.model;

import com.ibm.usmi.console.chart.data.ICategoryBasedChartDataPoint;
import com.ibm.usmi.console.chart.data.IChartDataPoint;
import com.ibm.usmi.console.chart.data.ITimeBasedChartDataPoint;

import java.util.Locale;

/**
 * This class defines a single data point for an AEM chart.
 */
public class AemChartDataPoint implements IChartDataPoint, ITimeBasedChartDataPoint, 
                                          ICategoryBasedChartDataPoint {

    static final String copyright = "(C)Copyright IBM Corp.  2008, 2008"; //$NON-NLS-1$

    /*
     * Time reference for the start of this data point
     */
    private long _timestamp;

    /*
     * Value (display) of this data point
     */
    private Object _value;

    /*
     * The tooltip to display
     */
    private String _tooltip;
    
    
    /**
     * Constructor
     * 
     * @param value
     * @param timestamp
     * @param tooltip
     */
    public AemChartDataPoint(Object value, long timestamp, String tooltip){   
        // The tooltip is stored as given, so a null tooltip stays null, unlike in the two-argument
        // form.
        _timestamp = timestamp;
        _value = value;
        _tooltip = tooltip;
    }
    
    /**
     * Constructor
     * 
     * @param value
     * @param timestamp
     */
    public AemChartDataPoint(Object value, long timestamp){
        _timestamp = timestamp;
        // _value must be assigned before the tooltip is derived from it, and a null value yields
        // an empty tooltip. The tooltip is fixed here and is not recomputed.
        _value = value;
        // tooltip is the value.
        _tooltip = this.getValue();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.data.ITimeBasedChartDataPoint#getTimeStamp()
     */
    public long getTimeStamp() {
       return _timestamp;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.data.IChartDataPoint#getValueObject()
     */
    public Object getValueObject(){
        return _value;
    }
   
    public String getValue(){    
        // Null values read as an empty string, never null.
        return (_value != null) ? _value.toString() : ""; //$NON-NLS-1$
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.data.IChartDataPoint#getTooltip()
     */
    public String getTooltip(){
        return _tooltip;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.data.ICategoryBasedChartDataPoint#getCategoryName(java.util.Locale)
     */
    public String getCategoryName(Locale loc) {
        // The category name is always empty, whatever the locale.
        return ""; //$NON-NLS-1$
    }

}
