/*
 * Backs the wizard page where the user enters a policy name and description. Before the page
 * shows, a policy ID set by the caller is used to ask the power policy service whether that policy
 * has targets, which turns on a warning. Validation trims the name, then rejects it if it is empty
 * or if another stored policy already uses it, clearing earlier messages before showing a single
 * error. The bean instance is resolved through its JSF expression name.
 */
package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.policy.PowerPolicy;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;

public class EnergyPolicyEditorNamePageBean extends EnergyPolicyEditorBaseBean implements IWizardPage
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

	/** Page name constant. */
    public final static String PAGE_NAME = "EnergyPolicyEditorNamePage"; //$NON-NLS-1$

    private String _name = "";
    private String _description = "";
    /**
     * Null means no existing policy was given, which skips the target lookup in preprocessing.
     */
    private String _editPolicyID = null;
    /**
     * Set to true when a lookup finds at least one target; nothing in this bean sets it back to
     * false.
     */
    private boolean _hasTargets = false;
    
    public EnergyPolicyEditorNamePageBean() 
    {
    	super();
    }
        
    public String getName()
    {
    	return _name;
    }
    
    public void setName(String name)
    {
    	_name = name;
    }
    
    public String getDescription()
    {
    	return _description;
    }
   
    public boolean isTargetsWarningRendered()
    {
    	return _hasTargets;
    }
    
    public void setDescription(String description)
    {
    	_description = description;
    }

    public void setPolicyID(String policyID)
    {
    	_editPolicyID = policyID;
    }
    
    public String getWizardTOCTitle()
    {
    	return AemStringFetcher.getString("POLICY_WIZARD_NAME_PANEL_TOC_TITLE", getLocale());
    }
    
    /**
     * Uses the same string key as the table of contents title.
     */
    public String getWizardTitle()
    {
    	return AemStringFetcher.getString("POLICY_WIZARD_NAME_PANEL_TOC_TITLE", getLocale());
    }

    public String getWizardDescription()
    {
    	return AemStringFetcher.getString("POLICY_WIZARD_NAME_PANEL_DESCRIPTION", getLocale());
    }

    /**
     * Conditionally set the warning message indicating that this
     * policy already has targets.
     */
    public void performPreProcessing()
    {
    	// Without a policy ID no lookup is made and the warning keeps its current value.
    	if (_editPolicyID != null)
    	{
    		IPowerPolicyService policyService = AemConsoleActivator.getServices().getPowerPolicyService(true);    		
    		List<Long> targets = policyService.getTargetsForPolicy(_editPolicyID);
    		if (targets.size() > 0)
    			_hasTargets = true;
    	}
    }
        
    public void performPostProcessing()
    {
        // Remove general messages from the portlet session
        ErrorMessageHelper.removeAllMessages(getPortletSession());
    }

    public PageStatus validate(boolean displayMessages)
    {
        FacesContext context = FacesContext.getCurrentInstance();

        // The trimmed value is stored back, so "  Lab A " is saved and checked as "Lab A", and a
        // name of only spaces becomes empty.
        _name = _name.trim();
        
        if (_name.equals(""))
        {
            // Earlier messages are cleared first so this error is the only one shown.
            ErrorMessageHelper.removeAllMessages( context );
            ErrorMessageHelper.displayMessage( context,
            		AemStringFetcher.getString("ID_POLICY_ERROR_POLICY_NAME_REQUIRES_VALUE", getLocale()) );
        	
        	return PageStatus.ERROR;
        }
        
        // Are we attempting to create a policy with a duplicate name?
        if( isDuplicatePolicyName( _name ) )
        {
        	// The duplicate check runs only after the empty check passes, so at most one error
        	// message appears.
        	ErrorMessageHelper.removeAllMessages( context );
         	ErrorMessageHelper.displayMessage( context,
        	         AemStringFetcher.getString("ID_POLICY_ERROR_POLICY_ALREADY_EXISTS", getLocale()) );
       	return PageStatus.ERROR;
        }
        
        return PageStatus.VALID;
    }

    public String getPageName()
    {
        return PAGE_NAME;
    }
    
    public void reset()
    {
    }
    
    public boolean isHidden()
    {
        return false;
    }
    
    protected boolean isDuplicatePolicyName( String policyName )
    {
    	boolean isDuplicate = false;
    	IPowerPolicyService policyService = AemConsoleActivator.getServices().getPowerPolicyService(true);
        List<PowerPolicy> allPolicies = policyService.getAllPolicies();
        String currentPolicyID = null;

        // Outside CREATE_LIKE the policy being edited is left out of the comparison, so keeping
        // its own name is not a duplicate; in CREATE_LIKE the ID stays null and every stored
        // policy is compared.
        if( !EnergyPolicyEditorStateMachine.getInstance().getWizardAction().equals(
        		AemConsoleConstants.PolicyWizardAction.CREATE_LIKE) )
        {
        	EnergyPolicyEditorStateMachine stateMachine = EnergyPolicyEditorStateMachine.getInstance();
        	currentPolicyID = stateMachine.getEditPolicyID();
        }
        
	   	if( allPolicies != null && !allPolicies.isEmpty() )
	   	{
	   		for( Iterator iterator = allPolicies.iterator(); iterator.hasNext(); )
	   		{
	   			PowerPolicy policy = (PowerPolicy)iterator.next();
	   			// equalsIgnoreCase returns false for a null argument, so with no current ID
	   			// nothing is skipped.
	   			if( policy.getPolicyID().equalsIgnoreCase(currentPolicyID) )
	   					continue;

	   			String currentPolicyName = policy.getName();
	    		// Names compare case-sensitively, so "Lab" and "lab" do not count as duplicates,
	    		// while IDs above match ignoring case.
	    		if( currentPolicyName.equals(policyName) )
	    		{
	    			isDuplicate = true;
	    			break;
	    		}
	    	}
	   	}
	   	
	   	return isDuplicate;
    }
    
    /**
     * Returns the session instance of this bean, resolved through the
     * JSF value binding. Only call this from within a JSF context.
     * 
     * @return  EnergyPolicyEditorNamePageBean
     */
    public static EnergyPolicyEditorNamePageBean getInstance()
    {
        // Resolving the expression through the application returns the bean registered as
        // energyPolicyEditorNameBean.
        FacesContext fc = FacesContext.getCurrentInstance();

        return (EnergyPolicyEditorNamePageBean)
            fc.getApplication().createValueBinding("#{energyPolicyEditorNameBean}").getValue(fc);
    }
}
