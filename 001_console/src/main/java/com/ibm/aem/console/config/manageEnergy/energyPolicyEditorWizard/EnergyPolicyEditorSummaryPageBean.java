/*
 * Read-only summary of the policy that the other wizard pages have built. Each getter reads the
 * current session instance of the name, type or settings page bean at render time, so the summary
 * always shows what those pages hold now. The apply-to-targets checkbox is the only value this
 * bean keeps itself. Labels are looked up through AemStringFetcher in the page locale. Every
 * getter depends on a JSF context being present.
 */
package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.util.PowerSaverMode.PowerSaverValue;
import com.ibm.aem.console.util.ConsoleUtils;

import javax.faces.context.FacesContext;

/**
 * The summary page: the policy as the other pages set it, and whether to apply it to the chosen
 * targets on finish.
 */
public class EnergyPolicyEditorSummaryPageBean extends AbstractEnergyPolicyEditorWizardPage
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

	/** Page name constant. */
    public final static String PAGE_NAME = "EnergyPolicyEditorSummaryPage"; //$NON-NLS-1$

    /**
     * Starts checked, so the policy is applied to its targets unless the user unchecks the box.
     */
    private boolean _applyToTargetChecked = true;

    private static EnergyPolicyEditorSettingsPageBean settings()
    {
        return EnergyPolicyEditorSettingsPageBean.getInstance();
    }

    private static String getString(String key)
    {
        // Resolves the key in the locale of the current page, the same lookup every label on this
        // page uses.
        return AemStringFetcher.getString(key, getLocale());
    }

    public String getName()
    {
        return EnergyPolicyEditorNamePageBean.getInstance().getName();
    }

    public String getDescription()
    {
        return EnergyPolicyEditorNamePageBean.getInstance().getDescription();
    }

    public String getType()
    {
        // The resource key is built from the type id, so "sysCap" looks up "POLICY_TYPE_sysCap",
        // the same key the type page menu uses.
        return getString("POLICY_TYPE_" + EnergyPolicyEditorTypePageBean.getInstance().getSelectedPolicyType());
    }

    public boolean isShowTargets()
    {
        // The targets row is shown only when the settings page has at least one target.
        return !settings().getTargets().isEmpty();
    }

    public String getTargets()
    {
        return ConsoleUtils.getManageableElementNames(settings().getTargetMoids());
    }

    public boolean isShowAllowPowerCap()
    {
        return settings().isSysCap();
    }

    public String getAllowPowerCap()
    {
        return getString(isCappingAllowed() ? "TRUE" : "FALSE");
    }

    private boolean isCappingAllowed()
    {
        // Any value other than DISALLOW_CAPPING counts as allowed, including one the settings page
        // never set.
        return !EnergyPolicyEditorSettingsPageBean.DISALLOW_CAPPING.equals(settings().getAllowDisallowPwrCap());
    }

    public boolean isShowPowerCap()
    {
        // && binds tighter than ||, so a group cap always shows its cap. A system cap shows it
        // only while capping is allowed; for example, sysCap with DISALLOW_CAPPING gives false.
        return settings().isGroupCap() || settings().isSysCap() && isCappingAllowed();
    }

    public String getPowerCapType()
    {
        return EnergyPolicyEditorSettingsPageBean.getCapTypeLabel(settings().getPowerCapType());
    }

    public String getPowerCapPowerType()
    {
        return EnergyPolicyEditorSettingsPageBean.getPowerTypeLabel(settings().getPowerCapPowerType());
    }

    public Integer getPowerCapValue()
    {
        return settings().getPowerCapValue();
    }

    public String getDisplayUnit()
    {
        // A percentage cap always shows PERCENT, whatever the global unit is. Any other cap type
        // shows BTU_HOUR when the settings use BTU, and WATTS otherwise.
        return getString(EnergyPolicyEditorSettingsPageBean.CAP_TYPE_PERCENTAGE.equals(settings().getPowerCapType())
            ? "PERCENT" : EnergyPolicyEditorSettingsPageBean.isBtu() ? "BTU_HOUR" : "WATTS");
    }

    public boolean isShowSavingMode()
    {
        return settings().isSysSav();
    }

    public String getPowerSavingMode()
    {
        String mode = settings().getPowerSavingMode();
        String text = EnergyPolicyEditorSettingsPageBean.getSavingModeLabel(mode);
        // Only the dynamic mode adds its option, giving text such as "<mode label>, <performance
        // option text>". Every other mode shows its label alone.
        if (PowerSaverValue.DYNAMIC.name().equals(mode))
        {
            text += ", " + getString(settings().isFavorPerformance() ? "POWER_SAVING_DYNAMIC_OPTION_PERFORMANCE"
                : "POWER_SAVING_DYNAMIC_OPTION_POWER");
        }
        return text;
    }

    public boolean isApplyToTargetChecked()
    {
        return _applyToTargetChecked;
    }

    public void setApplyToTargetChecked(boolean applyToTargetChecked)
    {
        _applyToTargetChecked = applyToTargetChecked;
    }

    public String getPageName()
    {
        return PAGE_NAME;
    }

    public String getWizardTOCTitle()
    {
        return getString("POLICY_WIZARD_SUMMARY_PANEL_TOC_TITLE");
    }

    public String getWizardTitle()
    {
        return getString("POLICY_WIZARD_SUMMARY_PANEL_TOC_TITLE");
    }

    public String getWizardDescription()
    {
        return getString("POLICY_WIZARD_SUMMARY_PANEL_DESCRIPTION");
    }

    /**
     * Returns the session instance of this bean, resolved through the JSF value binding. Only
     * call this from within a JSF context.
     */
    public static EnergyPolicyEditorSummaryPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Looks up the managed bean by name in the current FacesContext. The cast throws if that
        // name is bound to another type.
        return (EnergyPolicyEditorSummaryPageBean)
            fc.getApplication().createValueBinding("#{energyPolicyEditorSummaryBean}").getValue(fc);
    }
}
