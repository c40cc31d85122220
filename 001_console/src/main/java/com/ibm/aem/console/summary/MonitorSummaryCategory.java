package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.ISummaryCategory;

import java.util.Locale;

/** 
 * Summary category for monitor tasks. 
 */
public class MonitorSummaryCategory implements ISummaryCategory {

    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
    //////////////////////////////////////////////////////
    // Public Objects
    //////////////////////////////////////////////////////
    /**
     * Unique id for the monitor category.
     */
    public static final String CATEGORY_ID =
        MonitorSummaryCategory.class.getName();

    /* (non-Javadoc)
     * @see ISummaryCategory#getCategoryID()
     */
    public String getCategoryID() {
        // The id is the class name, so moving or renaming this class changes the id that the
        // monitor components name as their parent.
        return CATEGORY_ID;
    }
    /* (non-Javadoc)
     * @see ISummaryCategory#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("MONITOR",locale);
    }
    /* (non-Javadoc)
     * @see ISummaryCategory#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // There is no description, and the result is null rather than an empty string.
        return null;
    }
    /* (non-Javadoc)
     * @see ISummaryCategory#getUISortWeight()
     */
    public int getUISortWeight() {
        // StatusSummaryCategory returns 1, and these two values fix the order of the two
        // categories.
        return 2;
    }

}
