package com.ibm.aem.console.config.manageEnergy.policy;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.policy.PowerPolicy;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.discovery.IDiscoveryStatusListener;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.task.ITaskActivationCollection;
import com.ibm.usmi.services.task.ITaskDisplayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Hidden non-interactive task for applying a power policy (data KEY_POLICY_ID) to its targets
 * through the power policy service.
 */

public class PowerPolicyApplyTask extends DefaultNoninteractiveTask implements ITaskDisplayInfo 
{
    static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";
    
    public static final String CLASSNAME = PowerPolicyApplyTask.class.getName();
    
    public static final int WAIT_TIME = 15000;
                                                         
    /**
     * Constructor.
     */
    public PowerPolicyApplyTask()
    {
        super();
    }
    
   
    public PowerPolicyApplyTask(IDiscoveryStatusListener listener)
    {
    }
    
    /**
     * Get the target list for the task from the activation context.
     * @param context activation context for the task
     * @return IManageableElement[] array of targets, or null if there is no context
     */
    public IManageableElement[] getTaskTargets(IActivationContext context)
    {
        // The array is sized to the list so toArray fills it in place. An empty target list gives
        // an empty array rather than null, so execute still takes the logging path.
        IManageableElement[] discoveryTargets = null;
        if (context != null)
        {
            ITaskActivationCollection collection = context.getActivationCollection();
            List<IManageableElement> targets = collection.getTargets();
            discoveryTargets = new IManageableElement[targets.size()];
            targets.toArray(discoveryTargets);
        }
        return discoveryTargets;
    }
    
    /**
     * @see com.ibm.usmi.services.task.ITask#execute(IActivationContext)
     * Applies the policy whose ID is passed in the activation data to the task targets. An unknown
     * policy, or a target that can't take the policy, ends in status -2, else -1.
     */
    public void execute(IActivationContext context)
    {
        Log.logger.log(Level.INFO, " POWER POLICY APPLY TASK");
        // Status 0 is set before the work. The final status (-1, or -2 on a failure) is set only on
        // the path with targets, so with no targets the status stays 0.
        context.setStatusForExecution(0);
        
        Log.logger.log(Level.INFO, " POWER POLICY APPLY TASK: WORKING.......");
        
        //Get targets
        IManageableElement[] discoveryTargets = getTaskTargets(context);
        if (discoveryTargets != null)
        {
            Log.logger.log(Level.INFO, "Number of targets: " + discoveryTargets.length);
            for(int i=0; i<discoveryTargets.length; i++)
            {
                // Every target needs a DisplayName property. Its display value is read in the
                // navigator's current locale.
                Log.logger.log(Level.INFO, "target[" + i + "] = "  + discoveryTargets[i].getProperty("DisplayName",NavLocale.current()).getDisplayValue());
            }

            
            //Get policy ID from Nav Data message list
            List<Property> proplist = context.getData();
            String policyID = null;
            // A null data list skips the loop, leaving policyID null; it is then logged as "null".
            for (int i=0; proplist != null && i<proplist.size(); i++)
            {
                // Names are compared ignoring case, and the first match wins. The value must be a
                // String or the cast throws ClassCastException.
                if( proplist.get(i).getName().equalsIgnoreCase(AemConsoleConstants.KEY_POLICY_ID))
                {
                    policyID = (String)proplist.get(i).getValueObject();
                    break;
                }
            }
            Log.logger.log(Level.INFO, " policy ID = " + policyID);

            IPowerPolicyService policyService = AemConsoleActivator.getServices().getPowerPolicyService(true);
            Locale locale = ThreadContextService.getLocale();
            PowerPolicy policy = policyID == null ? null : policyService.getPolicy(policyID);
            if (policy == null) {
                context.logMessage(AemStringFetcher.getString("POLICY_NOT_FOUND", locale, policyID), 100);
                context.setStatusForExecution(-2);
                return;
            }
            List<Long> moids = new ArrayList<Long>();
            for (IManageableElement target : discoveryTargets) {
                moids.add(target.getObjectID());
            }
            List<Long> refused = policyService.applyPolicy(policyID, moids);
            String policyName = policy.getName();
            for (IManageableElement target : discoveryTargets) {
                String name = target.getProperty("DisplayName", locale).getDisplayValue();
                if (refused.contains(target.getObjectID())) {
                    context.logMessage(AemStringFetcher.getString("POLICY_NOT_APPLIED", locale, policyName, name), 100);
                } else {
                    context.logMessage(AemStringFetcher.getString("POLICY_APPLIED", locale, policyName, name), 1);
                }
            }
        
            Log.logger.log(Level.INFO, " POWER POLICY APPLY TASK: WORK done.......");
                
            context.setStatusForExecution(refused.isEmpty() ? -1 : -2);
            return;
        }
        Log.logger.log(Level.INFO, "No targets found for, returning");
}
         
    /**
     * Interrupts the execution of the task.
     * @param context      activation which was executed. 
     */

    public void terminateExecution(IActivationContext context)
    {
        Log.logger.log(Level.INFO, " POWER POLICY APPLY TASK - terminate....");

    }

    
    /**
     * This method returns the info that is seen in task progress and task history consoles.
     * The purpose is to allow tasks to provide more that what is displayed by default.
     * Each of the methods in the ITaskDisplayInfo instance will be called according to the intent of the 
     * method documented in that interface.  If the task wishes to only use the standard display then
     * the ITaskDisplayInfo interface returned by this method should returns nulls for each of its methods.
     * 
     * @return ITaskDisplayInfo the task display information to be used.
     */
    public ITaskDisplayInfo getDisplayInfo(){
        // The task acts as its own display info, so the title, description and targeting methods
        // below feed the task progress and history views.
        return this;
    }

     /**
     * The <code> ResourceListCriteria </code> for this type task is null.
     * @return the null ResourceListCriteria
     */
    public ResourceListCriteria getTargetSpec()
    {
        return null;
    }

    /**
     * Returns the task id.
     * 
     * @return the task id.
     */
    public String getTaskID()
    {
        // The task ID is the fully qualified class name, so renaming or moving the class changes
        // the ID.
        return CLASSNAME;
    }


    /**
     * Returns whether this task is a built-in 
     * default task or a custom task.
     * This method always return false.  
     */
    public boolean isCustomTask()
    {
        return false;
    }


    /**
     *
     * This method always return false.
     * 
     */
    public boolean isMultiTargeted()
    {
        return false;
    }
    
    /**
     * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isTargeted()
     * Returns the targeting type of this task.
     */
    public int isTargeted()
    {
        return 2;
    }



    /**
     * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getContextChooserDescription(Locale loc)
     */
    public String getContextChooserDescription(Locale loc)
    {
        return "getContextChooserDescription-Apply";
    }
    
    /**
     * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getDescription(Locale loc)
     */
    public String getDescription(Locale loc)
    {
        return "Apply description";
    }
    /**
     * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getTitle(Locale loc)
     */
    public String getTitle(Locale loc)
    {
        return AemStringFetcher.getString("POLICY_APPLY_BUTTON_NAME", loc);
    }

    /**
     * Returns the hidden attribute of this task; always true.
     */
    public boolean isHidden()
    {
        return true;
    }

}
