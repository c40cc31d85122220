package com.ibm.aem.console.config.manageEnergy.settingModels;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.BladeCenter;
import com.ibm.aem.common.resource.CappingSavingsCapableI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.PowerCapSettings;
import com.ibm.aem.common.resource.Server;
import com.ibm.aem.common.resource.ServerCapabilities;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavIscPageTask;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Navigator node for one capping target, keyed by its MOID, with name, current power cap (in the
 * resource's power unit) and power capping (enabled, disabled or not supported) as its
 * properties.
 */
public class CappingTargetListNode extends NavNodeAdapter {

	public static final String PROPID_NAME = "NAME";

	public static final String PROPID_POWER_CAP = "CURRENT_POWER_CAP";

	public static final String PROPID_CAPABILITY = "POWER_CAPPING";

	private static final String CAPPING_TARGET_LIST_NODE_TYPE = "CAPPING_TARGET_LIST_NODE";

	private long _moid;

	/** True if the resource gives its power in BTU/h. */
	private boolean _btu;

	private Map<String, INavProperty> _properties = new HashMap<String, INavProperty>();

	public CappingTargetListNode(CappingSavingsCapableI resource, Locale locale) {
		super(new NavNodeId(CAPPING_TARGET_LIST_NODE_TYPE, String.valueOf(((EnergyManagedResource) resource).getMoid())));
		EnergyManagedResource emr = (EnergyManagedResource) resource;
		_moid = emr.getMoid();
		_btu = emr.getPowerMeasurementUnit() == GlobalSettingsAccess.PowerUnitType.BTUHOUR;

		PowerCapSettings cap = null;
		if (resource instanceof Server) {
			cap = ((Server) resource).getPowerCapSettings();
		} else if (resource instanceof BladeCenter) {
			cap = ((BladeCenter) resource).getPowerCapSettings();
		}
		boolean canViewCap = cap != null && emr.getResourceCapabilities() instanceof ServerCapabilities
				&& ((ServerCapabilities) emr.getResourceCapabilities()).canUserViewPowerCap();
		boolean capEnabled = canViewCap && cap.isEnabled();

		NavProperty nameProp = newProperty(PROPID_NAME, emr.getName());
		// The name opens the resource's properties page.
		Map<String, String> pageParms = new HashMap<String, String>();
		pageParms.put("root", String.valueOf(_moid));
		pageParms.put("hint", "PROPERTIES");
		nameProp.setTask(new NavIscPageTask("PROPERTIES", "com.ibm.usmi.console.resnav.navigationElement",
				pageParms, false, this.getClass().getClassLoader(), AemStringFetcher.getBundle()));
		_properties.put(PROPID_NAME, nameProp);
		_properties.put(PROPID_POWER_CAP, newProperty(PROPID_POWER_CAP,
				capEnabled ? powerCapText(cap.getPCap(), locale) : ""));
		_properties.put(PROPID_CAPABILITY, newProperty(PROPID_CAPABILITY, AemStringFetcher.getString(
				!canViewCap ? "NOT_SUPPORTED" : capEnabled ? "ENABLED" : "DISABLED", locale)));
	}

	private NavProperty newProperty(String id, String value) {
		return new NavProperty(id, value, 0, this.getClass().getClassLoader(), AemStringFetcher.getBundle());
	}

	/**
	 * The cap (in the resource's power unit) as text.
	 */
	private String powerCapText(int cap, Locale locale) {
		return AemStringFetcher.getString(_btu ? "BTUS_HOUR_VALUE" : "WATTS_VALUE", locale, Integer.toString(cap));
	}

	/**
	 * Sets the current power cap (watts) and returns the properties changed.
	 */
	public List<INavProperty> generateUpdateProperties(int powerCap, Locale locale) {
		INavProperty capProp = newProperty(PROPID_POWER_CAP, powerCapText(
				_btu ? Math.round(DataConverter.convertWattsToBTUHours(powerCap)) : powerCap, locale));
		_properties.put(PROPID_POWER_CAP, capProp);
		List<INavProperty> changed = new ArrayList<INavProperty>();
		changed.add(capProp);
		return changed;
	}

	/**
	 * Returns a new list each time, always in the order name, power cap, capping.
	 */
	public List<INavProperty> getProperties() throws NavException {
		List<INavProperty> properties = new ArrayList<INavProperty>();
		properties.add(getProperty(PROPID_NAME));
		properties.add(getProperty(PROPID_POWER_CAP));
		properties.add(getProperty(PROPID_CAPABILITY));
		return properties;
	}

	public INavProperty getProperty(String propertyId) throws NavException {
		return _properties.get(propertyId);
	}

	/**
	 * Returns the unique identifier (MOID) of the underlying resource not the
	 * identifier for this node.
	 */
	public long getMoid() {
		return _moid;
	}
}
