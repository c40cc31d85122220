/*
 * Console task that suspends data collection for the energy-managed resources a user selects, and
 * holds the routine it shares with MeteringActiveOnTask. The framework reads the display methods
 * to list the task under the energy menu, asks getTargetSpec for the resource filter, then calls
 * execute, which passes false to executeMeteringActiveChange. That routine walks the activation's
 * targets and calls the polling service's enablePolling for each valid object id. It writes a
 * localized message per target to the context and finally sets an execution status that shows
 * whether any target failed.
 */
package com.ibm.aem.console.tasks;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.OutletStateTaskUtils;
import com.ibm.aem.polling.Activator;
import com.ibm.aem.polling.service.AEMServerServiceException;
import com.ibm.aem.polling.service.AEMServerServiceI;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.task.ITaskDisplayInfo;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MeteringActiveOffTask extends DefaultNoninteractiveTask implements ITaskDisplayInfo
{

    final static String copyright = "(C)Copyright Example Corp.  2008, 2008";
    private static Logger logger = Logger.getLogger(MeteringActiveOffTask.class.getPackage().getName());

    @Override
    public ResourceListCriteria getTargetSpec()
    {
        // Stays null unless the task was started from the find-a-task screen; only then is the
        // resource filter fetched from the database service, using the properties criteria type.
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
        return "com.ibm.aem.console.meteringActiveOff"; //$NON-NLS-1$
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
        return AemStringFetcher.getString("METERING_ACTIVE_OFF_TASK_DESC", locale);
    }

    @Override
    public String getTitle(Locale locale)
    {
        return AemStringFetcher.getString("METERING_ACTIVE_OFF_TASK_TITLE", locale);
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
        // False suspends polling; MeteringActiveOnTask passes true to the same routine to resume
        // it.
        executeMeteringActiveChange(context, false);
    }

    /**
     * Changes polling for every target in the context and keeps going after a failure, so one bad
     * target does not stop the rest. The meteringActiveOn flag also picks the resumed or suspended
     * message key.
     */
    public static void executeMeteringActiveChange(IActivationContext context, boolean meteringActiveOn)
    {
        logger.entering("MeteringActiveOffTask", "executeMeteringActiveChange", meteringActiveOn);
        Locale locale = ThreadContextService.getLocale();
        boolean errorsDuringProcessing = false;
        List<IManageableElement> targetList = context.getActivationCollection().getTargets();
        if (null != targetList)
        {
            // The service is looked up once, before the loop, and reused for every target.
            AEMServerServiceI aemServerService = Activator.getAemServerService(true);

            logger.finest("executeMeteringActiveChange targets size: " + targetList.size());
            for (IManageableElement target : targetList)
            {
                long moid = target.getObjectID();
                // Targets without a valid object id cannot be polled
                if ( moid < 1)
                {
                    context.logMessage(AemStringFetcher.getString("SERVER_SERVICE_ERROR_NOT_POLLING_CAPABLE", locale, String.valueOf(moid)), 100); //$NON-NLS-1$
                    logger.finest("executeMeteringActiveChange skipping moid: " + moid);
                    // A skipped id is reported to the context but does not set
                    // errorsDuringProcessing, so on its own it does not change the final status.
                    continue;
                }
                Property p = target.getProperty("DisplayName", locale);
                // Falls back to the id as text when there is no DisplayName property, e.g. moid 42
                // gives the name "42".
                String name = null != p ? p.getDisplayValue() : ""+moid;
                logger.finest("executeMeteringActiveChange processing moid: " + moid + " name:" + name);
                try
                {
                    aemServerService.enablePolling(moid, meteringActiveOn);
                    context.logMessage(AemStringFetcher.getString(
                            meteringActiveOn ? "EVENT_DATA_COLLECTION_RESUMED" : "EVENT_DATA_COLLECTION_SUSPENDED",
                            locale, name), 1);
                }
                catch(AEMServerServiceException aemsse)
                {
                    logger.finest("executeMeteringActiveChange aemsse moid: " + moid +" name: " + name + "\n" + aemsse.getMessage());
                    errorsDuringProcessing = true;
                    // The exception carries a list of failures; each entry's label key is looked
                    // up and formatted with that entry's moid, so one call can report several
                    // failed resources.
                    int numErrors = aemsse.getSize();
                    for (int i=0;i<numErrors;i++)
                    {
                        context.logMessage(AemStringFetcher.getString(aemsse.getLabelKey(i), locale, String.valueOf(aemsse.getMoid(i))),
                                100);
                    }
                }
                catch(Exception e)
                {
                    // Other exceptions go only to the log, with the stack trace, not to the
                    // context, but they still mark the run as failed.
                    logger.log(Level.SEVERE, "executeMeteringActiveChange exception moid: " + moid +" name: " + name, e);
                    errorsDuringProcessing = true;
                }
            }
        }
        else
        {
            // A null target list yields a usage message; the flag stays false, so the status set
            // below is the no-error value.
            context.logMessage(AemStringFetcher.getString("cli_usage_err_nosingletarget", locale),
                    100);
            logger.info("executeMeteringActiveChange no target list for this task.");
        }
        // -2 when any target threw an exception, otherwise -1, including when every target was
        // skipped or the list was null.
        context.setStatusForExecution(errorsDuringProcessing ? -2
                : -1);
        logger.exiting("MeteringActiveOffTask","execute", errorsDuringProcessing);
    }

    @Override
    public void terminateExecution(IActivationContext context)
    {
    }

}
