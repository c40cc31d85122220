/*
 * Supplies a fixed License category for the summary page: a localized LICENSE label, no
 * description and sort weight 5, with no permission check.
 */
package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.summary.ISummaryCategory;

import java.util.Locale;

public class LicenseSummaryCategory implements ISummaryCategory {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    public static final String CATEGORY_ID = LicenseSummaryCategory.class.getName(); 
    
    /**
     * @return the category id
     * 
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getCategoryID()
     */
    public String getCategoryID() {
        return CATEGORY_ID;
    }

    public String getLabel(Locale locale) {
        return AemStringFetcher.getString("LICENSE", locale, new Object[] {});
    }

    public String getDescription(Locale locale) {
        // No description is given for this category; the caller receives null.
        return null;
    }

    public int getUISortWeight() {
        return 5;
    }
}
