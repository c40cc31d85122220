package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

/**
 * Creates a power policy through the wizard; its targets (systems that power capping and power
 * saving can set) are the policy's first targets.
 */
public class CreatePowerPolicyTask extends EnergyPolicyEditorTask
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

    public CreatePowerPolicyTask()
    {
        super(AemConsoleConstants.TASK_CREATE_POWER_POLICY, "POLICY_CREATE_BUTTON_NAME");
    }

    public ResourceListCriteria getTargetSpec()
    {
        ResourceListCriteria taskCriteria = new ResourceListCriteria();
        taskCriteria.setQueryString("ResourceType = 'BLADE_CENTER' OR ResourceType = 'BLADE_SERVER' OR "
            + "ResourceType = 'RACK_SERVER' OR ResourceType = 'PROCESSOR_POOL'");
        return taskCriteria;
    }
}
