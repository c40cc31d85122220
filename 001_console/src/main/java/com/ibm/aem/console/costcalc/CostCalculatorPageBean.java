package com.ibm.aem.console.costcalc;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.polling.ACPowerData;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.polling.PowerData;
import com.ibm.aem.common.resource.CostCalculatorI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.LabelPowerInI;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.console.util.TimeUtils;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * Request-scoped bean of the cost calculator page (CostCalculator.jsp): the energy the target of
 * the cost calculator task used over a period ending now, against its nameplate energy, and what
 * it cost at its price per kWh times its cooling multiplier (the global values where the target
 * sets none). The meter's descriptor is kept in the portlet session under ENERGY_METER_DATA_ID.
 */
public class CostCalculatorPageBean {

	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

	public static final String ENERGY_METER_DATA_ID = "ENERGY_METER_DATA_ID";

	protected AemDBServiceI _aemDB;
	protected Locale _locale;
	protected long _moid;
	protected String _title;
	/** The period in hours. */
	protected int _timeInterval = 24;
	protected boolean _loaded = false;
	protected float _meteredEnergy;
	protected float _priceKWh;
	protected float _coolingMultiplier;
	protected String _currency;

	public CostCalculatorPageBean() {
		_aemDB = AemConsoleActivator.getServices().getAemDBService();
		_locale = UIFacesUtils.getLocale(FacesContext.getCurrentInstance());
		IUserInterfaceActivationContext uiContext = (IUserInterfaceActivationContext) UIFacesUtils
				.getSessionAttribute(DefaultISCPageTask.ACTIVATION_CONTEXT_KEY);
		IManageableElement target = (IManageableElement) uiContext.getTargets().get(0);
		_moid = target.getObjectID();
		_title = ConsoleUtils.getManageableElementName(_moid);
	}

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
			nameplateEnergy = ((LabelPowerInI) resource).getLabelPowerIn() * (stop - start) / 3600f / 1000f;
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

	public Locale getLocale() {
		return _locale;
	}

	/**
	 * @return the target's name
	 */
	public String getTitle() {
		load();
		return _title;
	}

	/**
	 * @return the windows to choose from: the last 24 hours, the last 30 days
	 */
	public List<SelectItem> getTimeIntervals() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(Integer.valueOf(24), AemStringFetcher.getString("WITHIN_24_HOURS", _locale)));
		items.add(new SelectItem(Integer.valueOf(720), AemStringFetcher.getString("WITHIN_30_DAYS", _locale)));
		return items;
	}

	public int getTimeInterval() {
		return _timeInterval;
	}

	public void setTimeInterval(int timeInterval) {
		_timeInterval = timeInterval;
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
