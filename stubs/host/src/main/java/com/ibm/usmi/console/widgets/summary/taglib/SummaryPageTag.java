/*
 * Stand-in for the console host: the summaryPage tag, creating the summary widget of a page.
 */
package com.ibm.usmi.console.widgets.summary.taglib;

import com.ibm.usmi.console.widgets.BaseComponentTag;
import com.ibm.usmi.console.widgets.summary.UISummaryPage;

public class SummaryPageTag extends BaseComponentTag {

    public String getComponentType() {
        return UISummaryPage.COMPONENT_TYPE;
    }

    public void setPageID(String pageID) {
        put("pageID", pageID);
    }
}
