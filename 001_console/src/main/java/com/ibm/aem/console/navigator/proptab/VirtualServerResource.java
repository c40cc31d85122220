/*
 * Builds console property-tab views for a server resource, adding each row only when the server's
 * ServerCapabilities or its attached metering sensors show the data exists. Direct readings depend
 * on metering capability, while the "Ext" rows depend on hasMeteringSensorType, so a server that
 * cannot be metered can still show external power, temperature, humidity and dew-point values.
 * getDetails and getTasks gate on the private canMeter(), which also returns false when the
 * support level is unknown. getHighlights and canEdit instead exclude rack-power-managed servers
 * and ignore the support level. _emr is cast to Server in several places, so the resource must be
 * one.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.PowerSaverSettings;
import com.ibm.aem.common.resource.Server;
import com.ibm.aem.common.resource.ServerCapabilities;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor\n\n\n")
public class VirtualServerResource extends AemResource {

	/**
	 * Prefix for details and task ids, e.g. "server_aemProps_iplTime".
	 */
	static final String PREFIX = "server";
	/**
	 * Prefix for highlight ids, kept distinct from the details prefix.
	 */
	static final String HIGHLIGHT_PREFIX = "hlserver";

	public UIComponent getHighlights() {

		AemPropertyComponent highlights = new AemPropertyComponent(this,
				_numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
		highlights.setAddNullValues(false);

		ServerCapabilities serverCaps = (ServerCapabilities) _emr
				.getResourceCapabilities();
		// This local rule differs from canMeter(): a rack-power-managed server counts as not
		// meterable here, and the support level is not checked.
		boolean canMeter = serverCaps.isPowerMeteringCapable()
				&& !serverCaps.isRackPowerManaged();

		// Highlights show either the direct or the external average input power, never both; the
		// direct row wins when both are possible.
		if (canMeter) {
			highlights.addAverageInputPowerProp();
		} else if (_emr
				.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)) {
			highlights.addExtAverageInputPowerProp();
		}

		if (canMeter) {
			highlights.addAmbientTempProp();
		} else if (_emr
				.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)) {
			highlights.addExtAmbientTempProp();
		}

		boolean canPowerSaveDynamic = serverCaps.isPowerSavingsCapable();
		boolean canPowerSaveStatic = serverCaps.isPowerSaverCapable();
		boolean canPowerSaveInherit = serverCaps.isPSavInheritCapable();
		// Any one of the three power-saver capabilities adds the savings row. For example, a
		// server with only the inherit capability gets this row but not the policies row below.
		if (canPowerSaveDynamic || canPowerSaveStatic || canPowerSaveInherit) {
			PowerSaverSettings pSaverSettings = ((Server) _emr)
					.getPowerSaverSettings();
			highlights.addPowerSavingsProp(pSaverSettings,
					canPowerSaveDynamic, canPowerSaveStatic, canPowerSaveInherit);
		}

		if (canPowerSaveDynamic || canPowerSaveStatic) {
			highlights.addPoliciesProp();
		}

		return highlights.getComponent();
	}

	public UIComponent getDetails(AemPropertiesBean aemPropBean) {
		AemPropertyComponent details = new AemPropertyComponent(this,
				_numberFormatter, _aemDB, PREFIX, _locale);

		details.setPropBean(aemPropBean);

		ServerCapabilities serverCaps = (ServerCapabilities) _emr
				.getResourceCapabilities();
		// Details and tasks use canMeter(), so here a rack-power-managed server with metering
		// capability still counts as meterable.
		boolean canMeter = canMeter();

		// A null bean adds all the read-only rows; with a bean only the pricing and metering rows
		// after this block can appear.
		if (aemPropBean == null) {

			details.addSupportLevelProp();

			// A server that cannot be metered gets an explicit localized NOT_SUPPORTED row, so the
			// metering status is still shown.
			if (!canMeter) {
				details
						.addReadOnlyProp(
								PREFIX
										+ "_aemProps_powerMetering",
								"POWER_METER_LABEL",
								AemStringFetcher.getString("NOT_SUPPORTED",
										_locale, new Object[0]));
			}

			if (canMeter) {
				details.addTimeProp();
			}

			// Chooses the unit label for the standby power rows below: BTUHOUR selects BTU/hour,
			// and any other power unit selects watts.
			String powerUnits = (_emr.getPowerMeasurementUnit() == GlobalSettingsAccess.PowerUnitType.BTUHOUR) ? "BTUS_HOUR_VALUE"
					: "WATTS_VALUE";

			if (canMeter) {
				details.addAverageInputPowerProp();
			}
			// Unlike the highlights, details can show the direct and the external average input
			// power together when both sources exist.
			if (_emr
					.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)) {
				details.addExtAverageInputPowerProp();
			}

			// Output power rows need both metering and output-power capability.
			if (canMeter && serverCaps.isOutputPowerCapable()) {
				details.addAverageOutputPowerProp();
				details.addMinimumOutputPowerProp();
				details.addMaximumOutputPowerProp();
			}

			if (canMeter) {
				details.addAmbientTempProp();
			}
			if (_emr
					.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)) {
				details.addExtAmbientTempProp();
			}

			if (canMeter) {
				details.addExhaustTempProp();
			}
			if (_emr
					.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY)) {
				details.addExtHumidityProp();
			}

			if (_emr
					.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT)) {
				details.addExtDewPointProp();
			}

			// Effective CPU is also shown for rack-power-managed servers that cannot be metered.
			if (canMeter || serverCaps.isRackPowerManaged()) {
				details.addEffectiveCPUProp();
			}
			// Actual and latent CPU utilization share the same gate: metering plus CPU-utilization
			// capability.
			if (canMeter && serverCaps.isCpuUtilizationCapable()) {
				details.addActualCPUutilizationProp();
			}
			if (canMeter && serverCaps.isCpuUtilizationCapable()) {
				details.addLatentCPUutilizationProp();
			}

			PowerSaverSettings pSaverSettings = ((Server) _emr)
					.getPowerSaverSettings();
			boolean canPowerSaveDynamic = serverCaps.isPowerSavingsCapable();
			boolean canPowerSaveStatic = serverCaps.isPowerSaverCapable();
			boolean canPowerSaveInherit = serverCaps.isPSavInheritCapable();

			// Unlike the highlights, details add the savings row unconditionally, passing the
			// three flags so the component can tell which modes apply.
			details.addPowerSavingsProp(pSaverSettings, canPowerSaveDynamic,
					canPowerSaveStatic, canPowerSaveInherit);

			// Performance boost is offered only with dynamic power saving.
			if (canPowerSaveDynamic) {
				boolean canPerfBoost = serverCaps.isPerfBoostCapable();
				details.addPerformanceBoostProp(pSaverSettings, canPerfBoost);
			}

			if (canPowerSaveDynamic || canPowerSaveStatic) {
				details.addPoliciesProp();
			}

			boolean isPowerCycleInfoCapable = serverCaps
					.isPowerCycleInfoCapable();
			if (isPowerCycleInfoCapable) {
				Server server = (Server) _emr;

				int outputStandbyPower = server.getOutputStandbyPower();
				// -1 means no value and the row is left out; a value of 15 is formatted and
				// labelled with the power unit chosen above.
				if (outputStandbyPower != -1) {
					details
							.addReadOnlyProp(
									PREFIX
											+ "_aemProps_standbyOutPower",
									"STANDBY_OUTPUT_POWER_LABEL",
									_numberFormatter
											.format(outputStandbyPower),
									powerUnits);
				}

				int inputStandbyPower = server.getInputStandbyPower();
				if (inputStandbyPower != -1) {
					details
							.addReadOnlyProp(
									PREFIX
											+ "_aemProps_standbyInPower",
									"STANDBY_INPUT_POWER_LABEL",
									_numberFormatter
											.format(inputStandbyPower),
									powerUnits);
				}

				// The startup-time row is skipped for rack-power-managed servers. Otherwise it is
				// always added, with -1 passed as null rather than leaving the row out.
				if (!serverCaps.isRackPowerManaged()) {
					int iplTimeInt = server.getIPLTime();
					String iplTime = (iplTimeInt != -1) ? _numberFormatter
							.format(iplTimeInt) : null;
					details.addReadOnlyProp(PREFIX
							+ "_aemProps_iplTime",
							"SERVER_STARTUP_TIME_LABEL", iplTime, "SECONDS_VALUE");
				}

				// Power-cycle counts are unitless, so they use the addReadOnlyProp form without a
				// unit key.
				int numPowerCycles = server.getProcessorPowerCycleCount();
				if (numPowerCycles != -1) {
					details.addReadOnlyProp(PREFIX
							+ "_aemProps_numPowerCycles",
							"NUM_POWER_CYCLES_LABEL", _numberFormatter
									.format(numPowerCycles));
				}

				int maxRecommendedPowerCycles = server
						.getProcessorPowerCycleLimit();
				if (maxRecommendedPowerCycles != -1) {
					details
							.addReadOnlyProp(
									PREFIX
											+ "_aemProps_maxRecommendedPowerCycles",
									"MAX_RECOMMENDED_POWER_CYCLES_LABEL",
									_numberFormatter
											.format(maxRecommendedPowerCycles));
				}
			}

			details.addMeteringDeviceProp();

			details.addCoolingDeviceProp();

		}
		// Runs outside the null-bean branch, so pricing rows appear in both modes whenever either
		// a direct or an external power reading exists.
		if (canMeter
				|| _emr
						.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)) {
			details.addPriceKWhProp();
			details.addPriceCurrencyTypeProp();
			details.addCoolingRateMultProp();
		}

		// Metering settings apply only to direct metering, so external sensors alone do not add
		// them.
		if (canMeter) {
			details.addMeteringEnabledProp();
			details.addMeteringIntervalProp();
		}


		return details.getComponent();
	}

	public UIComponent getTasks() {
		ServerCapabilities serverCaps = (ServerCapabilities) _emr
				.getResourceCapabilities();
		AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX,
				_locale);
		boolean canMeter = canMeter();

		// Cost and trend links need direct metering; the remaining links are added for every
		// server.
		if (canMeter) {
			tasks.addCostCalcLink();
			tasks.addTrendDataLink();
		}
		tasks.addPowerSavingsLink(serverCaps);
		tasks.addListPoweringPowerUnitsLink("Server");
		tasks.addListPoweringOutletsLink("Server");
		tasks.addListMeteringSensorsLink("Server");
		tasks.addListCoolingDevicesLink("Server");
		tasks.addPowerZoneLink();
		tasks.addCoolingZoneLink();

		return tasks.getComponent();
	}

	/**
	 * Uses the same rule as getHighlights (metering capable and not rack-power-managed) rather
	 * than canMeter(), so the support level does not affect editing.
	 */
	public boolean canEdit() {
		ServerCapabilities serverCaps = ((Server)_emr).getResourceCapabilities();
		return serverCaps.isPowerMeteringCapable() && !serverCaps.isRackPowerManaged();
	}
	
	/**
	 * Whether the server can be power metered; false when its support level is unknown.
	 */
	private boolean canMeter() {
		if (this.isSupportLevelUnknown()) return false;
		ServerCapabilities serverCaps = (ServerCapabilities) _emr.getResourceCapabilities();
		return serverCaps.isPowerMeteringCapable();
	}
	
	
}
