package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.aem.console.util.AemConsoleConstants;

/**
 * Changes the power policy of the data KEY_POLICY_ID through the wizard; offered on a policy of
 * the power policies page, so hidden.
 */
public class EditPowerPolicyTask extends EnergyPolicyEditorTask
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

    public EditPowerPolicyTask()
    {
        super(AemConsoleConstants.TASK_EDIT_POWER_POLICY, "POLICY_EDIT_BUTTON_NAME");
    }

    public boolean isHidden()
    {
        return true;
    }
}
