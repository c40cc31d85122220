package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.aem.common.AemStringFetcher;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * The type page: group capping, system capping or system power saving. The type of a policy
 * being edited cannot change.
 */
public class EnergyPolicyEditorTypePageBean extends AbstractEnergyPolicyEditorWizardPage
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

	/** Page name constant. */
    public final static String PAGE_NAME = "EnergyPolicyEditorTypePage"; //$NON-NLS-1$

    /** The policy types, as the power policy service names them. */
    public final static String GROUP_CAP = "groupCap";
    public final static String SYSTEM_CAP = "sysCap";
    public final static String SYSTEM_SAVING = "sysSav";

    private String _selectedPolicyType = null;
    private boolean _typeDisabled = false;

    public String getSelectedPolicyType()
    {
        return _selectedPolicyType;
    }

    public void setSelectedPolicyType(String selectedPolicyType)
    {
        _selectedPolicyType = selectedPolicyType;
    }

    public boolean isTypeDisabled()
    {
        return _typeDisabled;
    }

    public void setTypeDisabled(boolean typeDisabled)
    {
        _typeDisabled = typeDisabled;
    }

    public List<SelectItem> getPolicyTypeMenuItems()
    {
        List<SelectItem> items = new ArrayList<SelectItem>();
        for (String type : new String[] { GROUP_CAP, SYSTEM_CAP, SYSTEM_SAVING })
        {
            items.add(new SelectItem(type, AemStringFetcher.getString("POLICY_TYPE_" + type, getLocale())));
        }
        return items;
    }

    public String getPageName()
    {
        return PAGE_NAME;
    }

    public String getWizardTOCTitle()
    {
        return AemStringFetcher.getString("POLICY_WIZARD_TYPE_PANEL_TOC_TITLE", getLocale());
    }

    public String getWizardTitle()
    {
        return AemStringFetcher.getString("POLICY_WIZARD_TYPE_PANEL_TOC_TITLE", getLocale());
    }

    public String getWizardDescription()
    {
        return AemStringFetcher.getString("POLICY_WIZARD_TYPE_PANEL_DESCRIPTION", getLocale());
    }

    /**
     * Returns the session instance of this bean, resolved through the JSF value binding. Only
     * call this from within a JSF context.
     */
    public static EnergyPolicyEditorTypePageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (EnergyPolicyEditorTypePageBean)
            fc.getApplication().createValueBinding("#{energyPolicyEditorTypeBean}").getValue(fc);
    }
}
