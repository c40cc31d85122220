/*
 * Holds the key string used to persist the resource wizard's show-welcome setting.
 */
package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

public class EnergyPolicyEditorConstants
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    // persistence keys
    public final static String PERSISTENCE_CREATERESOURCEWIZARD_SHOWWELCOME =
        "CreateResourceWizard.showWelcome";
}
