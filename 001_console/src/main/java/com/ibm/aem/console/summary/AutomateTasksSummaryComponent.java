package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.AbstractTaskComponent;

import java.util.Locale;

/**
 * The Automate Tasks Summary Component shows a list of links from which task summary 
 * pages (to create a plan or set thresholds) may be opened from the Automate category 
 * summary page.
 */
public class AutomateTasksSummaryComponent extends AbstractTaskComponent {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    /**
     * This id is a fixed string, not the class name. CreateAutomationPlanSummaryTask and
     * ConfigThresholdSummaryTask return it as their parent id, so changing it detaches both links
     * from this list.
     */
    public static final String COMPONENT_ID = "aemComponentAutomate";

    /**
     * Create the "Automate Plans Tasks" component in the automate category summary page.
     */
    public AutomateTasksSummaryComponent() {
        // Create a component entry with a given parent category.
        super(AutomateSummaryCategory.CATEGORY_ID, 4);
    }

    /**
     * @return the heading title for the component area
     * 
     * @see com.ibm.usmi.console.summary.AbstractTaskComponent#getLabel()
     */
    public String getLabel(Locale locale) {
        // The AUTOMATE_TASKS heading takes no format arguments.
        return AemStringFetcher.getString("AUTOMATE_TASKS", locale, new Object[] {});
    }

    /** 
     * @return component id
     * 
     * @see com.ibm.usmi.console.summary.AbstractTaskComponent#getComponentID()
     */
    public String getComponentID() {
        return COMPONENT_ID; 
    }

}
