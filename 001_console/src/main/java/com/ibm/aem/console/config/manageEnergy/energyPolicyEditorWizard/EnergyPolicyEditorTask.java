package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * Console page task that opens the energy policy editor wizard; the task id tells the wizard
 * what to do (EnergyPolicyEditorStateMachine), the data KEY_POLICY_ID which policy.
 */
public abstract class EnergyPolicyEditorTask extends DefaultISCPageTask
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

    private final String _taskID;
    private final String _titleKey;

    protected EnergyPolicyEditorTask(String taskID, String titleKey)
    {
        _taskID = taskID;
        _titleKey = titleKey;
    }

    public String getTaskID()
    {
        return _taskID;
    }

    public String getTitle(Locale loc)
    {
        return AemStringFetcher.getString(_titleKey, loc);
    }

    public String getDescription(Locale loc)
    {
        return AemStringFetcher.getString("POWER_POLICIES_TASK_DESC", loc);
    }

    public ResourceListCriteria getTargetSpec()
    {
        return null;
    }

    /** The wizard runs without a target: its settings page chooses them. */
    public int isTargeted()
    {
        return 2;
    }

    public String getCategory()
    {
        return "EnergyRootMenu";
    }

    protected String getpageUID(IUserInterfaceActivationContext context)
    {
        return AemConsoleConstants.NAVELEMENT_ENERGY_POLICY_EDITOR;
    }
}
