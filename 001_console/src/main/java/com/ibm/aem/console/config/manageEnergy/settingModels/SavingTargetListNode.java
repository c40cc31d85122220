/*
 * Represents one saving target as a navigator node whose identity and three display properties
 * (name, current power mode, available power modes) are fixed at construction. The constructor
 * wraps each value in a NavProperty built with this class's loader and the shared string bundle,
 * gives the name a properties-page task, and stores all three in a map keyed by their ids.
 * getProperties and getProperty only read that map, so the node does not change after it is built.
 */
package com.ibm.aem.console.config.manageEnergy.settingModels;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavIscPageTask;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SavingTargetListNode extends NavNodeAdapter {

	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

	public static final String PROPID_NAME = "NAME";

	public static final String PROPID_POWER_MODE = "CURRENT_POWER_MODE";

	public static final String PROPID_CAPABILITY = "AVAILABLE_POWER_MODES";

	/**
	 * The NodeType
	 */
	private static final String SAVING_TARGET_LIST_NODE_TYPE = "SAVING_TARGET_LIST_NODE";

	private static final Logger logger = Logger.getLogger("com.ibm.aem.console.config.manageEnergy.settingModels"); //$NON-NLS-1$

	// the moid of this node
	private long _moid;

	// all the properties of this node
	private Map<String, INavProperty> _properties;

	/**
	 * The node id and the stored MOID come from the same value: a MOID of 42 gives a node id of
	 * type SAVING_TARGET_LIST_NODE with key "42".
	 */
	public SavingTargetListNode(long moid, String name, String powerMode, String capability) {
		super(new NavNodeId(SAVING_TARGET_LIST_NODE_TYPE, String
				.valueOf(moid)));
		setMoid(moid);

		// Setup properties
		final ClassLoader prodLoader = this.getClass().getClassLoader();
		final String bundle = AemStringFetcher.getBundle();
		NavProperty nameProp = new NavProperty(PROPID_NAME, name, 0,
				prodLoader, bundle);

		NavProperty powerMode_prop = new NavProperty(PROPID_POWER_MODE,
				powerMode, 0, prodLoader, bundle);
		NavProperty capability_prop = new NavProperty(PROPID_CAPABILITY,
				capability, 0, prodLoader, bundle);

		// Associate a page to this property
		final Map<String, String> ctnPageParms = new HashMap<String, String>();
		// The name's task opens the PROPERTIES page and passes this resource's MOID as its root
		// and PROPERTIES as its hint.
		ctnPageParms.put("root", String.valueOf(moid));
		ctnPageParms.put("hint", "PROPERTIES");

		// Create task for the property page
		NavIscPageTask orchPageTask = new NavIscPageTask("PROPERTIES",
				"com.ibm.usmi.console.resnav.navigationElement",
				ctnPageParms, false, prodLoader, bundle);

		// Only the name property gets a task; power mode and capability have none set here.
		nameProp.setTask(orchPageTask);

		setProperty(PROPID_NAME, nameProp);
		setProperty(PROPID_POWER_MODE, powerMode_prop);
		setProperty(PROPID_CAPABILITY, capability_prop);

		// The guard skips building the multi-line message unless FINEST logging is enabled.
		if (logger.isLoggable(Level.FINEST)) {
			logger
					.finest("Created CappingTargetListNode with the following properties:\n"
							+ "\tmoid:       " + moid + "\n"
							+ "\tname:       " + name + "\n"
							+ "\tpower mode: " + powerMode + "\n"
							+ "\tcapability: " + capability);
		}
	}

	/**
	 * Builds a new list on each call, always in the order name, power mode, capability, so callers
	 * can change it without touching the node's map.
	 */
	public List<INavProperty> getProperties() throws NavException {
		ArrayList<INavProperty> properties = new ArrayList<INavProperty>();

		properties.add(getProperty(PROPID_NAME));		
		properties.add(getProperty(PROPID_POWER_MODE));
		properties.add(getProperty(PROPID_CAPABILITY));

		return properties;
	}

	/**
	 * Any id other than the three PROPID constants yields null from the map.
	 */
	public INavProperty getProperty(String propertyId) throws NavException {
		return _properties.get(propertyId);
	}

	/**
	 * Creates the map on first use; the constructor always calls this, so the map is non-null once
	 * construction completes. Putting an existing key replaces its property.
	 */
	private void setProperty(String key, INavProperty property) {
		if (_properties == null) {
			_properties = new HashMap<String, INavProperty>();
		}

		_properties.put(key, property);
	}

	/**
	 * Returns the unique identifier (MOID) of the underlying resource not the
	 * identifier for this node.
	 */
	public long getMoid() {
		return _moid;
	}

	/**
	 * Sets the unique identifier (MOID) of the underlying resource not the
	 * identifier for this node.
	 * 
	 * @param moid
	 *            MOID of the underlying resource
	 */
	private void setMoid(long moid) {
		_moid = moid;
	}
}
