package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.PhysicalSensor;

import javax.faces.component.UIComponent;

/**
 *  Prop tab for a System z resource.
 */
public class SystemZResource extends AemResource {

	static final String PREFIX = "sysz";
	static final String HIGHLIGHT_PREFIX = "hlsysz";

	/**
	 * Highlights show the metered input power and ambient temperature, or the external sensors'
	 * readings when the system is not metered directly.
	 */
	public UIComponent getHighlights() {

		AemPropertyComponent highlights = new AemPropertyComponent(this,
				_numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
		highlights.setAddNullValues(false);

		if (isDirectPowerMetered()) {
			highlights.addAverageInputPowerProp();
			highlights.addAmbientTempProp();
		} else {
			if (isExtPowerMetered()) {
				highlights.addExtAverageInputPowerProp();
			}
			if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)) {
				highlights.addExtAmbientTempProp();
			}
		}

		return highlights.getComponent();
	}

	public UIComponent getDetails(AemPropertiesBean aemPropBean) {
		AemPropertyComponent details = new AemPropertyComponent(this,
				_numberFormatter, _aemDB, PREFIX, _locale);

		details.setPropBean(aemPropBean);

		if (aemPropBean == null) {

			details.addSupportLevelProp();

			if (isDirectPowerMetered()) {
				details.addTimeProp();
				details.addAverageInputPowerProp();
				details.addMinimumInputPowerProp();
				details.addMaximumInputPowerProp();
			}
			if (isExtPowerMetered()) {
				details.addExtAverageInputPowerProp();
			}

			if (isDirectPowerMetered()) {
				details.addAmbientTempProp();
				details.addMinimumAmbientTempProp();
				details.addMaximumAmbientTempProp();
				details.addExhaustTempProp();
			}
			if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)) {
				details.addExtAmbientTempProp();
			}

			// The system reports its own humidity and dew point; rows without a reading are left
			// out.
			details.setAddNullValues(false);
			details.addHumidityProp();
			details.addDewPointProp();
			details.setAddNullValues(true);

			if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY)) {
				details.addExtHumidityProp();
			}
			if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT)) {
				details.addExtDewPointProp();
			}

			details.addMeteringDeviceProp();
			details.addCoolingDeviceProp();
		}

		// A System z keeps no cost settings of its own; only its metering can be edited.
		if (_emr.isStartStopMeteringCapable()) {
			details.addMeteringEnabledProp();
			details.addMeteringIntervalProp();
		}

		return details.getComponent();
	}

	public UIComponent getTasks() {
		AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX,
				_locale);
		tasks.addTrendDataLink();
		tasks.addListPoweringPowerUnitsLink("Server");
		tasks.addListPoweringOutletsLink("Server");
		tasks.addListMeteringSensorsLink("Server");
		tasks.addListCoolingDevicesLink("Server");
		tasks.addPowerZoneLink();
		tasks.addCoolingZoneLink();

		return tasks.getComponent();
	}

	public boolean canEdit() {
		// The same test that adds the metering rows.
		return _emr.isStartStopMeteringCapable();
	}
}
