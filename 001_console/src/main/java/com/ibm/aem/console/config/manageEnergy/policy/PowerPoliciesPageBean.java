/*
 * Backs the power policies page. On construction it looks up the chooser task by its ID and turns
 * the manageable elements in the session's activation context into navigation nodes, which become
 * the selection. The page reads that selection, the chooser task, the context chooser component
 * and a few fixed strings through getters. getInstance returns the bean that the faces application
 * resolves as powerPolicies, while the FacesContext is cached in a static field that each
 * constructor clears.
 */
package com.ibm.aem.console.config.manageEnergy.policy;

import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.Log;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.PageCodeBase;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.widgets.UISimpleContextChooser;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n" + "\n"
        + "(C) Copyright IBM Corp. 2008, 2010 All Rights Reserved.\n" + "\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n" + "\n" + "\n")
public class PowerPoliciesPageBean extends PageCodeBase {

    /**
     * Set on the first getContextChooser call that finds a chooser; null until then.
     */
    private UISimpleContextChooser contextChooser = null;
    private static FacesContext facesContext = null;
    private List<INavNode> m_selection = new ArrayList<INavNode>();
    /**
     * Starts true, so the chooser is shown unless setContextChooserRendered(false) is called.
     */
    private boolean m_contextChooserRendered = true;
    /**
     * Stays null when no task with the chooser ID is registered, and getChooserTask then returns
     * null.
     */
    protected INavTask _chooserTask = null;

    public PowerPoliciesPageBean()
    {
        ITaskService taskService = UsmiService.Task;
        ITask chooserTask = taskService.getByTaskID("com.ibm.aem.console.powerPoliciesChooser");
        if (chooserTask != null) {
        	_chooserTask = new UsmiTask(chooserTask);
        }

        Log.logger.logp(Level.FINEST, this.getClass().toString(), "PowerPoliciesPageBean", "PowerPoliciesPageBean(): constructor.....");
        contextChooser = null;
        // This clears the FacesContext held in a static field shared by every instance, so the
        // next getFacesContext call fetches the current one.
        facesContext = null;

        // get context...
        IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute("ACTIVATION_CONTEXT_KEY");
        // With no activation context in the session, the selection stays the empty list from its
        // initializer.
        if (null != context)
        {
            // The targets are cast to a list of manageable elements without a check.
            @SuppressWarnings ("unchecked")
            List<IManageableElement> meps = context.getTargets();
            if (null != meps)
            {
                List<INavNode> nodes = new ArrayList<INavNode>();
                for (IManageableElement me : meps)
                {
                    // Each target is wrapped in a navigation node, keeping the order of the
                    // context's list.
                    nodes.add(new UsmiMeNode(me));
                }
                setSelection(nodes);
            }
            else 
            {
                Log.logger.logp(Level.FINEST, this.getClass().toString(), "PowerPoliciesPageBean", "PowerPoliciesPageBean(): context is null");
                
            }
            
            //If a single metered resource is selected, log its name
            if ((this.m_selection != null) && (m_selection.size() == 1))
        	{
            	// The node's unique ID is parsed as a decimal long, so a non-numeric ID throws
            	// NumberFormatException out of the constructor; with zero or several nodes
            	// selected, nothing is logged.
            	long selectedMoid = Long.parseLong(m_selection.get(0).getNodeId().getUniqueId());

            	Log.logger.logp(Level.FINE, this.getClass().toString(), "PowerPoliciesPageBean", "Option: 'Metered Resource' selected name="+ConsoleUtils.getManageableElementName(selectedMoid));
        	}
        }

        
        
        
    }

    public static PowerPoliciesPageBean getInstance()
    {
    	// Resolving #{powerPolicies} returns the managed bean in its configured scope, creating it
    	// and running the constructor if needed; outside a faces request the method returns null.
    	FacesContext facesContext = FacesContext.getCurrentInstance();
        if (null != facesContext)
            return (PowerPoliciesPageBean)facesContext
                    .getApplication()
                    .createValueBinding("#{powerPolicies}")
                    .getValue(facesContext);
        else
            return null;
    }

    public FacesContext getFacesContext()
    {
        try {
            // Because the field is static, a context cached here by one instance is returned to
            // every instance until a constructor resets it to null.
            if (null == facesContext){
                facesContext = FacesContext.getCurrentInstance(); 
            }
        } catch (Exception e) {
           //do nothing 
        } 
        // Any exception from the lookup is ignored, so the result may still be null.
        return facesContext;
        
    }
    
    public UISimpleContextChooser getContextChooser(){
        // The search runs again on each call while nothing has been found, because only a non-null
        // result is kept.
        if (null == contextChooser){
            contextChooser =  (UISimpleContextChooser) UIFacesUtils.findComponentInRoot(UISimpleContextChooser.class);
        }
        return contextChooser;
    }

    public Locale getLocale()
    {
        return UIFacesUtils.getLocale(FacesContext.getCurrentInstance());
    }

    public String getCollectionId(){
        return "POWER_POLICIES_LIST_COLLECTION";
    }
      public List<INavNode> getSelection()
    {
        return m_selection;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSelection.
     */
    public void setSelection(List<INavNode> chooserSelections)
    {
        m_selection = chooserSelections;
    }

    public boolean isContextChooserRendered()
    {
        return m_contextChooserRendered;
    }

    public void setContextChooserRendered(boolean flag)
    {
        m_contextChooserRendered = flag;
    }

    public String getDefaultAjaxRefreshSubmitOnStart(){
    
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
    
    }
    
    public String getDefaultAjaxRefreshSubmitOnComplete(){
    
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
    
    }
    
    public String getBehaviorActionForDialogLaunchButton()
    {
        return UsmcUIUtils.getBehaviorActionForDialogLaunchButton();
    
    }
    public String getTargetActionForDialogLaunchButton()
    {
        
        return UsmcUIUtils.getTargetActionForDialogLaunchButton();
    }
    public INavTask getChooserTask()
    {
        return this._chooserTask;
    }

    public void setChooserTask(INavTask chooserTask)
    {
        this._chooserTask = chooserTask;
    }

}
