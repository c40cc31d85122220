/*
 * Builds three console property-tab views for a UPS resource: a short highlights panel, a full
 * details panel and a panel of task links. Each method creates an AemPropertyComponent or
 * AemTaskComponent with a prefix and the locale, calls its add methods in display order, and
 * returns getComponent(). The inherited _emr is cast to UPS, and to PowerUnit for PowerXpert
 * resources, so these methods assume the resource has that type; any other type throws
 * ClassCastException. Battery readings of -1 mean no reading and reach the component as null.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.PowerUnit;
import com.ibm.aem.common.resource.UPS;
import com.ibm.aem.console.util.ConsoleUtils;

import javax.faces.component.UIComponent;

public class UPSResource extends AemResource {

	static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

	/**
	 * Prefix for property ids in the details and task panels; ids are built as PREFIX plus a
	 * suffix, e.g. "ups_aemProps_batteryLife".
	 */
	static final String PREFIX = "ups";
	/**
	 * Prefix for highlight ids, e.g. "hlups_aemProps_batteryLife", which keeps them apart from the
	 * details ids even though both panels add a battery-life row.
	 */
	static final String HIGHLIGHT_PREFIX = "hlups";

	public UIComponent getHighlights() {

		AemPropertyComponent highlights = new AemPropertyComponent(this,
				_numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
		highlights.setAddNullValues(false);

		highlights.addAverageInputPowerProp();
		highlights.addAmbientTempProp();

		UPS ups = (UPS) _emr;

		// -1 means no reading, so it becomes null and is not formatted as "-1"; a reading of 87.5
		// is formatted by _numberFormatter and labelled as a percentage.
		float batteryLife = ups.getBatteryLifePercent();
		String batteryLifeStr = (batteryLife != -1) ? _numberFormatter
				.format(batteryLife) : null;
		highlights.addReadOnlyProp(HIGHLIGHT_PREFIX + "_aemProps_batteryLife",
				"BATTERY_LIFE_LABEL", batteryLifeStr, "PERCENT_VALUE");

		highlights.addMeteredDeviceProp();

		return highlights.getComponent();
	}

	public UIComponent getDetails(AemPropertiesBean aemPropBean) {
		AemPropertyComponent details = new AemPropertyComponent(this,
				_numberFormatter, _aemDB, PREFIX, _locale);

		details.setPropBean(aemPropBean);

		// With a null bean every read-only reading below is added; with a bean only the pricing
		// and metering settings after this block are added.
		if (aemPropBean == null) {

			UPS ups = (UPS) _emr;

			details.addSupportLevelProp();

			details.addTimeProp();

			// Only PowerXpert resources are cast to PowerUnit; amperage used feeds both the used
			// row and the capacity row, and the capacity row also gets the amperage capacity.
			if (ConsoleUtils.isPowerXpertResource(_emr)) {
				PowerUnit pu = (PowerUnit) _emr;
				details.addAmperageUsedProp(pu.getAmperageUsed());
				details.addCapacityUsedProp(pu.getAmperageUsed(), pu
						.getAmperageCapacity());
			}

			details.addAverageInputPowerProp();
			details.addMinimumInputPowerProp();
			details.addMaximumInputPowerProp();
			details.addAverageOutputPowerProp();
			details.addMinimumOutputPowerProp();
			details.addMaximumOutputPowerProp();
			details.addAmbientTempProp();
			// Exhaust temperature and humidity rows exist only for PowerXpert resources; ambient
			// temperature is added for every UPS.
			if (ConsoleUtils.isPowerXpertResource(_emr)) {
				details.addExhaustTempProp();
				details.addHumidityProp();
			}

			float batteryLife = ups.getBatteryLifePercent();
			String batteryLifeStr = (batteryLife != -1) ? _numberFormatter
					.format(batteryLife) : null;
			details.addReadOnlyProp(PREFIX + "_aemProps_batteryLife",
					"BATTERY_LIFE_LABEL", batteryLifeStr, "PERCENT_VALUE");

			// Remaining time is a long, formatted the same way and labelled in minutes, with -1
			// again turned into null.
			long batteryTimeRemaining = ups.getBatteryTimeRemaining();
			String batteryTimeRemainingStr = (batteryTimeRemaining != -1) ? _numberFormatter
					.format(batteryTimeRemaining) : null;
			details.addReadOnlyProp(PREFIX + "_aemProps_batteryTimeRemain",
					"BATTERY_TIME_REMAINING_LABEL", batteryTimeRemainingStr,
					"MINUTES_VALUE");

			// Only FAHRENHEIT picks the Fahrenheit label; any other thermal unit shows the battery
			// temperature with the Celsius label.
			String tempUnits = (_emr.getThermalMeasurementUnit() == GlobalSettingsAccess.ThermalUnitType.FAHRENHEIT) ? "FAHRENHEIT_VALUE"
					: "CELSIUS_VALUE";
			float batteryTemp = ups.getBatteryTemp();
			String batteryTempStr = (batteryTemp != -1) ? _numberFormatter
					.format(batteryTemp) : null;
			details.addReadOnlyProp(PREFIX + "_aemProps_batteryTemp",
					"BATTERY_TEMP_LABEL", batteryTempStr, tempUnits);

			details.addMeteredDeviceProp();
			details.addCoolingDeviceProp();
		}

		details.addPriceKWhProp();
		details.addPriceCurrencyTypeProp();
		details.addCoolingRateMultProp();
		details.addPowerFactorProp();

		details.addMeteringEnabledProp();
		details.addMeteringIntervalProp();

		return details.getComponent();
	}

	/**
	 * The same links are added for every UPS, with no capability checks; the list links receive
	 * "PowerUnit" as their type name.
	 */
	public UIComponent getTasks() {

		AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX,
				_locale);
		tasks.addConfigPDULink();
		tasks.addCostCalcLink();
		tasks.addTrendDataLink();
		tasks.addListOutletGroupsLink();
		tasks.addListOutletsLink("PowerUnit");
		tasks.addListSensorsLink("PowerUnit");
		tasks.addListPoweringPowerUnitsLink("PowerUnit");
		tasks.addListPoweringOutletsLink("PowerUnit");
		tasks.addListMeteringSensorsLink("PowerUnit");
		tasks.addListCoolingDevicesLink("PowerUnit");
		tasks.addPowerZoneLink();
		tasks.addCoolingZoneLink();

		return tasks.getComponent();
	}

	/**
	 * Unconditionally true, unlike the server view, where canEdit depends on capabilities.
	 */
	public boolean canConfigure() {
		return true;
	}

	public boolean canEdit() {
		return true;
	}

}
