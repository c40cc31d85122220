package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.AbstractTaskComponent;

import java.util.Locale;

/** 
 * Summary component for the monitor task section of the page.
 */
public class MonitorTasksSummaryComponent extends AbstractTaskComponent {
    
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
    //////////////////////////////////////////////////////
    // Public Objects
    //////////////////////////////////////////////////////
    /**
     * Unique id for task component
     */
    public static final String COMPONENT_ID =
        MonitorTasksSummaryComponent.class.getName();

    /**
     * Default constructor
     */
    public MonitorTasksSummaryComponent() {
        // This registers the component under the monitor category with 2 as the second argument.
        // SavingsCalculatorSummaryTask and TrendDataSummaryTask name COMPONENT_ID as their parent.
        super(MonitorSummaryCategory.CATEGORY_ID, 2);
    }

    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("MONITOR_TASKS",locale);
    }
    /* (non-Javadoc)
     * @see ISummaryComponent#getComponentID()
     */
    public String getComponentID() {
        return COMPONENT_ID;
    }
}
