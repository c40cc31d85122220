/*
 * Console task that resumes data collection for the selected energy-managed resources. It matches
 * MeteringActiveOffTask in filter, category and targeting, and differs only in its task id and
 * localized strings. Its execute delegates to MeteringActiveOffTask.executeMeteringActiveChange
 * with true, so all per-target polling calls, messages and the final status come from that shared
 * routine.
 */
package com.ibm.aem.console.tasks;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.OutletStateTaskUtils;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.task.ITaskDisplayInfo;

import java.util.Locale;

public class MeteringActiveOnTask extends DefaultNoninteractiveTask implements ITaskDisplayInfo
{
    final static String copyright = "(C)Copyright Example Corp.  2008, 2008";

    @Override
    public ResourceListCriteria getTargetSpec()
    {
        // Same rule as the off task: null unless launched from the find-a-task screen, otherwise
        // the properties-type criteria from the database service.
        ResourceListCriteria rc = null;

        if (OutletStateTaskUtils.isLaunchedFromFindATaskScreen())
        {
            AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();

            rc = aemDB.getResourceListCriteria(EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_PROPERTIES);
        }

        return rc;
    }

    @Override
    public String getTaskID()
    {
        return "com.ibm.aem.console.meteringActiveOn"; //$NON-NLS-1$
    }

    @Override
    public String getCategory()
    {
        return "EnergyRootMenu";
    }

    @Override
    public String getContextChooserDescription(Locale locale)
    {
        return null;
    }

    @Override
    public String getDescription(Locale locale)
    {
        return AemStringFetcher.getString("METERING_ACTIVE_ON_TASK_DESC", locale);
    }

    @Override
    public String getTitle(Locale locale)
    {
        return AemStringFetcher.getString("METERING_ACTIVE_ON_TASK_TITLE", locale);
    }

    @Override
    public boolean isMultiTargeted()
    {
        return true;
    }

    @Override
    public ITaskDisplayInfo getDisplayInfo()
    {
        return this;
    }

    @Override
    public boolean isCustomTask()
    {
        return false;
    }

    @Override
    public int isTargeted()
    {
        return 1;
    }

    @Override
    public void execute(IActivationContext context)
    {
        // True makes the shared routine call enablePolling(moid, true) on each valid target and
        // log the resumed message; any change to that routine affects both tasks.
        MeteringActiveOffTask.executeMeteringActiveChange(context, true);
    }

    /**
     * Left empty; the shared routine checks no stop request, so a started run goes through all its
     * targets.
     */
    @Override
    public void terminateExecution(IActivationContext context)
    {
    }
}
