/*
 * Describes the summary page task to the console framework: its fixed task ID, the page UID it
 * opens, the menu category it sits under, and its localized title and descriptions, fetched by
 * string key.
 */
package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

public class AemSummaryTask extends DefaultISCPageTask {

    static final String copyright = "(C)Copyright Example Systems  2008, 2008";

    public AemSummaryTask() {
    }

    public ResourceListCriteria getTargetSpec()
    {
        return null;
    }

    public String getTaskID() {
        return "com.ibm.aem.console.aemSummary";
    }

    public String getContextChooserDescription(Locale locale) {
        // The context chooser and the general description share the AEM_SUMMARY_DESC key, so both
        // show the same text.
        return AemStringFetcher.getString("AEM_SUMMARY_DESC", locale, new Object[0]);
    }

    public String getDescription(Locale locale) {
        return AemStringFetcher.getString("AEM_SUMMARY_DESC", locale, new Object[0]);
    }

    public String getTitle(Locale locale) {
        return AemStringFetcher.getString("AEM_PRODUCT_NAME", locale, new Object[0]);
    }

    /**
     * The page UID is the task ID with a trailing ".Nav" segment, so changing the task ID does not
     * change it.
     */
    protected String getpageUID(IUserInterfaceActivationContext context) {
        return "com.ibm.aem.console.aemSummary.Nav";
    }

    public int isTargeted() {
        return 2;
    }

    public String getCategory() {
        return "EnergyRootMenu";
    }


}
