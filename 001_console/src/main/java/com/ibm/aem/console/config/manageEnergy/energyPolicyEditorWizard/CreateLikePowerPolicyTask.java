package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.aem.console.util.AemConsoleConstants;

/**
 * Creates a power policy like the one of the data KEY_POLICY_ID through the wizard; offered on a
 * policy of the power policies page, so hidden.
 */
public class CreateLikePowerPolicyTask extends EnergyPolicyEditorTask
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

    public CreateLikePowerPolicyTask()
    {
        super(AemConsoleConstants.TASK_CREATE_LIKE_POWER_POLICY, "POLICY_CREATE_LIKE_BUTTON_NAME");
    }

    public boolean isHidden()
    {
        return true;
    }
}
