package com.ibm.aem.console.costcalc;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.polling.ACPowerData;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.polling.PowerData;
import com.ibm.aem.common.resource.CostCalculatorI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.LabelPowerInI;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.console.util.TargetPageBean;
import com.ibm.aem.console.util.TimeUtils;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.util.List;
import java.util.logging.Level;

/**
 * Request-scoped bean of the cost calculator page (CostCalculator.jsp): the energy the target of
 * the cost calculator task used over a period ending now, against its nameplate energy, and what
 * it cost at its price per kWh times its cooling multiplier (the global values where the target
 * sets none). The meter's descriptor is kept in the portlet session under ENERGY_METER_DATA_ID.
 */
public class CostCalculatorPageBean extends TargetPageBean {

	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

	public static final String ENERGY_METER_DATA_ID = "ENERGY_METER_DATA_ID";

	protected boolean _loaded = false;
	protected float _meteredEnergy;
	protected float _priceKWh;
	protected float _coolingMultiplier;
	protected String _currency;

	/**
	 * Computes the energy and its cost, once a request, when the page first shows them (so after
	 * the request's period is set), and keeps the meter's descriptor in the session.
	 */
	protected void load() {
		if (_loaded) {
			return;
		}
		_loaded = true;
		long stop = TimeUtils.getTimeSeconds(-1);
		long start = TimeUtils.getTimeSeconds(_timeInterval);
		_meteredEnergy = 0f;
		try {
			List<AbstractDataCollection> polls = _aemDB.getPollingData((int) start, (int) stop, _moid, null);
			for (AbstractDataCollection poll : polls) {
				float watts = inputWatts(poll);
				_meteredEnergy += watts * (poll.getTimeStop() - poll.getTimeStart()) / 3600f / 1000f;
			}
		} catch (AEMException e) {
			Log.logger.log(Level.SEVERE, "exception = " + e, e);
		}

		GlobalSettingsAccess settings = _aemDB.getGlobalSettings();
		_priceKWh = settings.getPriceKWh();
		_coolingMultiplier = settings.getCoolingRateMultiplier();
		_currency = settings.getCurrencyType();
		float nameplateEnergy = _meteredEnergy;
		CostCalculatorI costValues = _aemDB.isGroup(_moid) ? _aemDB.getGroup(_moid) : null;
		EnergyManagedResource resource = _aemDB.getResourceData(_moid, true);
		if (resource instanceof CostCalculatorI) {
			costValues = (CostCalculatorI) resource;
		}
		if (resource instanceof LabelPowerInI && ((LabelPowerInI) resource).getLabelPowerIn() > 0) {
			float nameplate = ((LabelPowerInI) resource).getLabelPowerIn();
			if (resource.getPowerMeasurementUnit() == GlobalSettingsAccess.PowerUnitType.BTUHOUR) {
				nameplate = DataConverter.convertBTUHoursToWatts(nameplate);
			}
			nameplateEnergy = nameplate * (stop - start) / 3600f / 1000f;
		}
		if (costValues != null) {
			if (costValues.getPriceKWh() != -1f) {
				_priceKWh = costValues.getPriceKWh();
			}
			if (costValues.getCoolingMultiplier() != -1f) {
				_coolingMultiplier = costValues.getCoolingMultiplier();
			}
			if (costValues.getPriceCurrencyType().length() != 0) {
				_currency = costValues.getPriceCurrencyType();
			}
		}

		EnergyMeterChartDescriptor meter = new EnergyMeterChartDescriptor(_locale);
		meter.setTitle(_title);
		meter.setMeteredEnergy(_meteredEnergy);
		meter.setNameplateEnergy(nameplateEnergy);
		UsmcUIUtils.getPortletSession().setAttribute(ENERGY_METER_DATA_ID, meter);
	}

	/**
	 * @return the poll's average input power in watts: AC (own, else external) plus DC
	 */
	protected float inputWatts(AbstractDataCollection poll) {
		float watts = 0f;
		ACPowerData ac = (ACPowerData) poll.getData(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA);
		PowerData dc = (PowerData) poll.getData(AbstractData.AbstractDataType.TYPE_DC_POWER_DATA_IN);
		if (ac != null) {
			Float acWatts = ac.getAvgPower() != null ? ac.getAvgPower() : ac.getAvgPowerExternal();
			watts += acWatts != null ? acWatts : 0f;
		}
		if (dc != null && dc.getAvgPower() != null) {
			watts += dc.getAvgPower();
		}
		if (poll.getPowerMeasurementUnit() == GlobalSettingsAccess.PowerUnitType.BTUHOUR) {
			watts = DataConverter.convertBTUHoursToWatts(watts);
		}
		return watts;
	}

	/**
	 * @return the energy used over the period, in kWh
	 */
	public float getMeteredEnergy() {
		load();
		return _meteredEnergy;
	}

	public float getPriceKWh() {
		load();
		return _priceKWh;
	}

	public float getCoolingMultiplier() {
		load();
		return _coolingMultiplier;
	}

	public String getCurrency() {
		load();
		return _currency;
	}

	/**
	 * @return the cost of the energy used, cooling included
	 */
	public float getCost() {
		load();
		return _meteredEnergy * _priceKWh * _coolingMultiplier;
	}
}
