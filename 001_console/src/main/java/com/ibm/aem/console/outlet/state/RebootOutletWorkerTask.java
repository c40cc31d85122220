/*
 * Sets every outlet chosen as a task target to one outlet state through the AEM server service;
 * the state comes from getOutletState, which here is CYCLING. getTargetSpec decides whether the
 * framework gets preset target criteria from the AEM database service or none at all. execute
 * walks the activation targets one at a time, updates the execution status around each call and
 * logs each result.
 */
package com.ibm.aem.console.outlet.state;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.PowerUnitOutlet;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.OutletStateTaskUtils;
import com.ibm.aem.polling.Activator;
import com.ibm.aem.polling.service.AEMServerServiceException;
import com.ibm.aem.polling.service.AEMServerServiceI;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.task.ITaskDisplayInfo;

import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

public class RebootOutletWorkerTask extends DefaultNoninteractiveTask implements ITaskDisplayInfo { 
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008" ; 

	private static Logger logger = Logger.getLogger(RebootOutletWorkerTask.class.getPackage().getName()); 
	
	/* Returns the reboot-outlet target criteria from the AemDbService */
	public ResourceListCriteria getTargetSpec() { 
		// Stays null when no criteria apply, so the caller gets no preset targets.
		ResourceListCriteria rc = null; 
		boolean promptUser = GlobalSettingsAccess.getInstance().getPromptUser();
		/* Targets are only supplied when the user is not prompted, or when
		 * launched from the find-a-task screen */
		if( !promptUser || (promptUser && OutletStateTaskUtils.isLaunchedFromFindATaskScreen()) ) {
			AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService(); 
			rc = aemDB.getResourceListCriteria(EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_REBOOT_OUTLET_WORKER); 
		}
	       
	    return rc; 
	} 
	
	public String getTaskID() { 
		return "com.ibm.aem.console.rebootOutletWorker"; 
	} 

	public String getCategory() {       
	       return "EnergyRootMenu"; 
	} 

	public String getContextChooserDescription(Locale locale) { 
		return null; 
	} 

	public String getDescription(Locale locale) { 
		return AemStringFetcher.getString("REBOOT_OUTLET_WORKER_TASK_DESC", locale); 
	} 

	public String getTitle(Locale locale) { 
		return AemStringFetcher.getString("REBOOT_OUTLET", locale); 
	} 

	public boolean isMultiTargeted() { 
		return true; 
	} 

	public ITaskDisplayInfo getDisplayInfo() {
		return this;
	}

	public boolean isCustomTask() {
		return false;
	}

	public int isTargeted() {
		return 1;
	}

	public void execute(IActivationContext context) {
		// A null or empty target list skips the loop, and the only effect is the severe log entry
		// in the else branch.
		List<IManageableElement> targetList = context.getActivationCollection().getTargets();
		if (targetList != null && targetList.size()>0) {
			for (int i = 0; i < targetList.size(); i++) {
				IManageableElement target = targetList.get(i);
				long moid = target.getObjectID();

				logger.info("In RebootOutletWorkerTask for power outlet with moid: " + moid + ".");
				
				// get AEM server service that can reboot this outlet	
				AEMServerServiceI aemServerService = Activator.getAemServerService(true);
				try {
					// The status is set to 1 before the call and to -1 after it returns. The catch
					// block sets -2, so the final value reflects the last target handled.
					context.setStatusForExecution(1); 
					// reboot it
					aemServerService.setOutletState(moid, getOutletState());									
					logger.fine("Successfully called AEMServerService to reboot outlet: " + moid + ": ");
					context.setStatusForExecution(-1); 
				}
				catch (AEMServerServiceException aemsse) {
					
					// Only the first label key of the exception is checked. Only the failed
					// outlet-state-command key shows a message to the user, in the thread's
					// locale; every other failure is only logged.
					String exceptionLabelKey = aemsse.getLabelKey(0);
			 			
					if ("SERVER_SERVICE_ERROR_FAILED_OUTLET_STATE_COMMAND".equals(exceptionLabelKey)) {
			 			
			            Locale locale = ThreadContextService.getLocale();
			    		ConsoleUtils.displayMessage(exceptionLabelKey, locale);			    		
			 		}
					logger.severe("Exception caught while trying to use AEMServerService to reboot outlet: " + moid + ": " + aemsse);
					// The exception is caught inside the loop, so one failing outlet does not stop
					// the remaining targets. Other exception types are not caught and end the
					// loop.
					context.setStatusForExecution(-2);

				}				
			} // end loop
		}
		else {
			logger.severe("Unable to reboot outlet; Director framework did not return valid targets for this task.");
		}
		
    }

    public void terminateExecution(IActivationContext context) {
    }

	/** The state the task puts each outlet into. */
	protected PowerUnitOutlet.OutletState getOutletState() {
		return PowerUnitOutlet.OutletState.CYCLING;
	}
}
