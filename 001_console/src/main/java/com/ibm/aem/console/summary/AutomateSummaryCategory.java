/*
 * Defines a summary category whose ID is this class's fully qualified name, whose label is the
 * localized AUTOMATE string, and which has no description and a fixed sort weight.
 */
package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.ISummaryCategory;

import java.util.Locale;

public class AutomateSummaryCategory implements   ISummaryCategory {

    static final String copyright = "(C)Copyright Example Systems  2008, 2008";

    /**
     * Category id that uniquely identifies the category
     */
    public static final String CATEGORY_ID = AutomateSummaryCategory.class.getName();;

    public AutomateSummaryCategory() {
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getCategoryID()
     */
    public String getCategoryID() {
        // The ID comes from the class name, so renaming or moving the class changes the category
        // ID.
        return CATEGORY_ID;
    }


    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("AUTOMATE", locale, new Object[0]);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // Callers get null here, not an empty string.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getUISortWeight()
     */
    public int getUISortWeight() {
        // The weight is a constant; where the category sorts depends on the weights other
        // categories return.
        return 4;
    }

}
