/*
 * Welcome page whose visibility follows a flag kept in the persistence service. The constructor
 * reads the show-welcome flag from the storage named STORAGE and hides the page when the flag is
 * false. performPostProcessing writes the user's current choice back. Each read or write opens the
 * storage and closes it in a finally block. Any failure is logged as a warning and never stops the
 * wizard.
 */
package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.Log;
import com.ibm.usmi.services.persistence.IPersistentStorage;
import com.ibm.usmi.services.persistence.PersistentStorageException;

import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * The welcome page: what the three policy types do, and whether to show this page next time
 * (kept in the persistence service; the page is hidden when it is not to be shown).
 */
public class EnergyPolicyEditorWelcomePageBean extends AbstractEnergyPolicyEditorWizardPage
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

	/** Page name constant. */
    public final static String PAGE_NAME = "EnergyPolicyEditorWelcomePage"; //$NON-NLS-1$

    /** The persistent storage of the wizard's choices. */
    private final static String STORAGE = "EnergyPolicyEditor";

    /**
     * Defaults to true, so the page is shown when nothing is stored or the read fails.
     */
    private boolean _showWelcomeSelected = true;

    public EnergyPolicyEditorWelcomePageBean()
    {
        try
        {
            IPersistentStorage storage = getStorage();
            // Both open and readData can throw; either one sends control to the catch, where the
            // default is kept.
            storage.open();
            byte[] data;
            try
            {
                data = storage.readData(EnergyPolicyEditorConstants.PERSISTENCE_CREATERESOURCEWIZARD_SHOWWELCOME);
            }
            finally
            {
                // Closing in finally releases the storage even when readData throws.
                storage.close();
            }
            // null data means nothing has been saved yet, so the page is shown. Otherwise the
            // stored text is parsed, ignoring case: "true" and "TRUE" give true, and any other
            // text, such as "yes", gives false.
            _showWelcomeSelected = data == null || Boolean.parseBoolean(new String(data, "UTF-8"));
        }
        catch (Exception e)
        {
            // Any exception from getStorage, open, read or decoding leaves the flag at its default
            // of true.
            Log.logger.log(Level.WARNING, "The welcome page setting was not read", e);
        }
        // Runs after the try, so the page is hidden only when a stored value of false was read
        // successfully.
        setHidden(!_showWelcomeSelected);
    }

    private static IPersistentStorage getStorage() throws PersistentStorageException
    {
        // Asks the persistence service for the storage on each call; the constructor and
        // performPostProcessing both come here.
        return AemConsoleActivator.getServices().getPersistenceService().getPersistentStorage(STORAGE);
    }

    public boolean isShowWelcomeSelected()
    {
        return _showWelcomeSelected;
    }

    public void setShowWelcomeSelected(boolean showWelcomeSelected)
    {
        // Changes only the checkbox value. The hidden state is set from storage at construction
        // time, so a new choice takes effect the next time the bean is created.
        _showWelcomeSelected = showWelcomeSelected;
    }

    /**
     * Keeps the choice to show this page next time.
     */
    public void performPostProcessing()
    {
        try
        {
            IPersistentStorage storage = getStorage();
            storage.open();
            try
            {
                // Writes "true" or "false" as UTF-8, the same form the constructor parses.
                storage.writeData(EnergyPolicyEditorConstants.PERSISTENCE_CREATERESOURCEWIZARD_SHOWWELCOME,
                    String.valueOf(_showWelcomeSelected).getBytes("UTF-8"));
            }
            finally
            {
                storage.close();
            }
        }
        catch (Exception e)
        {
            // A failed save is only logged, and the next construction will read whatever value was
            // stored before.
            Log.logger.log(Level.WARNING, "The welcome page setting was not saved", e);
        }
    }

    public String getWizardIntroText()
    {
        return AemStringFetcher.getString("POLICY_WIZARD_WELCOME_PANEL_INTRO_TEXT", getLocale());
    }

    public String getGroupCapIntroHead()
    {
        return AemStringFetcher.getString("POLICY_TYPE_groupCap", getLocale());
    }

    public String getGroupCapIntro()
    {
        return AemStringFetcher.getString("POLICY_WIZARD_WELCOME_GROUP_CAP_TEXT", getLocale());
    }

    public String getSysCapIntroHead()
    {
        return AemStringFetcher.getString("POLICY_TYPE_sysCap", getLocale());
    }

    public String getSysCapIntro()
    {
        return AemStringFetcher.getString("POLICY_WIZARD_WELCOME_SYS_CAP_TEXT", getLocale());
    }

    public String getSysSavIntroHead()
    {
        return AemStringFetcher.getString("POLICY_TYPE_sysSav", getLocale());
    }

    public String getSysSavIntro()
    {
        return AemStringFetcher.getString("POLICY_WIZARD_WELCOME_SYS_SAV_TEXT", getLocale());
    }

    public String getPageName()
    {
        return PAGE_NAME;
    }

    public String getWizardTOCTitle()
    {
        return AemStringFetcher.getString("POLICY_WIZARD_WELCOME_PANEL_TOC_TITLE", getLocale());
    }

    public String getWizardTitle()
    {
        return AemStringFetcher.getString("POLICY_WIZARD_WELCOME_PANEL_TOC_TITLE", getLocale());
    }

    public String getWizardDescription()
    {
        return AemStringFetcher.getString("POLICY_WIZARD_WELCOME_PANEL_DESCRIPTION", getLocale());
    }

    /**
     * Returns the session instance of this bean, resolved through the JSF value binding. Only
     * call this from within a JSF context.
     */
    public static EnergyPolicyEditorWelcomePageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (EnergyPolicyEditorWelcomePageBean)
            fc.getApplication().createValueBinding("#{energyPolicyEditorWelcomeBean}").getValue(fc);
    }
}
