/*
 * Supplies tooltip text for a chart point from its time, value and id.
 */
package com.ibm.aem.console.chart.birt;

public interface BirtTooltipI {
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";    
	public String getTooltipText(long timeMillis, double value, String id); 
}
