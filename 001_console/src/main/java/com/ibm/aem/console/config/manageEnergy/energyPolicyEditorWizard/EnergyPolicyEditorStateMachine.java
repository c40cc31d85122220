package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.aem.common.policy.PowerPolicy;
import com.ibm.aem.console.config.manageEnergy.policy.PowerPolicyApplyTask;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.aem.console.util.AemConsoleConstants.PolicyWizardAction;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * Session bean (energyPolicyEditorStateMachine) that runs the energy policy editor wizard: the
 * wizard action and the policy it edits (or copies), taken from the activation context of the
 * task that opened the wizard, the page set, and the finish and cancel actions.
 */
public class EnergyPolicyEditorStateMachine extends EnergyPolicyEditorBaseBean
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

    /** The session beans of the wizard pages, dropped when the wizard opens again. */
    private static final String[] PAGE_BEANS = { "energyPolicyEditorWelcomeBean", "energyPolicyEditorNameBean",
        "energyPolicyEditorTypeBean", "energyPolicyEditorSettingsBean", "energyPolicyEditorSummaryBean" };

    private Object _context = null;
    private AbstractWizardPageSet _pageSet = null;
    private PolicyWizardAction _wizardAction = PolicyWizardAction.CREATE;
    private String _editPolicyID = null;

    public PolicyWizardAction getWizardAction()
    {
        return _wizardAction;
    }

    /**
     * The policy edited (EDIT) or copied (CREATE_LIKE); null for CREATE.
     */
    public String getEditPolicyID()
    {
        return _editPolicyID;
    }

    /**
     * The wizard's pages. A task launch (a new activation context) starts the wizard again with
     * new page beans, filled from the policy edited or copied, and the launch targets or the
     * edited policy's targets chosen.
     */
    public AbstractWizardPageSet getPageSet()
    {
        IUserInterfaceActivationContext context = (IUserInterfaceActivationContext)
            UIFacesUtils.getSessionAttribute(DefaultISCPageTask.ACTIVATION_CONTEXT_KEY);
        if (_pageSet == null || context != _context)
        {
            _context = context;
            start(context);
        }
        return _pageSet;
    }

    private void start(IUserInterfaceActivationContext context)
    {
        String taskID = context == null || context.getTask() == null ? null : context.getTask().getTaskID();
        _wizardAction = AemConsoleConstants.TASK_EDIT_POWER_POLICY.equals(taskID) ? PolicyWizardAction.EDIT
            : AemConsoleConstants.TASK_CREATE_LIKE_POWER_POLICY.equals(taskID) ? PolicyWizardAction.CREATE_LIKE
            : PolicyWizardAction.CREATE;
        _editPolicyID = null;
        List<Long> targets = new ArrayList<Long>();
        if (context != null)
        {
            for (int i = 0; context.getData() != null && i < context.getData().size(); i++)
            {
                Property property = context.getData().get(i);
                if (_wizardAction != PolicyWizardAction.CREATE
                    && property.getName().equalsIgnoreCase(AemConsoleConstants.KEY_POLICY_ID))
                {
                    _editPolicyID = (String) property.getValueObject();
                }
            }
            for (IManageableElement target : context.getTargets())
            {
                targets.add(target.getObjectID());
            }
        }

        for (String bean : PAGE_BEANS)
        {
            unloadBean(bean);
        }
        _pageSet = new EnergyPolicyEditorPageSet();

        IPowerPolicyService policyService = AemConsoleActivator.getServices().getPowerPolicyService(true);
        PowerPolicy policy = _editPolicyID == null ? null : policyService.getPolicy(_editPolicyID);
        if (policy != null)
        {
            EnergyPolicyEditorNamePageBean.getInstance().setName(policy.getName());
            EnergyPolicyEditorNamePageBean.getInstance().setDescription(policyService.getPolicyDescription(_editPolicyID));
            EnergyPolicyEditorTypePageBean.getInstance().setSelectedPolicyType(policyService.getPolicyType(_editPolicyID));
            EnergyPolicyEditorSettingsPageBean.getInstance().loadPolicy(policy);
            if (_wizardAction == PolicyWizardAction.EDIT)
            {
                EnergyPolicyEditorNamePageBean.getInstance().setPolicyID(_editPolicyID);
                EnergyPolicyEditorTypePageBean.getInstance().setTypeDisabled(true);
                targets = policyService.getTargetsForPolicy(_editPolicyID);
            }
        }
        EnergyPolicyEditorSettingsPageBean.getInstance().setTargetMoids(targets);
    }

    /**
     * Creates the policy (changes it for EDIT) and, when the summary page says so, applies it to
     * the chosen targets through the apply task, whose status page follows; else goes back to the
     * power policies page.
     */
    public String finish()
    {
        IPowerPolicyService policyService = AemConsoleActivator.getServices().getPowerPolicyService(true);
        EnergyPolicyEditorNamePageBean namePage = EnergyPolicyEditorNamePageBean.getInstance();
        String type = EnergyPolicyEditorTypePageBean.getInstance().getSelectedPolicyType();
        PowerPolicy policy = EnergyPolicyEditorSettingsPageBean.getInstance().buildPolicy(type);
        policy.setName(namePage.getName());
        String policyID = _editPolicyID;
        if (_wizardAction == PolicyWizardAction.EDIT)
        {
            policy.setPolicyID(policyID);
            policyService.modifyPolicy(policy, namePage.getDescription());
        }
        else
        {
            policyID = policyService.createPolicy(type, policy, namePage.getDescription());
        }

        List<Long> targets = EnergyPolicyEditorSettingsPageBean.getInstance().getTargetMoids();
        if (EnergyPolicyEditorSummaryPageBean.getInstance().isApplyToTargetChecked() && !targets.isEmpty())
        {
            try
            {
                UsmiService.Task.activateTask(UsmiService.Task.getByTaskID(PowerPolicyApplyTask.CLASSNAME), null,
                    UsmiService.ManageableElement.getByID(targets),
                    Collections.singletonList(new Property(AemConsoleConstants.KEY_POLICY_ID, policyID)));
                return null;
            }
            catch (MessageException e)
            {
                Log.logger.log(Level.WARNING, "The policy " + policyID + " was not applied", e);
            }
            catch (ResourceCollectionException e)
            {
                Log.logger.log(Level.WARNING, "The policy " + policyID + " was not applied", e);
            }
        }
        launchPage(AemConsoleConstants.NAVELEMENT_POWER_POLICIES, new Hashtable<String, String>());
        return null;
    }

    /**
     * Leaves the wizard for the power policies page, changing nothing.
     */
    public String cancel()
    {
        launchPage(AemConsoleConstants.NAVELEMENT_POWER_POLICIES, new Hashtable<String, String>());
        return null;
    }

    /**
     * Returns the session instance of this bean, resolved through the JSF value binding. Only
     * call this from within a JSF context.
     */
    public static EnergyPolicyEditorStateMachine getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (EnergyPolicyEditorStateMachine)
            fc.getApplication().createValueBinding("#{energyPolicyEditorStateMachine}").getValue(fc);
    }
}
