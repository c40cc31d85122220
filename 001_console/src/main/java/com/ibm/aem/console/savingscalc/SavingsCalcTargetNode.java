/*
 * Holds one target's savings figures as navigator properties in a map keyed by property id, with
 * one entry for the name and nine for time and energy/cost figures. The two-argument constructor
 * fills fixed placeholder numbers and links the NAME property to a page task for the target. The
 * three-argument constructor runs that constructor first, then overwrites every figure except NAME
 * with values from a SavingsCalculation and flags any property whose value is null. getProperties
 * and getProperty read from that map.
 */
package com.ibm.aem.console.savingscalc;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.SavingsCalculation;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavIscPageTask;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.navigator.model.NavPropertySortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the Nav model node that represents a target in the savings calculation,
 * it holds the energy and cost savings properties for that target.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2010 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class SavingsCalcTargetNode extends NavNodeAdapter {

    public static final String ENERGY_SAVINGS_TARGET_NODE_TYPE = "ENERGY_SAVINGS_TARGET_NODE_TYPE";
    private String name;
	private Map<String,INavProperty> properties;
	/**
	 * Defaults to 0, but both constructors overwrite it with the given target id.
	 */
	private long target = 0;
	
	/** 
	 * creates a node with the given name and placeholder values
	 */
	public SavingsCalcTargetNode(String name, long targetId){
		// The node id is built from the fixed node type and the display name; the target id plays
		// no part in it.
		super ( new NavNodeId(ENERGY_SAVINGS_TARGET_NODE_TYPE, name));

		this.name = name;
		properties = new HashMap<String,INavProperty>();
		target = targetId;
		ClassLoader c = this.getClass().getClassLoader();
		String resourcesBundle = AemStringFetcher.getBundle();
		NavProperty nameProp = new NavProperty("NAME", name, 0, c, resourcesBundle);
		Map<String, String> parms = new HashMap<String, String>();
		// The page task receives the target id as a string under "root" and the fixed hint
		// "PROPERTIES". For example, target 42 gives root = "42".
		parms.put("root", String.valueOf(target));
		parms.put("hint",  "PROPERTIES");
		NavIscPageTask nameTask = new NavIscPageTask("PROPERTIES", "com.ibm.usmi.console.resnav.navigationElement", parms, false, c, resourcesBundle);
		nameProp.setTask(nameTask);
		// These literal figures remain only when this constructor is called directly. The
		// three-argument constructor replaces every one of them.
		NavProperty timeInSavingsProp = new NavProperty("TIME_ENABLED", .12f, 33, c, resourcesBundle);
		NavProperty property = new NavProperty("ENERGY", 500, 3, c, resourcesBundle);
		NavProperty moneySpentProp =  new NavProperty("SAVINGS_CALC_COST", 72.99D, 6, c, resourcesBundle);
		NavProperty energyIfStaticProp = new NavProperty("SAVINGS_CALC_ENERGY_SPS", 867, 3, c, resourcesBundle);
		NavProperty costIfStaticProp =  new NavProperty("SAVINGS_CALC_COST_SPS", 5309.42D, 6, c, resourcesBundle);
		NavProperty energyIfDynamicProp = new NavProperty("SAVINGS_CALC_ENERGY_DPS", 42, 3, c, resourcesBundle);
		NavProperty costIfDynamicProp = new NavProperty("SAVINGS_CALC_COST_DPS", 23.34D, 6, c, resourcesBundle);
		NavProperty energyIfDynamicFPProp = new NavProperty("SAVINGS_CALC_ENERGY_DPSFP", 17, 3, c, resourcesBundle);
		NavProperty costIfDynamicFPProp =  new NavProperty("SAVINGS_CALC_COST_DPSFP", 13.23D, 6, c, resourcesBundle);
		
		// Each map key equals the id passed to its NavProperty, so later puts with the same key
		// replace entries instead of adding new ones.
		properties.put("NAME", nameProp);
		properties.put("TIME_ENABLED", timeInSavingsProp);		
		properties.put("ENERGY", property);
		properties.put("SAVINGS_CALC_COST", moneySpentProp);
		properties.put("SAVINGS_CALC_ENERGY_SPS", energyIfStaticProp);
		properties.put("SAVINGS_CALC_COST_SPS", costIfStaticProp);
		properties.put("SAVINGS_CALC_ENERGY_DPS", energyIfDynamicProp);
		properties.put("SAVINGS_CALC_COST_DPS", costIfDynamicProp);
		properties.put("SAVINGS_CALC_ENERGY_DPSFP", energyIfDynamicFPProp);
		properties.put("SAVINGS_CALC_COST_DPSFP", costIfDynamicFPProp);
		
	}
	
	public SavingsCalcTargetNode(String nodeName, Long targetId, SavingsCalculation savcal){
		// This call must come first: it creates the map and the NAME entry that the puts and the
		// null-value loop below rely on.
		this(nodeName, targetId.longValue());
		
		ClassLoader c = this.getClass().getClassLoader();
		String resourcesBundle = AemStringFetcher.getBundle();
		
		NavProperty timeInSavingsProp;
		// A stored percentage is scaled to a fraction, so 37 becomes 0.37. A null percentage falls
		// back to 1, which on this scale matches 100.
		if(savcal.getPercentInSavingsMode()!=null)
			timeInSavingsProp = new NavProperty("TIME_ENABLED", savcal.getPercentInSavingsMode().intValue()/100f, 33, c, resourcesBundle);
		else
			timeInSavingsProp = new NavProperty("TIME_ENABLED", 1, 33, c, resourcesBundle);
			
	
		// These getters can return null. Such values go into the properties unchanged and are
		// flagged by the loop below.
		NavProperty energyUsedProp = new NavProperty("ENERGY", savcal.getEnergySavings(), 3, c, resourcesBundle);
		NavProperty moneySpentProp =  new NavProperty("SAVINGS_CALC_COST", savcal.getCostSavings(), 6, c, resourcesBundle);
		NavProperty energyIfStaticProp = new NavProperty("SAVINGS_CALC_ENERGY_SPS", savcal.getStaticEnergySavings(), 3, c, resourcesBundle);
		NavProperty costIfStaticProp =  new NavProperty("SAVINGS_CALC_COST_SPS", savcal.getStaticCostSavings(), 6, c, resourcesBundle);
		NavProperty energyIfDynamicProp = new NavProperty("SAVINGS_CALC_ENERGY_DPS", savcal.getDynamicPowerEnergySavings(), 3, c, resourcesBundle);
		NavProperty costIfDynamicProp = new NavProperty("SAVINGS_CALC_COST_DPS", savcal.getDynamicPowerCostSavings(), 6, c, resourcesBundle);
		NavProperty energyIfDynamicFPProp = new NavProperty("SAVINGS_CALC_ENERGY_DPSFP", savcal.getDynamicPerformanceEnergySavings(), 3, c, resourcesBundle);
		NavProperty costIfDynamicFPProp =  new NavProperty("SAVINGS_CALC_COST_DPSFP",savcal.getDynamicPerformanceCostSavings(), 6, c, resourcesBundle);
		
		properties.put("TIME_ENABLED", timeInSavingsProp);		
		properties.put("ENERGY", energyUsedProp);
		properties.put("SAVINGS_CALC_COST", moneySpentProp);
		properties.put("SAVINGS_CALC_ENERGY_SPS", energyIfStaticProp);
		properties.put("SAVINGS_CALC_COST_SPS", costIfStaticProp);
		properties.put("SAVINGS_CALC_ENERGY_DPS", energyIfDynamicProp);
		properties.put("SAVINGS_CALC_COST_DPS", costIfDynamicProp);
		properties.put("SAVINGS_CALC_ENERGY_DPSFP", energyIfDynamicFPProp);
		properties.put("SAVINGS_CALC_COST_DPSFP", costIfDynamicFPProp);
		
		//mark the value state of every null property
		for (INavProperty p : properties.values()){
			if (p.getValue() == null) p.setValueState(1);
		}
	}
	
	@Override
	public String getLabel() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.usmi.console.navigator.model.INavNode#getProperties()
	 */
	public List<INavProperty> getProperties() throws NavException {
		// A new sorted list is built on every call, so sorting never changes the map and callers
		// cannot alter the node through the list.
		ArrayList<INavProperty> props = new ArrayList<INavProperty>(properties.values());
		Collections.sort(props, new NavPropertySortComparator());
		return props;
	}

	/* (non-Javadoc)
	 * @see com.ibm.usmi.console.navigator.model.INavNode#getProperty(String)
	 */
	public INavProperty getProperty(String propId) throws NavException {
		// Returns null for an id that is not one of the ten keys.
		return properties.get(propId);
	}

	/**
	 * The stored long is boxed into a Long on every call.
	 */
	public Long getTargetID() {
		return this.target;
	}
	
	public String getTargetName() {
		return name;
	}

}
