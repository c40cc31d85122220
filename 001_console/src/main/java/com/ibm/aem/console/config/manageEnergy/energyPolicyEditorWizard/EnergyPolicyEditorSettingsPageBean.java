/*
 * Holds the session state of the energy policy wizard's settings page: the allow/disallow capping
 * choice, cap type and value, power type, saving mode, favor-performance flag and targets, bound
 * to the page through getters, setters and option lists with localized labels. The policy type
 * comes from the type page's session bean on every call, and the power unit from the global
 * settings. loadPolicy copies an existing policy into the fields when the wizard starts;
 * buildPolicy turns the fields into a new capping or power mode policy at finish. Watts and BTU/h
 * are converted each way between them.
 */
package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.policy.PowerCappingPolicy;
import com.ibm.aem.common.policy.PowerPolicy;
import com.ibm.aem.common.policy.SystemPowerModePolicy;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.aem.common.util.PowerSaverMode.PowerSaverValue;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * The settings page: the cap of a capping policy (in the power unit of the settings, or a
 * percentage; a system capping policy may also turn capping off), the mode of a power saving
 * policy, and the targets to apply the policy to.
 */
public class EnergyPolicyEditorSettingsPageBean extends AbstractEnergyPolicyEditorWizardPage
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

	/** Page name constant. */
    public final static String PAGE_NAME = "EnergyPolicyEditorSettingsPage"; //$NON-NLS-1$

    /** Values of the cap type selectors and of the allow/disallow field. */
    public final static String CAP_TYPE_WATTS = "wattsDC";
    /**
     * These strings are stored in _powerCapType and _allowDisallowPwrCap and compared with equals,
     * so a select item value must match them exactly.
     */
    public final static String CAP_TYPE_PERCENTAGE = "percentage";
    public final static String ALLOW_CAPPING = "allowCapping";
    public final static String DISALLOW_CAPPING = "disallowCapping";

    /**
     * Defaults for a new policy, kept until loadPolicy or the page changes them: capping allowed,
     * a watts cap with no value, input power, dynamic mode, performance not favored, no targets.
     */
    private String _allowDisallowPwrCap = ALLOW_CAPPING;
    private String _powerCapType = CAP_TYPE_WATTS;
    /**
     * Null means no cap was entered; buildPolicy then uses 0.
     */
    private Integer _powerCapValue = null;
    private String _powerCapPowerType = PowerCappingPolicy.PowerCapPowerType.INPUT.name();
    private String _powerSavingMode = PowerSaverValue.DYNAMIC.name();
    private boolean _favorPerformance = false;
    private List<INavNode> _targets = new ArrayList<INavNode>();

    public String getAllowDisallowPwrCap()
    {
        return _allowDisallowPwrCap;
    }

    public void setAllowDisallowPwrCap(String allowDisallowPwrCap)
    {
        _allowDisallowPwrCap = allowDisallowPwrCap;
    }

    public String getPowerCapType()
    {
        return _powerCapType;
    }

    public void setPowerCapType(String powerCapType)
    {
        _powerCapType = powerCapType;
    }

    /**
     * The cap: in the power unit of the settings for CAP_TYPE_WATTS, else a percentage.
     */
    public Integer getPowerCapValue()
    {
        return _powerCapValue;
    }

    public void setPowerCapValue(Integer powerCapValue)
    {
        _powerCapValue = powerCapValue;
    }

    public String getPowerCapPowerType()
    {
        return _powerCapPowerType;
    }

    public void setPowerCapPowerType(String powerCapPowerType)
    {
        _powerCapPowerType = powerCapPowerType;
    }

    public String getPowerSavingMode()
    {
        return _powerSavingMode;
    }

    public void setPowerSavingMode(String powerSavingMode)
    {
        _powerSavingMode = powerSavingMode;
    }

    public boolean isFavorPerformance()
    {
        return _favorPerformance;
    }

    public void setFavorPerformance(boolean favorPerformance)
    {
        _favorPerformance = favorPerformance;
    }

    /**
     * The chosen targets.
     */
    public List<INavNode> getTargets()
    {
        return _targets;
    }

    public void setTargets(List<INavNode> targets)
    {
        _targets = targets;
    }

    public List<Long> getTargetMoids()
    {
        // A new list on each call, in the order of _targets, one moid per node taken from its
        // unique id.
        List<Long> moids = new ArrayList<Long>();
        for (INavNode node : _targets)
        {
            moids.add(Long.valueOf(node.getNodeId().getUniqueId()));
        }
        return moids;
    }

    public void setTargetMoids(List<Long> moids)
    {
        // Replaces the list rather than clearing it, so earlier targets are dropped; an empty moid
        // list leaves no targets.
        _targets = new ArrayList<INavNode>();
        for (IManageableElement element : UsmiService.ManageableElement.getByID(moids))
        {
            _targets.add(new UsmiMeNode(element));
        }
    }

    /**
     * The task whose targets can be chosen: the power policies task (power managed groups) for a
     * group capping policy, else the create task (the systems that capping and saving can set).
     */
    public INavTask getTargetTask()
    {
        // A group cap offers the power policies task's targets; any other type offers the create
        // task's targets, whose spec selects blade centers, blade servers, rack servers and
        // processor pools. Null when no task has that id.
        ITask task = UsmiService.Task.getByTaskID(isGroupCap() ? AemConsoleConstants.TASK_POWER_POLICIES
            : AemConsoleConstants.TASK_CREATE_POWER_POLICY);
        return task == null ? null : new UsmiTask(task);
    }

    public boolean isGroupCap()
    {
        // Read anew on each call, so these follow the type page as soon as its selection changes.
        return EnergyPolicyEditorTypePageBean.GROUP_CAP.equals(getPolicyType());
    }

    public boolean isSysCap()
    {
        return EnergyPolicyEditorTypePageBean.SYSTEM_CAP.equals(getPolicyType());
    }

    public boolean isSysSav()
    {
        return EnergyPolicyEditorTypePageBean.SYSTEM_SAVING.equals(getPolicyType());
    }

    private static String getPolicyType()
    {
        return EnergyPolicyEditorTypePageBean.getInstance().getSelectedPolicyType();
    }

    static boolean isBtu()
    {
        // Only BTUHOUR counts as BTU/h; every other unit of the settings is treated as watts.
        return GlobalSettingsAccess.getInstance().getPowerUnits() == GlobalSettingsAccess.PowerUnitType.BTUHOUR;
    }

    private static String getString(String key)
    {
        return AemStringFetcher.getString(key, getLocale());
    }

    /**
     * The label of a cap type: watts or BTU/h (the power unit of the settings), or percentage.
     */
    static String getCapTypeLabel(String capType)
    {
        // For example, CAP_TYPE_PERCENTAGE gives the percentage key whatever the unit, while
        // CAP_TYPE_WATTS gives the BTU/h key when the settings use BTUHOUR.
        return getString(CAP_TYPE_PERCENTAGE.equals(capType) ? "POWER_CAP_TYPE_PERCENTAGE"
            : isBtu() ? "POWER_CAP_TYPE_BTU_PER_HOUR" : "POWER_CAP_TYPE_WATTS_DC");
    }

    static String getPowerTypeLabel(String powerType)
    {
        // Only the INPUT name gets the input label; every other power type, and null, gets
        // POWER_CAP.
        return getString(PowerCappingPolicy.PowerCapPowerType.INPUT.name().equals(powerType) ? "INPUT_POWER_CAP"
            : "POWER_CAP");
    }

    static String getSavingModeLabel(String mode)
    {
        // Any mode other than the two static ones, null included, is labeled dynamic.
        return getString(PowerSaverValue.STATIC_HIGH_PERFORMANCE.name().equals(mode) ? "POWER_SAVING_MODE_STATIC_HIGH"
            : PowerSaverValue.STATIC_POWER_SAVER.name().equals(mode) ? "POWER_SAVING_MODE_STATIC_LOW"
            : "POWER_SAVING_MODE_DYNAMIC");
    }

    public List<SelectItem> getAllowDisallowItems()
    {
        List<SelectItem> items = new ArrayList<SelectItem>();
        items.add(new SelectItem(ALLOW_CAPPING, getString("TRUE")));
        items.add(new SelectItem(DISALLOW_CAPPING, getString("FALSE")));
        return items;
    }

    public List<SelectItem> getPowerCapTypeItems()
    {
        List<SelectItem> items = new ArrayList<SelectItem>();
        items.add(new SelectItem(CAP_TYPE_WATTS, getCapTypeLabel(CAP_TYPE_WATTS)));
        items.add(new SelectItem(CAP_TYPE_PERCENTAGE, getCapTypeLabel(CAP_TYPE_PERCENTAGE)));
        return items;
    }

    public List<SelectItem> getPowerCapPowerTypeItems()
    {
        List<SelectItem> items = new ArrayList<SelectItem>();
        for (PowerCappingPolicy.PowerCapPowerType type : PowerCappingPolicy.PowerCapPowerType.values())
        {
            items.add(new SelectItem(type.name(), getPowerTypeLabel(type.name())));
        }
        return items;
    }

    public List<SelectItem> getPowerSavingModeItems()
    {
        List<SelectItem> items = new ArrayList<SelectItem>();
        // Dynamic comes first, matching the default of _powerSavingMode.
        for (PowerSaverValue mode : new PowerSaverValue[] { PowerSaverValue.DYNAMIC,
            PowerSaverValue.STATIC_POWER_SAVER, PowerSaverValue.STATIC_HIGH_PERFORMANCE })
        {
            items.add(new SelectItem(mode.name(), getSavingModeLabel(mode.name())));
        }
        return items;
    }

    /**
     * Takes the settings of a policy (a cap in watts is shown in the power unit of the settings).
     */
    public void loadPolicy(PowerPolicy policy)
    {
        if (policy instanceof PowerCappingPolicy)
        {
            PowerCappingPolicy cap = (PowerCappingPolicy) policy;
            // An OFF cap shows as disallowed, and its cap type then falls back to watts.
            _allowDisallowPwrCap = cap.getPowerCapType() == PowerCappingPolicy.PowerCapType.OFF ? DISALLOW_CAPPING
                : ALLOW_CAPPING;
            _powerCapType = cap.getPowerCapType() == PowerCappingPolicy.PowerCapType.PERCENT ? CAP_TYPE_PERCENTAGE
                : CAP_TYPE_WATTS;
            // A percent cap is shown unchanged. An absolute cap stays in watts unless the settings
            // use BTU/h, where the converted value is cut to an int, so 1023.6 becomes 1023. The
            // value can therefore drift slightly between loading and rebuilding, because
            // buildPolicy rounds on the way back.
            _powerCapValue = cap.getPowerCapType() == PowerCappingPolicy.PowerCapType.PERCENT ? cap.getPercentPowerCap()
                : isBtu() ? (int) DataConverter.convertWattsToBTUHours(cap.getAbsolutePowerCap())
                : cap.getAbsolutePowerCap();
            _powerCapPowerType = cap.getPowerCapPowerType().name();
        }
        else if (policy instanceof SystemPowerModePolicy)
        {
            // Only these two fields change for a power mode policy; any other policy type leaves
            // every field as it was.
            _powerSavingMode = ((SystemPowerModePolicy) policy).getPowerSaverMode().getPowerSaverValue().name();
            _favorPerformance = ((SystemPowerModePolicy) policy).getPowerSaverMode().isFavorPerformance();
        }
    }

    /**
     * A policy of the type with these settings (a cap in BTU/h is given in watts).
     */
    public PowerPolicy buildPolicy(String policyType)
    {
        if (EnergyPolicyEditorTypePageBean.SYSTEM_SAVING.equals(policyType))
        {
            SystemPowerModePolicy policy = new SystemPowerModePolicy();
            policy.getPowerSaverMode().setPowerSaverValue(PowerSaverValue.valueOf(_powerSavingMode));
            // Favoring performance is kept only in dynamic mode; a true flag with
            // STATIC_POWER_SAVER is stored as false.
            policy.getPowerSaverMode().setFavorPerformance(
                _favorPerformance && PowerSaverValue.DYNAMIC.name().equals(_powerSavingMode));
            return policy;
        }
        PowerCappingPolicy policy = new PowerCappingPolicy();
        // No entered value gives a cap of 0.
        int value = _powerCapValue == null ? 0 : _powerCapValue;
        // valueOf throws IllegalArgumentException if the stored name matches no power type.
        policy.setPowerCapPowerType(PowerCappingPolicy.PowerCapPowerType.valueOf(_powerCapPowerType));
        // Checked before the cap type, so a system cap marked disallowed becomes OFF even when a
        // value was entered; a group cap ignores the allow/disallow choice and always gets a
        // percent or absolute cap.
        if (EnergyPolicyEditorTypePageBean.SYSTEM_CAP.equals(policyType) && DISALLOW_CAPPING.equals(_allowDisallowPwrCap))
        {
            policy.setPowerCapType(PowerCappingPolicy.PowerCapType.OFF);
        }
        else if (CAP_TYPE_PERCENTAGE.equals(_powerCapType))
        {
            policy.setPowerCapType(PowerCappingPolicy.PowerCapType.PERCENT);
            policy.setPercentPowerCap(value);
        }
        else
        {
            policy.setPowerCapType(PowerCappingPolicy.PowerCapType.ABSOLUTE);
            // A BTU/h entry is converted back to watts and rounded to the nearest whole value, so
            // the policy always holds watts.
            policy.setAbsolutePowerCap(isBtu() ? Math.round(DataConverter.convertBTUHoursToWatts(value)) : value);
        }
        return policy;
    }

    public String getPageName()
    {
        return PAGE_NAME;
    }

    public String getWizardTOCTitle()
    {
        // The table-of-contents title and the wizard title share one key.
        return getString("POLICY_WIZARD_SETTINGS_PANEL_TOC_TITLE");
    }

    public String getWizardTitle()
    {
        return getString("POLICY_WIZARD_SETTINGS_PANEL_TOC_TITLE");
    }

    public String getWizardDescription()
    {
        return getString("POLICY_WIZARD_SETTINGS_PANEL_DESCRIPTION");
    }

    /**
     * Returns the session instance of this bean, resolved through the JSF value binding. Only
     * call this from within a JSF context.
     */
    public static EnergyPolicyEditorSettingsPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // The binding resolves the managed bean by its name in the faces configuration, so the
        // returned instance is the one the settings page is bound to.
        return (EnergyPolicyEditorSettingsPageBean)
            fc.getApplication().createValueBinding("#{energyPolicyEditorSettingsBean}").getValue(fc);
    }
}
