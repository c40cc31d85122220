/*
 * Builds, once when the class initialises, two int tables indexed by enum ordinal that give each
 * listed ResourceType and SensorType constant a fixed case number starting at 1.
 */
package com.ibm.aem.console.monitor;

import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.PhysicalSensor;

// Ordinal lookup tables for switches over resource and sensor types
class AEMMetricProvider$1 {
	/**
	 * Declared without an initializer and assigned once inside the static block, after the
	 * resource table has been filled.
	 */
	static final int[] $SwitchMap$com$ibm$aem$common$resource$PhysicalSensor$SensorType;
	/**
	 * Sized to the number of ResourceType constants present at run time, so every ordinal is a
	 * valid index; slots never assigned keep the int default of 0, which no listed constant uses.
	 */
	static final int[] $SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType = new int[EnergyManagedResource.ResourceType.values().length];

	static {
		// Each assignment sits in its own try. If the enum loaded at run time lacks a constant
		// named here, only that entry fails with NoSuchFieldError and keeps 0, while the remaining
		// entries are still filled.
		try {
			// The case number is fixed, whatever the ordinal: if BLADE_CENTER had ordinal 4, slot
			// 4 would hold 1.
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.BLADE_CENTER.ordinal()] = 1;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.BLADE_CENTER_POWER_DOMAIN.ordinal()] = 2;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.BLADE_SERVER.ordinal()] = 3;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.BLADE_MODULE.ordinal()] = 4;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.BLADE_CENTER_SLOT.ordinal()] = 5;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.IPDU.ordinal()] = 6;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.IPDU_OUTLET_GROUP.ordinal()] = 7;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.METERING_UNIT.ordinal()] = 8;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.METERED_DEVICE.ordinal()] = 9;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.STORAGE_DEVICE.ordinal()] = 10;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.SWITCH_DEVICE.ordinal()] = 11;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.RACK.ordinal()] = 12;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.RACK_SERVER.ordinal()] = 13;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.SYSTEM_Z.ordinal()] = 14;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.COOLING_UNIT.ordinal()] = 15;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.SENSOR.ordinal()] = 16;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.UPS.ordinal()] = 17;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$EnergyManagedResource$ResourceType[EnergyManagedResource.ResourceType.ZHYBRID.ordinal()] = 18;
		} catch (NoSuchFieldError ex) {}
		// Allocated from the SensorType constant count at run time, in the same way as the
		// resource table.
		$SwitchMap$com$ibm$aem$common$resource$PhysicalSensor$SensorType = new int[PhysicalSensor.SensorType.values().length];
		try {
			// Sensor case numbers run from 1 to 5 in the order humidity, dew point, temperature,
			// power consumption and current.
			$SwitchMap$com$ibm$aem$common$resource$PhysicalSensor$SensorType[PhysicalSensor.SensorType.TYPE_HUMIDITY.ordinal()] = 1;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$PhysicalSensor$SensorType[PhysicalSensor.SensorType.TYPE_DEW_POINT.ordinal()] = 2;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$PhysicalSensor$SensorType[PhysicalSensor.SensorType.TYPE_TEMPERATURE.ordinal()] = 3;
		} catch (NoSuchFieldError ex) {}
		try {
			$SwitchMap$com$ibm$aem$common$resource$PhysicalSensor$SensorType[PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION.ordinal()] = 4;
		} catch (NoSuchFieldError ex) {}
		try {
			// The last entry; any sensor type not listed here keeps 0 in its slot.
			$SwitchMap$com$ibm$aem$common$resource$PhysicalSensor$SensorType[PhysicalSensor.SensorType.TYPE_CURRENT.ordinal()] = 5;
		} catch (NoSuchFieldError ex) {}
	}
}
