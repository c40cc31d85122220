package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.ISummaryCategory;

import java.util.Locale;

/** 
 * Summary category for status pages. 
 */
public class StatusSummaryCategory implements ISummaryCategory {

    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
    //////////////////////////////////////////////////////
    // Public Objects
    //////////////////////////////////////////////////////
    /**
     * Unique id for the status category.
     */
    public static final String CATEGORY_ID =
        StatusSummaryCategory.class.getName();

    /* (non-Javadoc)
     * @see ISummaryCategory#getCategoryID()
     */
    public String getCategoryID() {
        // The id is the class name. StatusSummaryComponent and StatusTasksSummaryComponent both
        // use it as their parent.
        return CATEGORY_ID;
    }
    /* (non-Javadoc)
     * @see ISummaryCategory#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("STATUS",locale);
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
        // MonitorSummaryCategory returns 2, and these two values fix the order of the two
        // categories.
        return 1;
    }

}
