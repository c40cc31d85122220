/*
 * Shared string identifiers and numbers for the console: navigation element ids, task ids,
 * property keys for passing data between tasks, the policy wizard action enum, task weights, a
 * property id, metric group names and URL parameter names. The DEBUG flag is read once from the
 * aem.console.debug system property when the class loads and is true only for the exact value
 * "true". The values are exact strings compared elsewhere with equals, so a sender and a receiver
 * stay in step only while both use the same constant.
 */
package com.ibm.aem.console.util;

import com.ibm.sysmgmt.utils.Copyright;

@Copyright( value =
{
	"\n\nLicensed Materials - Property of Sample Vendor Ltd.\n\n" +
	"(C) Copyright Sample Vendor Ltd. 2008, 2010 All Rights Reserved.\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"Sample Vendor Ltd.\n\n\n"
})
public class AemConsoleConstants
{
    /**
     * Set to true for tracing.  This is set by using the system property aem.console.debug
     */
    public static final boolean DEBUG = "true".equals( System.getProperty( "aem.console.debug" ) );

	/**
	 *
	 * Resource bundle
	 */
	public static final String BUNDLE_NAME = "com.ibm.aem.console.base";

	/**
	 * navigation constants
	 */
	public static final String NAVELEMENT_AEM_SUMMARY = "com.ibm.aem.console.aemSummary.Nav";
	// Most navigation ids are the task id of the same stem with ".Nav" appended, for example
	// com.ibm.aem.console.aemSettings becomes com.ibm.aem.console.aemSettings.Nav, so renaming one
	// side of a pair means renaming the other.
	public static final String NAVELEMENT_AEM_SETTINGS = "com.ibm.aem.console.aemSettings.Nav";
	public static final String NAVELEMENT_TREND_DATA = "com.ibm.aem.console.trendData.Nav";
	public static final String NAVELEMENT_COST_CALCULATOR = "com.ibm.aem.console.costCalculator.Nav";
	public static final String NAVELEMENT_SAVINGS_CALCULATOR = "com.ibm.aem.console.savingsCalculator.Nav";
	public static final String NAVELEMENT_CONFIGURE_COOLING_DEVICE = "com.ibm.aem.console.configureCoolingDevice.Nav";
	public static final String NAVELEMENT_CONFIGURE_DEVICE = "com.ibm.aem.console.configureDevice.Nav";
	public static final String NAVELEMENT_EDIT_SENSOR = "com.ibm.aem.console.editSensor.Nav";
	public static final String NAVELEMENT_EDIT_SENSOR_DIRECT = "com.ibm.aem.console.editSensorDirect.Nav";
	public static final String NAVELEMENT_POWER_POLICIES = "com.ibm.aem.console.powerPolicies.Nav";
	public static final String NAVELEMENT_POWER_CAPPING = "com.ibm.aem.console.powerCapping.Nav";
	public static final String NAVELEMENT_POWER_SAVING = "com.ibm.aem.console.powerSaving.Nav";
	// Unlike the other navigation ids, this one has no task constant with the same stem in this
	// class.
	public static final String NAVELEMENT_ENERGY_POLICY_EDITOR = "com.ibm.aem.console.energyPolicyEditorWizard.Nav";
	public static final String NAVELEMENT_AEM_PROPS = "com.ibm.aem.console.aemProps.Nav";
	public static final String NAVELEMENT_AEM_PROPS_LAUNCH = "com.ibm.aem.console.aemPropsLaunch.Nav";
	public static final String NAVELEMENT_POWER_OUTLET_ON = "com.ibm.aem.console.powerOutletOn.Nav";
	public static final String NAVELEMENT_POWER_OUTLET_OFF = "com.ibm.aem.console.powerOutletOff.Nav";
	public static final String NAVELEMENT_REBOOT_OUTLET = "com.ibm.aem.console.rebootOutlet.Nav";
	
	/**
	 * task constants
	 */
	public static final String TASK_AEM_SUMMARY = "com.ibm.aem.console.aemSummary";
	public static final String TASK_AEM_SETTINGS = "com.ibm.aem.console.aemSettings";
	public static final String TASK_TREND_DATA = "com.ibm.aem.console.trendData";
	public static final String TASK_COST_CALCULATOR = "com.ibm.aem.console.costCalculator";
	public static final String TASK_SAVINGS_CALCULATOR = "com.ibm.aem.console.savingsCalculator";
	public static final String TASK_CONFIGURE_COOLING_DEVICE = "com.ibm.aem.console.configureCoolingDevice";
	public static final String TASK_COOLED_DEVICE_CHOOSER = "com.ibm.aem.console.cooledDeviceChooser";
	public static final String TASK_CONFIGURE_DEVICE = "com.ibm.aem.console.configureDevice";
	public static final String TASK_EDIT_SENSOR = "com.ibm.aem.console.editSensor";
	public static final String TASK_EDIT_SENSOR_DIRECT = "com.ibm.aem.console.editSensorDirect";
	public static final String TASK_CONFIG_DEVICE_CHOOSER = "com.ibm.aem.console.configDeviceChooser";
	public static final String TASK_POWER_POLICIES = "com.ibm.aem.console.powerPolicies";
    public static final String TASK_POWER_CAPPING = "com.ibm.aem.console.powerCapping";
    public static final String TASK_POWER_SAVING = "com.ibm.aem.console.powerSaving";
    public static final String TASK_AEM_PROPERTIES = "com.ibm.aem.console.aemProperties";
    public static final String TASK_URL_LICENSE = "com.ibm.aem.console.licenseURL";
    public static final String TASK_URL_OS_LIST = "com.ibm.aem.comsole.osURL";
    public static final String TASK_CREATE_POWER_POLICY	= "com.ibm.aem.console.createPowerPolicy";
    public static final String TASK_EDIT_POWER_POLICY = "com.ibm.aem.console.editPowerPolicy";
    public static final String TASK_POWER_POLICIES_DELETE = "com.ibm.aem.console.powerpoliciesdelete"; 
    public static final String TASK_POWER_POLICIES_REMOVE = "com.ibm.aem.console.powerpoliciesremove"; 
    public static final String TASK_POWER_POLICIES_CHOOSER = "com.ibm.aem.console.powerPoliciesChooser";
    public static final String TASK_CREATE_LIKE_POWER_POLICY = "com.ibm.aem.console.createLikePowerPolicy";
    // ActionMessageTask returns this id from getTaskID and ActionMessageActionListener looks the
    // task up by it, so both sides depend on this one value.
    public static final String TASK_ACTION_MESSAGE = "com.ibm.aem.console.util.actionMessage";
	// These three ids use the com.ibm.aem.server.policy prefix instead of the console prefix used
	// by the task ids above.
	public static final String TASK_REMOVE_GROUP_CAPPING = "com.ibm.aem.server.policy.RemoveGroupCappingPolicyTask";
	public static final String TASK_REMOVE_SYSTEM_CAPPING = "com.ibm.aem.server.policy.RemoveSystemCappingPolicyTask";
	public static final String TASK_REMOVE_SYSTEM_MODE = "com.ibm.aem.server.policy.RemoveSystemModePolicyTask";
	public static final String TASK_AEM_PROPS = "com.ibm.aem.console.aemProps";
	public static final String TASK_AEM_PROPS_LAUNCH = "com.ibm.aem.console.aemPropsLaunch";
	public static final String TASK_POWER_OUTLET_ON = "com.ibm.aem.console.powerOutletOn";
	public static final String TASK_POWER_OUTLET_OFF = "com.ibm.aem.console.powerOutletOff";
	public static final String TASK_REBOOT_OUTLET = "com.ibm.aem.console.rebootOutlet";
    // The worker and metering ids have no navigation counterpart, unlike the outlet and reboot
    // tasks that do.
    public static final String TASK_WORKER_POWER_OUTLET_OFF = "com.ibm.aem.console.powerOutletOffWorker";
    public static final String TASK_WORKER_REBOOT_OUTLET = "com.ibm.aem.console.rebootOutletWorker";
    public static final String TASK_WORKER_METERING_ACTIVE_OFF = "com.ibm.aem.console.meteringActiveOff";
    public static final String TASK_WORKER_METERING_ACTIVE_ON = "com.ibm.aem.console.meteringActiveOn";
    
	/**
	 * policy wizard keys
	 */
	public static final String KEY_POLICY_ID = "com.ibm.aem.console.policy.id";
	// Each key names a property passed between tasks; the receiver finds the value only if it uses
	// the same constant as the sender.
	public static final String KEY_POLICY_TARGET_ID = "com.ibm.aem.console.policy.target.id";
	public static final String KEY_POLICY_NAME = "com.ibm.aem.console.policy.name";
	// ActionMessageActionListener stores the message text under this key and
	// ActionMessageTask.getDialog matches property names against it; when it is missing, the
	// dialog shows a single space.
	public static final String KEY_MESSAGE_DETAILS = "com.ibm.aem.console.util.msg.details";
	public static final String KEY_POLICY_TYPE = "com.ibm.aem.console.policy.type";
	public static final String KEY_REMOVE_TASK_ID = "com.ibm.aem.console.policy.removeTaskID";
	public static final String KEY_POLICY_INVOKE_TYPE = "com.ibm.aem.console.policy.invokeType";
	public static final String KEY_POLICY_CAP_TYPE = "com.ibm.aem.console.policy.capType";
    public static final String KEY_POLICY_CAP_VALUE = "com.ibm.aem.console.policy.capValue";
    public static final String KEY_POLICY_TARGET_NAME = "com.ibm.aem.console.policy.TargetName";
    public static final String KEY_POLICY_SAVER_MODE = "com.ibm.aem.console.policy.powerSaverMode";
    public static final String KEY_POLICY_SAVER_MODE_PERFORMANCE = "com.ibm.aem.console.policy.powerSaverModePerformance";
	
	/**
	 * policy wizard actions
	 */
	public enum PolicyWizardAction
	{
		CREATE,
		CREATE_LIKE,
		EDIT,
		SYSTEM_POWER_CAPPING,
		SYSTEM_POWER_SAVING
	}
	
	/** 
	 * general task weight constants
	 */
	public static final int TASKWEIGHT_UNSPECIFIED = -1;
	// At -1, the unspecified weight lies below every weight defined here, which range from 0 to
	// 120, so it cannot be mistaken for one of them.
	public static final int TASKWEIGHT_HIGHEST = 0;
	
	/**
	 * task weight constants
	 */
	public static final int TASKWEIGHT_AEM_SUMMARY = 0;
	// Weights need not be unique: trend data and power capping both use 100, and cost calculator
	// and power saving both use 110, while the summary weight equals TASKWEIGHT_HIGHEST at 0.
	public static final int TASKWEIGHT_TREND_DATA = 100;
	public static final int TASKWEIGHT_WATT_COST_CALCULATOR = 110;
	public static final int TASKWEIGHT_CONFIGURE_DEVICE = 120;
	public static final int TASKWEIGHT_POWER_CAPPING = 100;
	public static final int TASKWEIGHT_POWER_SAVING = 110;

	/**
	 * property IDs
	 */
	public static final String PROPID_SELECTED_TARGET = "propSelectedTarget";

	/**
	 * metric groups
	 */
	public static final String AEM_METRIC_GROUP = "com.ibm.aem.AemMetrics";
	public static final String AEM_COMMON_METRICS_GROUP = "com.ibm.aem.AemCommonMetrics";

	/**
	 * URL parameters
	 */
	public static final String URL_PARM_LAUNCH_MODE = "launchMode";
	// Parameter names are matched as exact, case-sensitive strings, so launchMode differs from
	// launchmode.
	public static final String URL_PARM_TVT_DUMP_LOCALE = "tvtLocale";
	public static final String URL_PARM_TVT_DUMP_RELEASE = "tvtRelease";

}
