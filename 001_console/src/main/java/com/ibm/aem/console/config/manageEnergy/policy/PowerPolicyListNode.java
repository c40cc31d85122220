/*
 * Builds a navigator tree node for one power policy. At construction it fetches the policy from
 * the power policy service and turns its settings into localized display properties, kept in a map
 * keyed by property id. getProperties then picks which stored properties to show, in a fixed
 * order, based on the policy's subclass, its cap type and the global power unit setting;
 * getProperty is a plain map lookup. getNodeStyle builds its style once and caches it, and
 * getPropertiesTasks passes the policy id to a single properties task.
 */
package com.ibm.aem.console.config.manageEnergy.policy;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.policy.PowerCappingPolicy;
import com.ibm.aem.common.policy.PowerPolicy;
import com.ibm.aem.common.policy.SystemPowerModePolicy;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.aem.common.util.PowerSaverMode;
import com.ibm.aem.console.config.manageEnergy.energyPolicyProperties.EnergyPolicyPropertiesTask;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeStyle;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavImage;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavNodeStyle;
import com.ibm.usmi.console.navigator.model.NavProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

/**
 * The Power Policy List Node class is used for showing
 * individual Power Policy nodes below the Power Policy
 * Node in the menu tree.
 **/
@Copyright("\n\n"
		+ "Licensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2008, 2010 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")

public class PowerPolicyListNode extends NavNodeAdapter {

	//Constants for property ids.
	public static final String PROPID_NAME = "NAME";
	public static final String PROPID_TYPE = "TYPE";
	public static final String PROPID_TARGETS = "TARGETS";
	public static final String PROPID_DESCRIPTION = "DESCRIPTION";
	public static final String PROPID_POWER_CAP_TYPE = "POWER_CAPPING_CAP_TYPE";
	public static final String PROPID_POWER_CAP_POWER_TYPE = "POWER_CAPPING_POWER_TYPE";
	public static final String PROPID_POWER_CAP_VALUE = "POWER_CAPPING_CAP_VALUE";
	public static final String PROPID_POWER_CAP_TYPE_BTU = "POWER_CAPPING_CAP_TYPE_BTU";
	public static final String PROPID_POWER_CAP_VALUE_BTU = "POWER_CAPPING_CAP_VALUE_BTU";
	public static final String PROPID_POWER_CAP_OFF = "ACTIVATE_POWER_CAPPING_SUMMARY_LABEL";
	public static final String POWER_SAVER_MODE = "POWER_SAVER_MODE";
	public static final String POWER_SAVING_DYNAMIC_OPTION = "POWER_SAVING_DYNAMIC_OPTION";
	public static final String POWER_POLICIES_LIST_NODE_TYPE = "POWER_POLICIES_LIST_NODE";

	/**
	 * _policyID is the key used to fetch the policy and is handed to the properties task, while
	 * _name serves both as the label and as part of the node id.
	 */
	private String _policyID;
	private String _name;
	private String _policyType;
	private Map<String, INavProperty> _properties;
	private INavNodeStyle _style;
	private String _bundle;
	private Locale _locale = null;
	private PowerPolicy _policy;
	private PowerCappingPolicy.PowerCapType _capType = null;

	/**
	 * Constructor for working with Power Policy List Nodes.
	 * <p>
	 * @param name the GUI display name for this node.
	 */
	public PowerPolicyListNode(String policyID, String name, String type,
	                              String targets, String description, Locale locale) {
		// The node id is built from the fixed list-node type and the display name, not from the
		// policy id.
		super(new NavNodeId(POWER_POLICIES_LIST_NODE_TYPE, name));

		this._policyID = policyID;
		this._name = name;
		this._policyType = type;
		this._locale = locale;

		// create properties
		_properties = new HashMap<String, INavProperty>();
		// The same class loader and bundle are passed to every property created here and later to
		// the node style.
		ClassLoader loader = this.getClass().getClassLoader();
		this._bundle = AemStringFetcher.getBundle();
		NavProperty nameProp =
			new NavProperty(PROPID_NAME, name, 31, loader, this._bundle);
		NavProperty typeProp =
			new NavProperty(PROPID_TYPE, type, 0, loader, this._bundle);
		NavProperty targetsProp =
			new NavProperty(PROPID_TARGETS, targets, 0, loader, this._bundle);
		NavProperty descriptionProp =
			new NavProperty(PROPID_DESCRIPTION, description,
					0, loader, this._bundle);

		_properties.put(PROPID_NAME, nameProp);
		_properties.put(PROPID_TYPE, typeProp);
		_properties.put(PROPID_TARGETS, targetsProp);
		_properties.put(PROPID_DESCRIPTION, descriptionProp);

		// The policy is fetched only once, so the stored properties reflect the policy as it was
		// when this node was built; later changes need a new node.
		IPowerPolicyService policyService = AemConsoleActivator.getServices()
				.getPowerPolicyService(true);
		_policy = policyService.getPolicy(_policyID);

		// Only capping and system power mode policies add entries beyond name, type, targets and
		// description; any other policy keeps just those four.
		if (_policy instanceof PowerCappingPolicy) {
			PowerCappingPolicy powerCapPolicy = (PowerCappingPolicy) _policy;
			_capType = powerCapPolicy.getPowerCapType();
			// For an absolute cap, both a watts version and a BTU per hour version of the type and
			// value are stored, so getProperties can choose by the global unit setting without
			// fetching the policy again.
			if (_capType == PowerCappingPolicy.PowerCapType.ABSOLUTE) {
				_properties.put(
						PROPID_POWER_CAP_TYPE,
						new NavProperty(
								PROPID_POWER_CAP_TYPE,
								AemStringFetcher.getString("POWER_CAP_TYPE_WATTS_DC", _locale),
								0, loader, _bundle));
				// INPUT selects the input power label; any other power type falls through to the
				// plain power cap label.
				String powerType = powerCapPolicy.getPowerCapPowerType() == PowerCappingPolicy.PowerCapPowerType.INPUT ?
						AemStringFetcher.getString("INPUT_POWER_CAP", _locale) :
						AemStringFetcher.getString("POWER_CAP", _locale);
				_properties.put(
						PROPID_POWER_CAP_POWER_TYPE,
						new NavProperty(
								PROPID_POWER_CAP_POWER_TYPE, powerType,
								0, loader, _bundle));
				_properties.put(
						PROPID_POWER_CAP_VALUE,
						new NavProperty(
								PROPID_POWER_CAP_VALUE,
								Integer.toString(powerCapPolicy
										.getAbsolutePowerCap()),
										0, loader, _bundle));
				_properties.put(PROPID_POWER_CAP_TYPE_BTU,
								new NavProperty(PROPID_POWER_CAP_TYPE_BTU,
								AemStringFetcher.getString("POWER_CAP_TYPE_BTU_PER_HOUR", _locale),
								0, loader, _bundle));
				
				// The absolute cap is widened to float for conversion, and intValue drops the
				// fraction of the converted value, so 1023.9 is shown as 1023.
				float powerCapWatts = powerCapPolicy.getAbsolutePowerCap();
				Float powerCapBtu = DataConverter.convertWattsToBTUHours(powerCapWatts);
				int powerCapValue = powerCapBtu.intValue();
				_properties.put(
						PROPID_POWER_CAP_VALUE_BTU,
						new NavProperty(
								PROPID_POWER_CAP_VALUE_BTU,
								Integer.toString(powerCapValue),
								0, loader, _bundle));

			} else if (PowerCappingPolicy.PowerCapType.PERCENT == powerCapPolicy
					.getPowerCapType()) {
				// A percentage cap stores no BTU entries, since a percentage has no unit to
				// convert.
				_properties.put(
						PROPID_POWER_CAP_TYPE,
						new NavProperty(
								PROPID_POWER_CAP_TYPE,
								AemStringFetcher.getString("POWER_CAP_TYPE_PERCENTAGE", _locale),
								0, loader, _bundle));
				String powerType = powerCapPolicy.getPowerCapPowerType() == PowerCappingPolicy.PowerCapPowerType.INPUT ?
						AemStringFetcher.getString("INPUT_POWER_CAP", _locale) :
						AemStringFetcher.getString("POWER_CAP", _locale);
				_properties.put(
						PROPID_POWER_CAP_POWER_TYPE,
						new NavProperty(
								PROPID_POWER_CAP_POWER_TYPE, powerType,
								0, loader, _bundle));
				_properties.put(
						PROPID_POWER_CAP_VALUE,
						new NavProperty(
								PROPID_POWER_CAP_VALUE,
								Integer.toString(powerCapPolicy
										.getPercentPowerCap()),
										0, loader, _bundle));
			} else {
				// Any cap type other than ABSOLUTE or PERCENT stores only a "NO" label, under the
				// id that getProperties uses for the OFF case.
				_properties.put(
						PROPID_POWER_CAP_OFF,
						new NavProperty(PROPID_POWER_CAP_OFF, AemStringFetcher.getString("NO", _locale),
								0, loader, _bundle));
			}
		} else if (this._policy instanceof SystemPowerModePolicy) {
			SystemPowerModePolicy saverPolicy = (SystemPowerModePolicy) this._policy;

			// Each saver value maps to its own label, and only DYNAMIC adds a second entry, worded
			// for performance or for power according to isFavorPerformance. A value that matches
			// none of the five branches stores no saver entry.
			if (PowerSaverMode.PowerSaverValue.DYNAMIC == saverPolicy
					.getPowerSaverMode().getPowerSaverValue()) {
				_properties.put(POWER_SAVER_MODE, new NavProperty(POWER_SAVER_MODE,
						AemStringFetcher.getString("POWER_SAVING_MODE_DYNAMIC", _locale),
						0, loader, _bundle));

				if (saverPolicy.getPowerSaverMode().isFavorPerformance()) {
					_properties.put(POWER_SAVING_DYNAMIC_OPTION, new NavProperty(POWER_SAVING_DYNAMIC_OPTION, AemStringFetcher.getString("POWER_SAVING_DYNAMIC_OPTION_PERFORMANCE", _locale),
							0, loader, _bundle));
				}else{
					_properties.put(POWER_SAVING_DYNAMIC_OPTION, new NavProperty(POWER_SAVING_DYNAMIC_OPTION, AemStringFetcher.getString("POWER_SAVING_DYNAMIC_OPTION_POWER", _locale),
							0, loader, _bundle));
				}
			} else if (PowerSaverMode.PowerSaverValue.STATIC_HIGH_PERFORMANCE == saverPolicy
					.getPowerSaverMode().getPowerSaverValue()) {
				_properties.put(POWER_SAVER_MODE, new NavProperty(POWER_SAVER_MODE,
						AemStringFetcher.getString("POWER_SAVING_MODE_STATIC_HIGH", _locale),
						0, loader, _bundle));

			} else if (PowerSaverMode.PowerSaverValue.STATIC_POWER_SAVER == saverPolicy
					.getPowerSaverMode().getPowerSaverValue()) {
				_properties.put(POWER_SAVER_MODE, new NavProperty(POWER_SAVER_MODE,
						AemStringFetcher.getString("POWER_SAVING_MODE_STATIC_LOW", _locale),
						0, loader, _bundle));

			} else if (PowerSaverMode.PowerSaverValue.INHERIT == saverPolicy
					.getPowerSaverMode().getPowerSaverValue()){		
				
				_properties.put(POWER_SAVER_MODE, new NavProperty(POWER_SAVER_MODE,
						AemStringFetcher.getString("POWER_SAVING_MODE_INHERIT", _locale),
						0, loader, _bundle));
				
			} else if (PowerSaverMode.PowerSaverValue.UNKNOWN == saverPolicy
					.getPowerSaverMode().getPowerSaverValue()){		
				
				_properties.put(POWER_SAVER_MODE, new NavProperty(POWER_SAVER_MODE,
						AemStringFetcher.getString("UNKNOWN", _locale),
						0, loader, _bundle));
				
			} 
		}
	}

	/**
	 * Gets the label that is displayed for this node.
	 * <p>
	 * This method overrides the method in the INavNode interface.
	 * <p>
	 * @return The node's label.
	 */
	public String getLabel() {
		return _name;
	}

	/** Gets the properties of the policy.
	 * <p>
	 * This method overrides the method in the INavNode interface.
	 * <p>
	 * @return The policy's properties.
	 * @throws NavException If there is an exception in retrieving properties.
	 */
	public List<INavProperty> getProperties() throws NavException {
		// The order is fixed: name, type and description first, then the type-specific entries;
		// the stored targets entry is not part of this list.
		List<INavProperty> props = new ArrayList<INavProperty>();
		props.add(getProperty(PROPID_NAME));
		props.add(getProperty(PROPID_TYPE));
		props.add(getProperty(PROPID_DESCRIPTION));

		if (_policy instanceof PowerCappingPolicy) {
			PowerCappingPolicy powerCapPolicy = (PowerCappingPolicy) _policy;
			// The OFF check reads the cap type from the policy again, while the ABSOLUTE check
			// uses the value cached in the constructor; both come from the same policy object.
			if (PowerCappingPolicy.PowerCapType.OFF == powerCapPolicy
					.getPowerCapType()) {
				props.add(getProperty(PROPID_POWER_CAP_OFF));
			} else if (_capType == PowerCappingPolicy.PowerCapType.ABSOLUTE) {
				// The unit preference is read from global settings on every call, so a change to
				// it shows the next time properties are requested, without rebuilding the node.
				GlobalSettingsAccess.PowerUnitType powerUnitType = GlobalSettingsAccess
						.getInstance().getPowerUnits();
				if (powerUnitType == GlobalSettingsAccess.PowerUnitType.BTUHOUR) {
					props.add(getProperty(PROPID_POWER_CAP_TYPE_BTU));
					props.add(getProperty(PROPID_POWER_CAP_POWER_TYPE));
					props.add(getProperty(PROPID_POWER_CAP_VALUE_BTU));
				} else
				{	

					props.add(getProperty(PROPID_POWER_CAP_TYPE));
					props.add(getProperty(PROPID_POWER_CAP_POWER_TYPE));
					props.add(getProperty(PROPID_POWER_CAP_VALUE));
				}
			} else {
				// Cap types that are neither OFF nor ABSOLUTE show the type, power type and value
				// entries that the constructor stored for a percentage cap.
				props.add(getProperty(PROPID_POWER_CAP_TYPE));
				props.add(getProperty(PROPID_POWER_CAP_POWER_TYPE));
				props.add(getProperty(PROPID_POWER_CAP_VALUE));
			}

		}
		else if (this._policy instanceof SystemPowerModePolicy) {
			// The saver mode entry always comes first. Both favor-performance branches below add
			// the same id, because the constructor already stored the matching label under that
			// one id.
			props.add(getProperty(POWER_SAVER_MODE));
			SystemPowerModePolicy saverPolicy = (SystemPowerModePolicy) this._policy;
			if (PowerSaverMode.PowerSaverValue.DYNAMIC == saverPolicy
					.getPowerSaverMode().getPowerSaverValue()) {

				if (saverPolicy.getPowerSaverMode().isFavorPerformance()) {
					props.add(getProperty(POWER_SAVING_DYNAMIC_OPTION));
				}else{
					props.add(getProperty(POWER_SAVING_DYNAMIC_OPTION));
				}
			}
		}
		return props;
	}

	/**
	 * Gets the property with the supplied id.
	 * <p>
	 * This method overrides the method in the INavNode interface.
	 * <p>
	 * @return The requested property.
	 * @param propertyId The target property.
	 * @throws NavException If there is an exception in retrieving properties.
	 */
	public INavProperty getProperty(String propertyId) throws NavException {
		// A HashMap lookup returns null for an id that was never stored, for example
		// POWER_SAVER_MODE on a capping policy node.
		INavProperty prop = _properties.get(propertyId);

		return prop;
	}

	/**
	 * Gets the style for this node.
	 * <p>
	 * This method overrides the method in the INavNode interface.
	 * <p>
	 * @return The style of this node.
	 **/
	public INavNodeStyle getNodeStyle() {
		// The style is built on the first call and then reused, combining this node's type, the
		// default images, a fixed title key and the shared bundle.
		if (_style == null) {
			_style =
				new NavNodeStyle(this.getNodeType(), NavImage
						.getDefaultResourceImages(),
						"POWER_POLICIES_TASK_TITLE", this.getClass()
								.getClassLoader(), _bundle);
		}
		return _style;
	}

	/**
	 * Returns the list of property tasks associated with this policy node.
	 * <p>
	 * @return The tasks associated with this policy.
	 * @param targetContext The current navigator content root.
	 */
	public List<INavTask> getPropertiesTasks(List<INavNode> targetContext) {

		// The task's target list holds only this node, while targetContext is passed through
		// unchanged as the context.
		List<INavNode> targets = new ArrayList<INavNode>();
		targets.add(this);
		ArrayList<INavTask> tasks = new ArrayList<INavTask>();
		INavTask task = new EnergyPolicyPropertiesTask(_policyID);
		task.setTargets(targetContext, targets);
		tasks.add(task);

		List<Property> dataParms = new ArrayList<Property>();
		
		// If building the policy id parameter throws, a warning is logged and the task still
		// receives the parameter list, which is then empty.
		try {
			dataParms.add(new Property("com.ibm.aem.console.policy.id", _policyID));
		} catch (ResourceCollectionException rce) {
			if (Log.logger.isLoggable(Level.WARNING))
				Log.logger.log(Level.WARNING, "error " + rce);

		}
		task.setDataParameters(dataParms);

		return tasks;
	}

	/**
	 * The policy id, name and type are set once at construction and never changed.
	 */
	public String getPolicyID() {
		return _policyID;
	}

	public String getPolicyName() {
		return _name;
	}

	public String getPolicyType() {
		return _policyType;
	}
}
