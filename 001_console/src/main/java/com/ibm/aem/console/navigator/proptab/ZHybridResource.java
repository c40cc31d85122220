/*
 * Builds console property-tab views for a hybrid-system resource using only inherited metering
 * checks (isDirectPowerMetered, isPowerMetered, isSupportLevelUnknown) and sensor lookups on _emr,
 * with no cast to a specific resource type. Direct readings appear only for directly metered
 * resources, external sensor rows whenever a sensor of that type is attached, and pricing rows
 * whenever isPowerMetered holds. Task links are the same for every resource.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;

/**
 *  Prop tab for ZHybrid resource.
 */

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2010, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor\n\n\n")
public class ZHybridResource extends AemResource {

	/**
	 * Prefix for details and task ids, e.g. "zh_aemProps_...".
	 */
	static final String PREFIX = "zh";
	static final String HIGHLIGHT_PREFIX = "hlZH";

	public UIComponent getHighlights() {

		AemPropertyComponent highlights = new AemPropertyComponent(this,
				_numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
		highlights.setAddNullValues(false);

		// The highlights panel holds at most one row, the direct average input power.
		if (isDirectPowerMetered()) {
			highlights.addAverageInputPowerProp();
		}

		return highlights.getComponent();
	}

	public UIComponent getDetails(AemPropertiesBean aemPropBean) {
		AemPropertyComponent details = new AemPropertyComponent(this,
				_numberFormatter, _aemDB, PREFIX, _locale);

		details.setPropBean(aemPropBean);

		// A null bean adds all the read-only rows; with a bean only the pricing and metering
		// settings below can appear.
		if (aemPropBean == null) {

			details.addSupportLevelProp();

			if (isDirectPowerMetered()) {
				details.addTimeProp();
			}
			// The nameplate row is added for every resource in this branch, metered or not.
			details.addNameplateProp();

			if (isDirectPowerMetered()) {
				details.addAverageInputPowerProp();
			}

			if (_emr
					.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)) {
				details.addExtAverageInputPowerProp();
			}

			if (_emr
					.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)) {
				details.addExtAmbientTempProp();
			}

			if (_emr
					.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY)) {
				details.addExtHumidityProp();
			}

			if (_emr
					.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT)) {
				details.addExtDewPointProp();
			}


			details.addMeteringDeviceProp();

			details.addCoolingDeviceProp();
		}

		// Pricing follows isPowerMetered, not the direct-metering check, so it can appear where
		// the direct power rows above do not.
		if (isPowerMetered()) {
			details.addPriceKWhProp();
			details.addPriceCurrencyTypeProp();
			details.addCoolingRateMultProp();
		}

		// Metering settings also appear when the support level is unknown, so they stay visible
		// before support is known.
		if (isDirectPowerMetered() || isSupportLevelUnknown()) {
			details.addMeteringEnabledProp();
			details.addMeteringIntervalProp();

		}

		return details.getComponent();
	}

	public UIComponent getTasks() {
		AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX,
				_locale);
		// Every link is added without capability checks, and the list links receive "HybridSystem"
		// as their type name.
		tasks.addCostCalcLink();
		tasks.addTrendDataLink();
		tasks.addListPoweringPowerUnitsLink("HybridSystem");
		tasks.addListPoweringOutletsLink("HybridSystem");
		tasks.addListMeteringSensorsLink("HybridSystem");
		tasks.addListCoolingDevicesLink("HybridSystem");
		tasks.addPowerZoneLink();
		tasks.addCoolingZoneLink();

		return tasks.getComponent();
	}

	public boolean canEdit() {
		// Editing is allowed whenever pricing rows are shown or the support level is unknown.
		return isPowerMetered() || isSupportLevelUnknown() ;
	}


}
