package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.AbstractTaskComponent;

import java.util.Locale;

/**
 * Summary component for the status task section of the page.
 */
public class StatusTasksSummaryComponent extends AbstractTaskComponent {
    
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
    //////////////////////////////////////////////////////
    // Public Objects
    //////////////////////////////////////////////////////
    /**
     * Unique id for task component
     */
    public static final String COMPONENT_ID =
        StatusTasksSummaryComponent.class.getName();

    /**
     * Default constructor
     */
    public StatusTasksSummaryComponent() {
        // This registers the component under the status category with 1 as the second argument.
        // ProblemsSummaryTask names COMPONENT_ID as its parent.
        super(StatusSummaryCategory.CATEGORY_ID, 1);
    }

    public String getLabel(Locale locale) {
        // The label is fetched per call for the given locale.
        return AemStringFetcher.getString("STATUS_TASKS",locale);
    }
    /* (non-Javadoc)
     * @see ISummaryComponent#getComponentID()
     */
    public String getComponentID() {
        return COMPONENT_ID;
    }
}
