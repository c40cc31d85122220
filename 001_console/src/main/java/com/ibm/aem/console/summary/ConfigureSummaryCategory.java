/*
 * Declares the Manage summary category, shown only to users who can manage. The constructor asks
 * the AEM database service once about the current console user and keeps the answer in
 * _showCategory, which getLabel and getUISortWeight then read.
 */
package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.usmi.console.summary.ISummaryCategory;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import java.util.Locale;

public class ConfigureSummaryCategory implements ISummaryCategory {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    public static final String CATEGORY_ID = ConfigureSummaryCategory.class.getName(); 

    /**
     * Set only in the constructor, so it never changes for this instance.
     */
    protected boolean _showCategory = true;
    
    public ConfigureSummaryCategory() {
        // Show this category only if the current user can manage.
        _showCategory = AemConsoleActivator.getServices().getAemDBService().canManage(ConsoleThreadContext.getCurrent());
    }

    public String getCategoryID() {
        return CATEGORY_ID;
    }

    public String getLabel(Locale locale) {
        // An unauthorized user sees an empty label instead of the MANAGE text.
        return _showCategory ? AemStringFetcher.getString("MANAGE", locale, new Object[] {}) : "";
    }

    public String getDescription(Locale locale) {
        return null;
    }

    public int getUISortWeight() {
        // sort the category last when the user is not authorized
        return _showCategory ? 3 : 300;
    }
}
