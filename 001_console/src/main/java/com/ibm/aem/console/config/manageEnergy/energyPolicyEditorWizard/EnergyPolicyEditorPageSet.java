/*
 * Builds the wizard's page sequence by registering each page bean in order when the page set is
 * constructed.
 */
package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;

/**
 * Defines the sequence of wizard pages.
 * 
 */
public class EnergyPolicyEditorPageSet extends AbstractWizardPageSet
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    /**
     * Create the initial wizard page step sequence.
     */
    public EnergyPolicyEditorPageSet()
    {
    	// Registration order is the page order: welcome, name, type, settings, summary; the name
    	// bean is resolved through JSF, so construction needs a current FacesContext.
    	addBean(EnergyPolicyEditorWelcomePageBean.getInstance());
        addBean(EnergyPolicyEditorNamePageBean.getInstance());
        addBean(EnergyPolicyEditorTypePageBean.getInstance());
        addBean(EnergyPolicyEditorSettingsPageBean.getInstance() );
        addBean(EnergyPolicyEditorSummaryPageBean.getInstance());
    }
}
