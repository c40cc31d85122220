package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.model.PageStatus;

/**
 * Defines required functionality and provides default method implementations
 * for all of the dynamic wizard pages.
 * 
 */
public abstract class AbstractEnergyPolicyEditorWizardPage extends EnergyPolicyEditorBaseBean implements IWizardPage
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

    /**
     * Indicates whether to hide this page.
     */
    protected boolean m_hidden = false;

    /**
     * Sets the hidden status of this page.
     */
    public void setHidden(boolean hidden)
    {
        // Pages start visible. The flag holds until it is set again, and subclasses that override
        // isHidden may ignore it.
        this.m_hidden = hidden;
    }

    /**
     * Returns whether this page should be hidden.
     */
    public boolean isHidden()
    {
        // EnergyPolicyEditorNamePageBean overrides this and always returns false, so setHidden has
        // no effect on that page.
        return m_hidden;
    }

    /**
     * Post-processing hook; does nothing by default.
     */
    public void performPostProcessing()
    {
    }

    /**
     * Pre-processing hook; does nothing by default.
     */
    public void performPreProcessing()
    {
    }

    /**
     * Performs any cleanup required before exiting this page.
     */
    public void reset()
    {
    }

    /**
     * Returns the page validation status which can be
     * {@link com.ibm.usmi.console.faces.model.PageStatus }. By default the
     * page is always valid.
     */
    public PageStatus validate(boolean displayMessages)
    {
        // The default ignores displayMessages and never reports an error, so a page that takes
        // input must override this to reject bad values.
        return PageStatus.VALID;
    }

    /**
     * Returns the page name.
     */
    public abstract String getPageName();

    /**
     * Returns the title that will be shown in the table of contents.
     */
    public abstract String getWizardTOCTitle();

    /**
     * Returns the wizard title.
     */
    public abstract String getWizardTitle();

    /**
     * Returns the wizard description text.
     */
    public abstract String getWizardDescription();
}
