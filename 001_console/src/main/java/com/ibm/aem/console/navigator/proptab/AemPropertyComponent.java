/*
 * Builds a two-column JSF property table for one energy-managed resource or group, where each row
 * is a localized label cell followed by a value cell. Readings come from the resource's polled
 * data collections, while cost, metering and capping values come from the resource, its group or
 * settings objects the caller passes in. A number of -1 marks a missing value, and such a row
 * shows a blank. Once setPropBean supplies a bean, the cost and metering rows become inputs bound
 * to it. The bean then calls propsChanged, which reformats each new value, writes it into the
 * matching text cell by id, and refreshes the table once.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess.PowerUnitType;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess.ThermalUnitType;
import com.ibm.aem.common.policy.PowerPolicy;
import com.ibm.aem.common.polling.ACPowerData;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractData.AbstractDataType;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.polling.CPUData;
import com.ibm.aem.common.polling.EnvironmentData;
import com.ibm.aem.common.polling.PowerData;
import com.ibm.aem.common.resource.CostCalculatorI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.EnergyManagedResource.ResourceType;
import com.ibm.aem.common.resource.LabelPowerInI;
import com.ibm.aem.common.resource.PowerCapSettings;
import com.ibm.aem.common.resource.PowerSaverSettings;
import com.ibm.aem.common.resource.PowerUnitOutlet;
import com.ibm.aem.common.resource.PowerUnitOutlet.OutletState;
import com.ibm.aem.common.resource.ResourceCapabilities;
import com.ibm.aem.common.resource.ServerCapabilities;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.CurrencyUtils;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.util.Currency;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;
import com.ibm.usmi.console.faces.utils.PageCodeBase;
import com.ibm.usmi.console.widgets.converters.UsmiIntegerConverter;
import com.ibm.usmi.console.widgets.converters.UsmiNumberConverter;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.console.widgets.validators.NumberValidator;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItems;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputLabel;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.model.SelectItem;
import javax.faces.validator.Validator;

/**
 * Call setPropBean before any add method, because each editable row picks its input or read-only
 * form from _allowEdit at the moment the row is added. Every add method appends a label cell and
 * then a value cell, which keeps the two-column grid aligned.
 */
public class AemPropertyComponent extends AemTabComponent implements PropertyChangeHandlerI {

	/**
	 * Each property constant is appended to _prefix to form a row's component id. updateProp finds
	 * a cell from _prefix + propID + ID_TEXT, so the keys that propsChanged receives must be these
	 * same constants for a row to be found.
	 */
	public static final String PROP_TABLE = "_aemProps_PropTbl";
	/**
	 * These suffixes are added to a row's id prefix: Label for the name cell, Text for a read-only
	 * value, Input for an editable field, and Table for the panel that wraps an input.
	 */
	public static final String ID_LABEL = "Label";

	public static final String ID_TEXT = "Text";

	public static final String ID_PROP_VALUE_TBL = "PropValTbl";

	public static final String ID_INPUT = "Input";

	public static final String ID_TABLE = "Table";

	public static final String ATTR_VALUE = "value";

	public static final String AVERAGE_INPUT_POWER = "_aemProps_avgInPower";

	public static final String MINIMUM_INPUT_POWER = "_aemProps_minInPower";

	public static final String MAXIMUM_INPUT_POWER = "_aemProps_maxInPower";

	public static final String AVERAGE_OUTPUT_POWER = "_aemProps_avgOutPower";

	public static final String MINIMUM_OUTPUT_POWER = "_aemProps_minOutPower";

	public static final String MAXIMUM_OUTPUT_POWER = "_aemProps_maxOutPower";

	public static final String AMBIENT_TEMP = "_aemProps_ambientTemp";

	public static final String MINIMUM_AMBIENT_TEMP = "_aemProps_minAmbientTemp";

	public static final String MAXIMUM_AMBIENT_TEMP = "_aemProps_maxAmbientTemp";

	public static final String EXHAUST_TEMP = "_aemProps_exhaustTemp";

	public static final String HUMIDITY = "_aemProps_humidity";

	public static final String DEW_POINT = "_aemProps_dewPoint";

	public static final String EFFECTIVE_CPU  = "_aemProps_effectiveCPU";	
	
	public static final String ACTUAL_CPU_UTILIZATION  = "_aemProps_actualCPUutilization";	
	public static final String LATENT_CPU_UTILIZATION  = "_aemProps_latentCPUutilization";	
	
	public static final String EXT_AVERAGE_INPUT_POWER  = "_aemProps_extAvgInPower";	
	
	public static final String EXT_AMBIENT_TEMP = "_aemProps_extAmbientTemp";
	public static final String EXT_HUMIDITY = "_aemProps_extHumidity";
	public static final String EXT_DEW_POINT = "_aemProps_extDewPoint";	

	public static final String PRICE_KWH = "_aemProps_priceKWh";

	public static final String COOLING_RATE_MULT = "_aemProps_coolRateMult";

	public static final String CURRENCY_TYPE = "_aemProps_currencyType";
	
	public static final String CURRENCY_TYPE_VALUES = "_aemProps_currencyTypeValues";

	public static final String METERING_ENABLED = "_aemProps_meterEnable";
	
	public static final String METERING_ENABLED_VALUES = "_aemProps_meterEnableValues";

	public static final String POLLING_INTERVAL = "_aemProps_pollRate";

	public static final String VOLTAGE = "_aemProps_voltage";

	public static final String POWER_FACTOR = "_aemProps_powerFactor";
	
	public static final String SUPPORT_LEVEL = "_aemProps_supportLevel";
	
	public static final String TIME = "_aemProps_time";
	
	public static final String NAMEPLATE_POWER = "_aemProps_nameplatePower";
	
	public static final String RATED_POWER = "_aemProps_ratedPower";
	
	public static final String POWER_CAPPING = "_aemProps_powerCapping";

	public static final String POWER_CAPPING_CHANGE = "_aemProps_powerCapChange";
	
	public static final String POWER_METERING = "_aemProps_powerMetering";

	public static final String POWER_SAVER = "_aemProps_powerSaver";

	public static final String PERFORMANCE_BOOST = "_aemProps_perfBoost";
	
	public static final String POWER_SAVINGS = "_aemProps_powerSavings";
	
	public static final String POWER_CAP = "_aemProps_powerCap";

	public static final String MIN_POWER_CAP = "_aemProps_minPowerCap";

	public static final String MIN_GUARANTEED_POWER_CAP = "_aemProps_minGuarPowerCap";

	public static final String MAX_POWER_CAP = "_aemProps_maxPowerCap";
	
	public static final String RATED_OUTPUT_POWER = "_aemProps_rateOutputPower";

	public static final String AMPERAGE_USED = "_aemProps_amperageUsed";

	public static final String CAPACITY_USED = "_aemProps_capacityUsed";

	public static final String POLICIES_LIST = "_aemProps_policyList";
	
	public static final String BATTERY_LIFE = "_aemProps_batteryLife";
	
	public static final String BATTERY_TIME_REMAINING = "_aemProps_batteryTimeRemain";

	public static final String BATTERY_TEMP = "_aemProps_batteryTemp";
	
	public static final String SENSOR_INDEX = "_aemProps_sensorIndex";

	public static final String SENSOR_TYPE = "_aemProps_sensorType";

	public static final String SENSOR_VALUE = "_aemProps_sensorValue";

	public static final String METERED_DEVICE = "_aemProps_meteredDevice";

	public static final String COOLING_DEVICE = "_aemProps_coolingDevice";

	public static final String METERING_DEVICE = "_aemProps_meteringDevice";

	public static final String TOTAL_POWER_CAPACITY = "_aemProps_powerCapacity";

	public static final String REMAINING_POWER_CAPACITY = "_aemProps_remainingCapacity";

	public static final String CAPACITY_TIME = "_aemProps_capacityTime";
	
	public static final String OUTLET_STATE = "_aemProps_outletState";

	public static final String STANDBY_INPUT_POWER = "_aemProps_standbyInPower";

	public static final String STANDBY_OUTPUT_POWER = "_aemProps_standbyOutPower";

	public static final String IPL_TIME = "_aemProps_iplTime";

	public static final String NUM_POWER_CYCLES = "_aemProps_numPowerCycles";

	public static final String MAX_RECOMMENDED_POWER_CYCLES = "_aemProps_maxRecommendedPowerCycles";

	public static final String IO_DRAWER_AGGREGATE_POWER = "_aemProps_ioDrawerAggreatePower";

	public static final String IO_OPERATIONS = "_aemProps_ioOperations";

	

	/**
	 * This is the grid returned by getComponent. Every row-adding method appends its two cells
	 * here in call order, so the order of add calls is the order of rows on screen.
	 */
	protected HtmlPanelGrid _propTable = null;

	AemResource _aemRes;

	/**
	 * One formatter is shared by every row and by getUpdatedDisplayValue. Any change to its
	 * fraction digits must be restored afterwards, or later rows would inherit it.
	 */
	NumberFormat _numberFormatter;

	AemPropertiesBean _aemPropBean = null;

	/**
	 * This turns true only when setPropBean receives a non-null bean. It selects input fields over
	 * read-only text in the cost and metering methods.
	 */
	boolean _allowEdit = false;

	/**
	 * When this is false, addReadOnlyProp skips rows whose value is null or empty instead of
	 * showing a blank value cell.
	 */
	boolean _addNullValues = true;
	
	/**
	 * Maps a property constant to a units template key. Only the editable polling-interval and
	 * voltage rows fill it, and getUpdatedDisplayValue uses it to wrap an updated value in its
	 * units text.
	 */
	Hashtable<String, String> _valueTemplates = new Hashtable<String, String>();

	public AemPropertyComponent(AemResource aemResource,
			NumberFormat numberFormatter, AemDBServiceI aemDB, String prefix,
			Locale locale) {
		super(aemDB, prefix, locale);
		_aemRes = aemResource;
		_numberFormatter = numberFormatter;
		// The grid has two columns, so each label and value pair fills one row.
		_propTable = new HtmlPanelGrid();
		_propTable.setId(_prefix + PROP_TABLE);
		_propTable.setColumns(2);
		_propTable.setCellpadding("3");
		_propTable.setCellspacing("0");
		_propTable.setBorder(0);

	}

	@Override
	public UIComponent getComponent() {
		// Returns null when no row has been added, so the caller can tell an empty tab from a
		// filled one. Every add method sets _hasContent.
		return hasContent()? _propTable: null;
	}

	public void setPropBean(AemPropertiesBean aemPropBean) {
		// Registering this component as the bean's change handler is what routes later edits to
		// propsChanged. A null bean leaves both the handler and the edit mode as they were.
		_aemPropBean = aemPropBean;
		if (aemPropBean != null) {
			_aemPropBean.setPropertyChangeHandler(this);
			_allowEdit = true;
		}
	}

	public void setAddNullValues(boolean addNullValues) {
		_addNullValues = addNullValues;
	}

	protected void addAverageInputPowerProp() {
		addAverageInputPowerProp(null);
	}

	protected void addAverageInputPowerProp(AbstractData.AbstractDataType dataType) {
		// Collections are examined in list order, and the first one whose chosen power data has a
		// non-null average wins. For example, if collection 0 has no input data and collection 1
		// averages 250.0, the loop stops at index 1 and shows 250 with collection 1's units.
		Float value = null;
		String powerUnits = "WATTS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			// The units are reset on every pass, so they come from the collection where the loop
			// stopped. If no collection has a value, they come from the last collection; if the
			// list is empty, the default of watts stays.
			powerUnits = polledData.getPowerMeasurementUnit() == PowerUnitType.BTUHOUR ? "BTUS_HOUR_VALUE"
					: "WATTS_VALUE";
			PowerData pd = null;
			// A null dataType reads the collection's general input data. Any other type is fetched
			// by type and cast to PowerData.
			if(dataType == null){
				pd = polledData.getInputData();
			}else{
				pd = (PowerData)polledData.getData(dataType);
		    }
			if (pd != null) {
				value = pd.getAvgPower();
			}
			if (value != null) {
				break;
			}
		}
		String label = "AVERAGE_INPUT_POWER_LABEL";
		String prefix = "";
		// The AC or DC suffix on the id lets an AC row and a DC row sit in the same table without
		// sharing a component id. The null-type row gets no suffix.
		if(dataType == AbstractDataType.TYPE_AC_POWER_DATA){
			label = "AVERAGE_INPUT_POWER_AC_LABEL";
			prefix = "AC";
		}
		else if(dataType == AbstractDataType.TYPE_DC_POWER_DATA_IN){
			label = "AVERAGE_INPUT_POWER_DC_LABEL";
			prefix = "DC";
		}
		addReadOnlyProp(this._prefix + AVERAGE_INPUT_POWER+prefix, label, (value != null) ?
				_numberFormatter.format(value) : null, powerUnits);
	}

	protected void addMinimumInputPowerProp() {
		addMinimumInputPowerProp(null);
	}

	/**
	 * Uses the same first-non-null search as the average, but reads the minimum. This row's id has
	 * no suffix for the data type.
	 */
	protected void addMinimumInputPowerProp(AbstractData.AbstractDataType dataType){
		Float value = null;
		String powerUnits = "WATTS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			powerUnits = polledData.getPowerMeasurementUnit() == PowerUnitType.BTUHOUR ? "BTUS_HOUR_VALUE"
					: "WATTS_VALUE";
			PowerData pd = null;
			if(dataType == null){
				pd = polledData.getInputData();
			}else{
				pd = (PowerData)polledData.getData(dataType);
			}
			if (pd != null) {
				value = pd.getMinPower();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + MINIMUM_INPUT_POWER,
				"MINIMUM_INPUT_POWER_LABEL", (value != null) ? _numberFormatter
						.format(value) : null, powerUnits);
	}

	protected void addMaximumInputPowerProp() {
		addMaximumInputPowerProp(null);
	}
	
	protected void addMaximumInputPowerProp(AbstractData.AbstractDataType dataType){
		Float value = null;
		String powerUnits = "WATTS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			powerUnits = polledData.getPowerMeasurementUnit() == PowerUnitType.BTUHOUR ? "BTUS_HOUR_VALUE"
					: "WATTS_VALUE";
			PowerData pd = null;
			if(dataType == null){
				pd = polledData.getInputData();
			}else{
				pd = (PowerData)polledData.getData(dataType);
			}
			
			if (pd != null) {
				value = pd.getMaxPower();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + MAXIMUM_INPUT_POWER,
				"MAXIMUM_INPUT_POWER_LABEL", (value != null) ? _numberFormatter
						.format(value) : null, powerUnits);
	}
	
	/**
	 * The external average is read only from AC power data, cast to ACPowerData. Collections
	 * without AC data are passed over.
	 */
	protected void addExtAverageInputPowerProp() {
		Float value = null;
		String powerUnits = "WATTS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			powerUnits = polledData.getPowerMeasurementUnit() == PowerUnitType.BTUHOUR ? "BTUS_HOUR_VALUE"
					: "WATTS_VALUE";
			ACPowerData pd = (ACPowerData)polledData.getData(AbstractDataType.TYPE_AC_POWER_DATA);
			if (pd != null) {
				value = pd.getAvgPowerExternal();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + EXT_AVERAGE_INPUT_POWER,
				"AVERAGE_EXTERNAL_INPUT_POWER_LABEL", (value != null) ? _numberFormatter
						.format(value) : null, powerUnits);
	}
	
	protected void addAverageOutputPowerProp() {
		addAverageOutputPowerProp(null);
	}
	
	/**
	 * When no type is given, this reads the collection's output data instead of its input data.
	 * Otherwise it follows the same search as the input rows.
	 */
	protected void addAverageOutputPowerProp(AbstractDataType dataType){
		Float value = null;
		String powerUnits = "WATTS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			powerUnits = polledData.getPowerMeasurementUnit() == PowerUnitType.BTUHOUR ? "BTUS_HOUR_VALUE"
					: "WATTS_VALUE";
			PowerData pd = null;
			if(dataType == null){
				pd = polledData.getOutputData();
			}else{
				pd = (PowerData)polledData.getData(dataType);
			}
			if (pd != null) {
				value = pd.getAvgPower();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + AVERAGE_OUTPUT_POWER,
				"AVERAGE_OUTPUT_POWER_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						powerUnits);
	}

	protected void addMinimumOutputPowerProp() {
		addMinimumOutputPowerProp(null);
	}
	
	protected void addMinimumOutputPowerProp(AbstractDataType dataType){
		Float value = null;
		String powerUnits = "WATTS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			powerUnits = polledData.getPowerMeasurementUnit() == PowerUnitType.BTUHOUR ? "BTUS_HOUR_VALUE"
					: "WATTS_VALUE";
			PowerData pd = null;
			if(dataType == null){
				pd = polledData.getOutputData();
			}else{
				pd = (PowerData)polledData.getData(dataType);
			}
			if (pd != null) {
				value = pd.getMinPower();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + MINIMUM_OUTPUT_POWER,
				"MINIMUM_OUTPUT_POWER_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						powerUnits);
	}

	protected void addMaximumOutputPowerProp() {
		addMaximumOutputPowerProp(null);
	}
	
	protected void addMaximumOutputPowerProp(AbstractDataType dataType) {
		Float value = null;
		String powerUnits = "WATTS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			powerUnits = polledData.getPowerMeasurementUnit() == PowerUnitType.BTUHOUR ? "BTUS_HOUR_VALUE"
					: "WATTS_VALUE";
			PowerData pd = null;
			if(dataType == null){
				pd = polledData.getOutputData();
			}else{
				pd = (PowerData)polledData.getData(dataType);
			}
			if (pd != null) {
				value = pd.getMaxPower();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + MAXIMUM_OUTPUT_POWER,
				"MAXIMUM_OUTPUT_POWER_LABEL", (value != null) ? _numberFormatter
						.format(value) : null, powerUnits);
	}

	/**
	 * Temperature rows take their units from each collection's thermal unit setting: Fahrenheit
	 * when the collection reports it, Celsius otherwise. Like the power rows, the units come from
	 * the collection where the search stopped.
	 */
	protected void addAmbientTempProp() {
		Float value = null;
		String tempUnits = "CELSIUS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			tempUnits = polledData.getThermalMeasurementUnit() == ThermalUnitType.FAHRENHEIT ? "FAHRENHEIT_VALUE"
					: "CELSIUS_VALUE";
			EnvironmentData ambientTemp = (EnvironmentData)polledData.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA);
			if (ambientTemp != null) {
				value = ambientTemp.getAmbientTemp();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + AMBIENT_TEMP, "AMBIENT_TEMP_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						tempUnits);
	}
	
	protected void addExtAmbientTempProp() {
		Float value = null;
		String tempUnits = "CELSIUS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			tempUnits = polledData.getThermalMeasurementUnit() == ThermalUnitType.FAHRENHEIT ? "FAHRENHEIT_VALUE"
					: "CELSIUS_VALUE";
			EnvironmentData ambientTemp = (EnvironmentData)polledData.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA);
			if (ambientTemp != null) {
				value = ambientTemp.getAmbientTempExternal();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + EXT_AMBIENT_TEMP, "AMBIENT_TEMP_EXT_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						tempUnits);
	}
	
	

	protected void addMinimumAmbientTempProp() {
		Float value = null;
		String tempUnits = "CELSIUS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			tempUnits = polledData.getThermalMeasurementUnit() == ThermalUnitType.FAHRENHEIT ? "FAHRENHEIT_VALUE"
					: "CELSIUS_VALUE";
			EnvironmentData minAmbientTemp = (EnvironmentData)polledData
					.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA);
			if (minAmbientTemp != null) {
				value = minAmbientTemp.getAmbientTempMin();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + MINIMUM_AMBIENT_TEMP,
				"MINIMUM_AMBIENT_TEMP_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						tempUnits);
	}

	protected void addMaximumAmbientTempProp() {
		Float value = null;
		String tempUnits = "CELSIUS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			tempUnits = polledData.getThermalMeasurementUnit() == ThermalUnitType.FAHRENHEIT ? "FAHRENHEIT_VALUE"
					: "CELSIUS_VALUE";
			EnvironmentData maxAmbientTemp = (EnvironmentData)polledData
					.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA);
			if (maxAmbientTemp != null) {
				value = maxAmbientTemp.getAmbientTempMax();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + MAXIMUM_AMBIENT_TEMP,
				"MAXIMUM_AMBIENT_TEMP_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						tempUnits);
	}

	protected void addExhaustTempProp() {
		Float value = null;
		String tempUnits = "CELSIUS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			tempUnits = polledData.getThermalMeasurementUnit() == ThermalUnitType.FAHRENHEIT ? "FAHRENHEIT_VALUE"
					: "CELSIUS_VALUE";
			EnvironmentData exhaustTemp = (EnvironmentData)polledData
					.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA);
			if (exhaustTemp != null) {
				value = exhaustTemp.getExhaustTemp();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + EXHAUST_TEMP, "EXHAUST_TEMP_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						tempUnits);
	}

	/**
	 * Humidity is always shown as a percentage, so no unit lookup is needed in the loop.
	 */
	protected void addHumidityProp() {
		Float value = null;
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			EnvironmentData humidity = (EnvironmentData)polledData
					.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA);
			if (humidity != null) {
				value = humidity.getHumidityPercentage();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + HUMIDITY, "HUMIDITY_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						"PERCENT_VALUE");
	}
	
	protected void addExtHumidityProp() {
		Float value = null;
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			EnvironmentData humidity = (EnvironmentData)polledData
					.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA);
			if (humidity != null) {
				value = humidity.getHumidityPercentageExternal();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + EXT_HUMIDITY, "EXTERNAL_HUMIDITY",
				(value != null) ? _numberFormatter.format(value) : null,
						"PERCENT_VALUE");
	}
	

	protected void addDewPointProp() {
		Float value = null;
		String tempUnits = "CELSIUS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			tempUnits = polledData.getThermalMeasurementUnit() == ThermalUnitType.FAHRENHEIT ? "FAHRENHEIT_VALUE"
					: "CELSIUS_VALUE";
			EnvironmentData dewPoint = (EnvironmentData)polledData
					.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA);
			if (dewPoint != null) {
				value = dewPoint.getDewPoint();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + DEW_POINT, "DEW_POINT_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						tempUnits);
	}

	
	protected void addExtDewPointProp() {
		Float value = null;
		String tempUnits = "CELSIUS_VALUE";
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			tempUnits = polledData.getThermalMeasurementUnit() == ThermalUnitType.FAHRENHEIT ? "FAHRENHEIT_VALUE"
					: "CELSIUS_VALUE";
			EnvironmentData dewPoint = (EnvironmentData)polledData
					.getData(AbstractDataType.TYPE_ENVIRONMENT_DATA);
			if (dewPoint != null) {
				value = dewPoint.getDewPointExternal();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + EXT_DEW_POINT, "EXTERNAL_DEW_POINT",
				(value != null) ? _numberFormatter.format(value) : null,
						tempUnits);
	}
	

	/**
	 * A value of -1 means no reading and leaves the cell blank. The int overload below widens to
	 * float first, so an int -1 becomes -1.0f and is still treated as missing.
	 */
	protected void addAmperageUsedProp(float ampsUsed) {
		String ampsUsedStr = ampsUsed != -1 ? _numberFormatter
				.format(ampsUsed) : null;
		addReadOnlyProp(this._prefix + AMPERAGE_USED, "AMPERAGE_USED_LABEL",
				ampsUsedStr, "AMPS_VALUE");
	}

	protected void addAmperageUsedProp(int ampUsed) {
		addAmperageUsedProp((float) ampUsed);
	}

	protected void addCapacityUsedProp(float used, float capacity) {
		String capacityUsedStr = null;
		// The percentage is used divided by capacity, times 100. For example, 12 used of 16 gives
		// 0.75 × 100 = 75. A capacity of 0 is skipped to avoid dividing by zero, and -1 in either
		// argument also leaves the cell blank.
		if (used != -1 && capacity != -1 && capacity != 0) {
			Float capacityUsed = (used / capacity) * 100;
			capacityUsedStr = _numberFormatter.format(capacityUsed);
		}
		addReadOnlyProp(this._prefix + CAPACITY_USED,
				"AMPERAGE_CAPACITY_LABEL", capacityUsedStr, "PERCENT_VALUE");
	}

	protected void addCapacityUsedProp(int used, int capacity) {
		addCapacityUsedProp((float) used, (float) capacity);
	}

	/**
	 * Effective CPU speed is read as a Double, unlike the Float readings elsewhere. The shared
	 * formatter handles both types.
	 */
	protected void addEffectiveCPUProp() {
		Double value = null;
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			CPUData effectiveCPU = (CPUData)polledData.getData(AbstractDataType.TYPE_CPU_DATA);
			if (effectiveCPU != null) {
				value = effectiveCPU.getEffectiveCpuSpeedInPercent();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + EFFECTIVE_CPU, "EFFECTIVE_CPU_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						"PERCENT_VALUE");
	}
	
	protected void addActualCPUutilizationProp() {
		Float value = null;
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			CPUData cpuData = (CPUData)polledData.getData(AbstractDataType.TYPE_CPU_DATA);
			if (cpuData != null) {
				value = cpuData.getActualCPUutilization();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + ACTUAL_CPU_UTILIZATION, "ACTUAL_CPU_UTILIZATION_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						"PERCENT_VALUE");
	}
	
	protected void addLatentCPUutilizationProp() {
		Float value = null;
		for (int i = 0; i < _aemRes.getAllPolledData().size(); i++) {
			AbstractDataCollection polledData = _aemRes.getAllPolledData()
					.get(i);
			CPUData cpuData = (CPUData)polledData.getData(AbstractDataType.TYPE_CPU_DATA);
			if (cpuData != null) {
				value = cpuData.getLatentCPUutilization();
			}
			if (value != null) {
				break;
			}
		}
		addReadOnlyProp(this._prefix + LATENT_CPU_UTILIZATION, "LATENT_CPU_UTILIZATION_LABEL",
				(value != null) ? _numberFormatter.format(value) : null,
						"PERCENT_VALUE");
	}
	
	
	/**
	 * Formats the count as a long. -1 means no count and gives a blank cell.
	 */
	protected void addIoOperations(long ioOps) {
		String ioOpsStr = ioOps != -1 ? _numberFormatter
				.format(ioOps) : null;
		addReadOnlyProp(this._prefix + IO_OPERATIONS, "AEM_IO_OPS_HR_LABEL",
				ioOpsStr, "AEM_IO_OPS_HR_VALUE");
	}


	/**
	 * Builds an editable row: a label whose "for" attribute points at the input's id, and a small
	 * inner grid holding the text field plus optional units text. The value binding connects the
	 * field to the properties bean.
	 */
	protected void addInputTextProp(String propName, String prefixId,
			BaseValueBinding vb, Converter converter, Validator validator,
			String unitsId) {
		HtmlOutputLabel propLabel = new HtmlOutputLabel();
		propLabel.setId(prefixId + ID_LABEL);
		propLabel.setStyleClass("outputLabel");
		propLabel.setValue(propName);
		propLabel.setFor(prefixId + ID_INPUT);
		_propTable.getChildren().add(propLabel);
		HtmlPanelGrid propInputTable = new HtmlPanelGrid();
		propInputTable.setId(prefixId + ID_INPUT + ID_TABLE);
		// The inner grid gets a second column only when there is units text, so the field and its
		// units sit side by side.
		if (unitsId == null) {
			propInputTable.setColumns(1);
		} else {
			propInputTable.setColumns(2);
		}
		propInputTable.setCellpadding("0");
		propInputTable.setCellspacing("3");
		propInputTable.setBorder(0);
		HtmlInputText propInput = new HtmlInputText();
		propInput.setId(prefixId + ID_INPUT);
		propInput.setValueBinding(ATTR_VALUE, vb);
		propInput.setSize(20);
		if (converter != null) {
			propInput.setConverter(converter);
		}
		if (validator != null) {
			propInput.addValidator(validator);
		}
		propInputTable.getChildren().add(propInput);
		if (unitsId != null) {
			HtmlOutputText propUnits = new HtmlOutputText();
			// The units key here is looked up with no arguments, as a plain caption. Read-only
			// rows, by contrast, pass the value into a units template.
			propUnits.setValue(AemStringFetcher
					.getString(unitsId, _locale));
			propInputTable.getChildren().add(propUnits);
		}
		_propTable.getChildren().add(propInputTable);
		_hasContent = true;
	}

	/**
	 * Builds a drop-down row in the same layout as addInputTextProp. The given value is set on the
	 * menu as well as bound through vb, so the menu starts on that option.
	 */
	protected void addSelectionListProp(String labelId, String prefixId,
			String optionId, String value, BaseValueBinding vb, boolean ltr,
			List<SelectItem> options) {
		String propName = AemStringFetcher.getString(labelId, _locale);
		HtmlOutputLabel propLabel = new HtmlOutputLabel();
		propLabel.setId(prefixId + ID_LABEL);
		propLabel.setStyleClass("outputLabel");
		propLabel.setValue(propName);
		propLabel.setFor(prefixId + ID_INPUT);
		_propTable.getChildren().add(propLabel);
		HtmlPanelGrid propInputTable = new HtmlPanelGrid();
		propInputTable.setId(prefixId + ID_INPUT + ID_TABLE);
		propInputTable.setColumns(1);
		propInputTable.setCellpadding("0");
		propInputTable.setCellspacing("3");
		propInputTable.setBorder(0);
		HtmlSelectOneMenu propInput = new HtmlSelectOneMenu();
		propInput.setId(prefixId + ID_INPUT);
		propInput.setStyleClass("selectOneListbox");
		propInput.setValueBinding(ATTR_VALUE, vb);
		propInput.setValue(value);
		UISelectItems propOptions = new UISelectItems();
		propOptions.setId(optionId);
		propOptions.setValue(options);
		// The options are attached through a UISelectItems child, which is how a JSF select menu
		// receives its choices.
		propInput.getChildren().add(propOptions);
		propInputTable.getChildren().add(propInput);
		_propTable.getChildren().add(propInputTable);
		_hasContent = true;
	}
	
	/**
	 * Raises the shared formatter's minimum fraction digits to the default for its currency, when
	 * it has one, and returns the old minimum so the caller can restore it. For a currency with
	 * two default digits, 0.1 would show as 0.10.
	 */
	protected int setFractionDigitsForCurrency(){
		int prevValue = _numberFormatter.getMinimumFractionDigits();
		Currency currency = _numberFormatter.getCurrency();
		if (currency != null) {
			int fracDigits = currency.getDefaultFractionDigits();
			_numberFormatter.setMinimumFractionDigits(fracDigits);
		}
		return prevValue;
	}

	protected void addPriceKWhProp() {
		boolean isGroup = _aemRes.isGroup();
		// A group is asked for its own cost settings. A single resource's managed element is cast
		// to CostCalculatorI, so that element is expected to implement that interface.
		CostCalculatorI costCalc = isGroup ? _aemRes.getGroup() : (CostCalculatorI)_aemRes
				.getEmr();
		Float value = costCalc.getPriceKWh();
		if (!_allowEdit) {
			// The previous digit count is put back right after this row is added, so rows added
			// later are not shown with currency precision.
			int prevValue = setFractionDigitsForCurrency();
			addReadOnlyProp(_prefix + PRICE_KWH, "PRICE_KWH_LABEL", value
					.floatValue() != -1 ? _numberFormatter.format(value) : null);
			_numberFormatter.setMinimumFractionDigits(prevValue);
		}
		else {
			// For a group, the bean gets -1 instead of the group's price. For a single resource,
			// the bean is set only when a price exists, so an unset price leaves the bean
			// untouched.
			if (isGroup) {
				value = -1f;
				_aemPropBean.setPriceKWh(value);
			}
			else if (value.floatValue() != -1 ) {
				_aemPropBean.setPriceKWh(value);
			}
			AemPropPriceKWhValueBinding vb = new AemPropPriceKWhValueBinding(
					_aemPropBean);
			String propName = AemStringFetcher.getString(
					"PRICE_KWH_LABEL", _locale);
			UsmiNumberConverter numCvtr = new UsmiNumberConverter(NavUtil
					.getLabelMinusColon(propName));
			numCvtr.setGroupingUsed(true);
			numCvtr.setIntegerOnly(false);
			// The validator's lower bound of 0 rejects negative prices.
			NumberValidator numVldtr = new NumberValidator(0, Float.MAX_VALUE,
					2, propName);
			addInputTextProp(propName, _prefix + PRICE_KWH, vb, numCvtr, numVldtr,
					null);
		}
	}
	
	protected void addPriceCurrencyTypeProp() {
		boolean isGroup = _aemRes.isGroup();
		CostCalculatorI costCalc = isGroup ? _aemRes.getGroup() : (CostCalculatorI)_aemRes.getEmr();
		String value = costCalc.getPriceCurrencyType();
		// An empty stored currency type falls back to the currency code for the console's locale.
		if (value.length() == 0) {
			value = CurrencyUtils.getCurrencyCode(_locale);
		}
		if (!_allowEdit) {
			HtmlOutputLabel currencyTypeLabel = new HtmlOutputLabel();
			currencyTypeLabel.setId(_prefix + CURRENCY_TYPE + ID_LABEL);
			currencyTypeLabel.setStyleClass("outputLabel");
			currencyTypeLabel.setValue(AemStringFetcher.getString("CURRENCY_TYPE_LABEL", _locale));
			currencyTypeLabel.setFor(_prefix + CURRENCY_TYPE + ID_TEXT);
			_propTable.getChildren().add(currencyTypeLabel);
			// The read-only value is built as an HtmlOutputLabel carrying the Text id. Because of
			// this, updateProp's cast to HtmlOutputText fails for this row and it takes the label
			// branch.
			HtmlOutputLabel currencyTypeText = new HtmlOutputLabel();
			currencyTypeText.setId(_prefix + CURRENCY_TYPE + ID_TEXT);
			currencyTypeText.setStyleClass("outputText");
			currencyTypeText.setDir("ltr");
			currencyTypeText.setValue(CurrencyUtils.getCurrencyDisplayName(value));
			HtmlPanelGrid propValueTable = new HtmlPanelGrid();
			propValueTable.setId(_prefix + CURRENCY_TYPE + ID_PROP_VALUE_TBL);
			propValueTable.setColumns(1);
			propValueTable.setCellpadding("0");
			propValueTable.setCellspacing("3");
			propValueTable.setBorder(0);
			propValueTable.getChildren().add(currencyTypeText);
			_propTable.getChildren().add(propValueTable);
			_hasContent = true;
		}
		else {
			// A group shows NO_VALUE preselected rather than one member's currency.
			if (isGroup) {
				value = AemPropertiesBean.NO_VALUE;
			}
			_aemPropBean.setCurrencyType(value);
			AemPropCurrencyTypeValueBinding vb = new AemPropCurrencyTypeValueBinding(_aemPropBean);
			List<SelectItem> currencyTypeOptions = CurrencyUtils.getCurrencyTypes(_locale);
			// The blank NO_VALUE option is placed first so that the preselected NO_VALUE for a
			// group matches an entry in the list.
			if (isGroup) {
				SelectItem currencyTypeNoChange = new SelectItem(AemPropertiesBean.NO_VALUE,"");
				currencyTypeOptions.add(0, currencyTypeNoChange);
			}
			addSelectionListProp("CURRENCY_TYPE_LABEL", _prefix + CURRENCY_TYPE, CURRENCY_TYPE_VALUES,
					value, vb, true, currencyTypeOptions);
		}
	}

	/**
	 * Follows the same pattern as the price row: groups read the group's cost settings and, when
	 * editable, put -1 into the bean; a single resource copies its multiplier only when it is not
	 * -1.
	 */
	protected void addCoolingRateMultProp() {
		boolean isGroup = _aemRes.isGroup();
		CostCalculatorI costCalc = isGroup
			? _aemRes.getGroup()
				: (CostCalculatorI)_aemRes.getEmr();
		Float value = costCalc.getCoolingMultiplier();
		if (!_allowEdit) {
			addReadOnlyProp(_prefix + COOLING_RATE_MULT, "COOLING_RATE_LABEL",
					value.floatValue() != -1 ? _numberFormatter
							.format(value) : null);
		} else {
			if (isGroup) {
				value = -1f;
				_aemPropBean.setCoolingRateMultiplier(value);
			} else if (value.floatValue() != -1) {
				_aemPropBean.setCoolingRateMultiplier(value);
			}
			AemPropCoolingRateMultiplierValueBinding vb = new AemPropCoolingRateMultiplierValueBinding(
					_aemPropBean);
			String propName = AemStringFetcher.getString(
					"COOLING_RATE_LABEL", _locale);
			UsmiNumberConverter numCvtr = new UsmiNumberConverter(NavUtil
					.getLabelMinusColon(propName));
			numCvtr.setGroupingUsed(true);
			numCvtr.setIntegerOnly(false);
			NumberValidator numVldtr = new NumberValidator(0, Float.MAX_VALUE,
					2, propName);
			addInputTextProp(propName, _prefix + COOLING_RATE_MULT, vb, numCvtr,
					numVldtr, null);
		}
	}

	/**
	 * Read-only mode shows the localized TRUE or FALSE text for whether polling is active on the
	 * resource.
	 */
	protected void addMeteringEnabledProp() {
		boolean isGroup = _aemRes.isGroup();
		String trueString = AemStringFetcher.getString("TRUE", _locale);
		String falseString = AemStringFetcher.getString("FALSE", _locale);
		if (!_allowEdit) {
			addReadOnlyProp(_prefix + METERING_ENABLED, "METERING_ENABLED_LABEL", _aemRes.getEmr().isPollingActive() ?
				trueString : falseString);
		}
		else {
			// In edit mode the bean holds the strings "true" or "false" for a single resource, and
			// NO_VALUE for a group. These match the option values built below.
			String value = !isGroup ? _aemRes.getEmr().isPollingActive() ?
					Boolean.TRUE.toString() : Boolean.FALSE.toString() : AemPropertiesBean.NO_VALUE;
			_aemPropBean.setMeteringEnabled(value);
			AemPropMeteringEnabledValueBinding vb = new AemPropMeteringEnabledValueBinding(_aemPropBean);
			List<SelectItem> meteringOptions = new ArrayList<SelectItem>();
			if (isGroup) {
				// Empty "no change" option for groups
				SelectItem meteringNoChange = new SelectItem(AemPropertiesBean.NO_VALUE,"");
				meteringOptions.add(meteringNoChange);
			}
			meteringOptions.add(new SelectItem(Boolean.TRUE.toString(), trueString));
			meteringOptions.add(new SelectItem(Boolean.FALSE.toString(), falseString));
			addSelectionListProp("METERING_ENABLED_LABEL", _prefix + METERING_ENABLED, METERING_ENABLED_VALUES, value,
					vb, false, meteringOptions);
		}
	}

	protected void addMeteringIntervalProp() {
		boolean isGroup = _aemRes.isGroup();
		// A group has no single polling interval, so it gets -1. That shows as a blank when
		// read-only and is passed to the bean as is when editable.
		int value = !isGroup ? _aemRes.getEmr().getPollingInterval() : -1;

		if (!_allowEdit) {
			addReadOnlyProp(_prefix + POLLING_INTERVAL, "POLLING_INTERVAL_LABEL",
					value != -1 ? _numberFormatter.format(value) : null,
							"MINUTES_VALUE");
		} else {
			_aemPropBean.setPollingInterval(value);
			AemPropPollingIntervalValueBinding vb = new AemPropPollingIntervalValueBinding(
					_aemPropBean);
			String propName = AemStringFetcher.getString(
					"POLLING_INTERVAL_LABEL", _locale);
			UsmiIntegerConverter numCvtr = new UsmiIntegerConverter(NavUtil
					.getLabelMinusColon(propName));
			// The integer converter and a validator bounded by 1 and 60 apply to the value entered
			// in minutes.
			NumberValidator numVldtr = new NumberValidator(1, 60, propName);
			addInputTextProp(propName, _prefix + POLLING_INTERVAL, vb, numCvtr, numVldtr, "MINUTES");
			// Recording the template lets getUpdatedDisplayValue show a changed interval with its
			// minutes text. For example, a new value of 5 is passed into MINUTES_VALUE.
			_valueTemplates.put(POLLING_INTERVAL, "MINUTES_VALUE");
		}
	}

	/**
	 * The voltage comes from the caller, not from the resource. When the value is -1 it is not
	 * copied into the bean.
	 */
	protected void addVoltageProp(float value) {
		if (!_allowEdit) {
			addReadOnlyProp(_prefix + VOLTAGE, "VOLTAGE_LABEL",
					value != -1 ? _numberFormatter.format(value) : null,
							"VOLTS_VALUE");
		} else {
			if (value != -1) {
				_aemPropBean.setVoltage(value);
			}
			AemPropVoltageValueBinding vb = new AemPropVoltageValueBinding(
					_aemPropBean);
			String propName = AemStringFetcher.getString("VOLTAGE_LABEL",
					_locale);
			UsmiNumberConverter numCvtr = new UsmiNumberConverter(NavUtil
					.getLabelMinusColon(propName));
			numCvtr.setGroupingUsed(true);
			numCvtr.setIntegerOnly(false);
			// The lower bound of 1 keeps a voltage of zero or less out.
			NumberValidator numVldtr = new NumberValidator(1, Float.MAX_VALUE,
					propName);
			addInputTextProp(propName, _prefix + VOLTAGE, vb, numCvtr, numVldtr, "VOLTS");
			_valueTemplates.put(VOLTAGE, "VOLTS_VALUE");
		}
	}

	protected void addPowerFactorProp() {
		float value = _aemRes.getEmr().getPowerFactor();
		if (!_allowEdit) {
			addReadOnlyProp(_prefix + POWER_FACTOR, "POWER_FACTOR_LABEL",
					value != -1 ? _numberFormatter.format(value) : null);
		} else {
			if (value != -1) {
				_aemPropBean.setPowerFactor(value);
			}
			AemPropPowerFactorValueBinding vb = new AemPropPowerFactorValueBinding(
					_aemPropBean);
			String propName = AemStringFetcher.getString("POWER_FACTOR_LABEL",
					_locale);
			UsmiNumberConverter numCvtr = new UsmiNumberConverter(NavUtil
					.getLabelMinusColon(propName));
			numCvtr.setGroupingUsed(true);
			numCvtr.setIntegerOnly(false);
			// A power factor is held between the bounds 0 and 1.
			NumberValidator numVldtr = new NumberValidator(0, 1, propName);
			addInputTextProp(propName, _prefix + POWER_FACTOR, vb, numCvtr, numVldtr,
					null);
		}
	}

	protected void addReadOnlyProp(String roIdPrefix, String labelId,
			String value) {
		addReadOnlyProp(roIdPrefix, labelId, value, null);
	}

	protected void addReadOnlyProp(String roIdPrefix, String labelId,
			String value, String unitsId) {
		// With blank rows suppressed, both null and an empty string drop the row completely, so
		// neither cell is added.
		if (!_addNullValues && (value == null || value.length() == 0)) {
			return;
		}
		HtmlOutputLabel propNameLabel = new HtmlOutputLabel();
		// The Label and Text ids are derived from the same prefix. The label's "for" attribute
		// targets the value cell, and updateProp later finds that cell by the Text id.
		propNameLabel.setId(roIdPrefix + ID_LABEL);
		propNameLabel.setStyleClass("outputLabel");
		propNameLabel.setFor(roIdPrefix + ID_TEXT);
		propNameLabel.setValue(AemStringFetcher.getString(labelId, _locale));
		_propTable.getChildren().add(propNameLabel);
		HtmlOutputText propValueText = new HtmlOutputText();
		propValueText.setId(roIdPrefix + ID_TEXT);
		propValueText.setStyleClass("outputText");
		// A null value gives an empty cell. Units are applied only to a real value, so a missing
		// reading does not show a bare unit.
		if(value == null){
			propValueText.setValue("");
		} else if (unitsId != null) {
			// The formatted value is the single argument of the localized units template. For
			// example, 250 with WATTS_VALUE gives that template filled with 250.
			propValueText.setValue(AemStringFetcher.getString(unitsId,
					_locale, new Object[] { value }));
		} else {
			propValueText.setValue(value);
		}
		_propTable.getChildren().add(propValueText);
		_hasContent = true;
	}

	protected void addSupportLevelProp() {
		// getSupportLevel returns a string key, and it is localized here before display.
		String supportLevel = getSupportLevel(_aemRes.getEmr()
				.getResourceCapabilities());
		addReadOnlyProp(_prefix + SUPPORT_LEVEL, "AEM_SUPPORT_LEVEL_LABEL",
				AemStringFetcher.getString(supportLevel, _locale));
	}

	protected void addTimeProp(EnergyManagedResource emr) {
		// The resource's own last poll time is preferred. When that is -1, the stop time of the
		// newest polled data collection is used instead.
		int timeLastPolled = emr.getTimeLastPolled();
		if (timeLastPolled != -1) {
			addTimeProp(timeLastPolled);
		}
		else {
			addTimeProp();
		}
	}

	protected void addTimeProp() {
		List<AbstractDataCollection> allPolledData = _aemRes.getAllPolledData();
		// The last collection in the list is taken as the most recent one. An empty list gives -1,
		// and that leaves the time cell blank.
		int timeStart = ((allPolledData.size() != 0) ? allPolledData
				.get(allPolledData.size() - 1).getTimeStop() : -1);
		addTimeProp(timeStart);
	}
	
	protected void addTimeProp(int timeStop) {
		String time = null;
		if (timeStop != -1) {
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,
					DateFormat.MEDIUM, _locale);
			// Multiplying by 1000L does the math in long, so seconds such as 3,000,000 become
			// 3,000,000,000 milliseconds without the int overflow they would cause.
			time = df.format(new Date(timeStop * 1000L));
		}
		addReadOnlyProp(_prefix + TIME, "POLL_TIME_LABEL", time);
	}
	
	protected void addNameplateProp(){
		// The resource's managed element is cast to LabelPowerInI, so it must implement that
		// interface. A label power of -1 gives a blank.
		LabelPowerInI lpi = (LabelPowerInI) _aemRes.getEmr();
		int inputLabelPower = lpi.getLabelPowerIn();
		String powerUnits = getEmrPowerUnits();
		String inputLabelPowerStr = inputLabelPower != -1 ? _numberFormatter.format(inputLabelPower) : null;
		addReadOnlyProp(_prefix + NAMEPLATE_POWER, "NAMEPLATE_POWER_LABEL", inputLabelPowerStr, powerUnits);
	}
	
	protected void addPowerCappingProp(PowerCapSettings pCapSettings, boolean canViewCap) {
		addPowerCappingProp(pCapSettings, canViewCap, null);
	}
	
	protected void addPowerCappingProp(PowerCapSettings pCapSettings, boolean canViewCap, String labelId) {
		// Null settings count as capping disabled. Whether the row reads NOT_SUPPORTED, ENABLED or
		// DISABLED is still decided by canViewCap.
		boolean capEnabled = pCapSettings != null ? pCapSettings.isEnabled() : false;
		String powerCappingStr = mapCapabilityToString(canViewCap, capEnabled, _locale);
		if(null == labelId){
			labelId = "POWER_CAPPING_LABEL";
			if(null != pCapSettings){
				// A DC power cap type is labelled as output capping, and every other type as input
				// capping. A label id given by the caller overrides this choice.
				labelId = ((pCapSettings.getPowerCapType() == AbstractDataType.TYPE_DC_POWER_DATA) ? "POWER_CAPPING_OUTPUT_LABEL" : "POWER_CAPPING_INPUT_LABEL");
			}
		}
		addReadOnlyProp(_prefix + POWER_CAPPING, labelId, powerCappingStr);
	}
	
	protected void addPowerCapChangeProp(ServerCapabilities.PowerCappingCapability pcapChangeCapability) {
		// When the capability is NO_SUPPORT the row is left out entirely, rather than shown as not
		// supported.
		if(pcapChangeCapability != ServerCapabilities.PowerCappingCapability.NO_SUPPORT){
			String pcapChangeStr = mapPCapChangeCapabilityToString(pcapChangeCapability, _locale);
			addReadOnlyProp(_prefix + POWER_CAPPING_CHANGE, "CHANGE_POWER_CAP_LABEL", pcapChangeStr);
		}
	}

	protected void addPowerCapProp(PowerCapSettings pCapSettings){
		addPowerCapProp(pCapSettings, null);
	}
	
	protected void addPowerCapProp(PowerCapSettings pCapSettings, String labelId) {
	
		String powerUnits = getEmrPowerUnits();
		// The settings are dereferenced here, so this method and the min and max variants need
		// non-null settings. A cap of -1 shows blank, and units follow the resource's power unit.
		int powerCap = pCapSettings.getPCap();
		String powerCapStr = powerCap != -1 ? _numberFormatter.format(powerCap) : null;
		if(null == labelId){
			labelId = ((pCapSettings.getPowerCapType() == AbstractDataType.TYPE_DC_POWER_DATA) ? "POWER_CAP_LABEL" : "POWER_CAP_INPUT_LABEL");
		}
		addReadOnlyProp(_prefix + POWER_CAP, labelId, powerCapStr,
				powerUnits);
	}
	
	protected void addMinimumPowerCapProp(PowerCapSettings pCapSettings){
		addMinimumPowerCapProp(pCapSettings, null);
	}
	
	protected void addMinimumPowerCapProp(PowerCapSettings pCapSettings, String labelId){
		String powerUnits = getEmrPowerUnits();
		int minPowerCap = pCapSettings.getPCapSoftMin();
		String minPowerCapStr = minPowerCap != -1 ? _numberFormatter.format(minPowerCap) : null;
		if(null == labelId){
			labelId = (pCapSettings.getPowerCapType() == AbstractDataType.TYPE_DC_POWER_DATA) ? "MIN_POWER_CAP_LABEL" : "MIN_POWER_CAP_INPUT_LABEL";
		}
		addReadOnlyProp(_prefix + MIN_POWER_CAP, labelId, minPowerCapStr,
				powerUnits);
	}
	
	protected void addMinimumGuaranteedPowerCap(PowerCapSettings pCapSettings){
		addMinimumGuaranteedPowerCap(pCapSettings, null);
	}
	
	protected void addMinimumGuaranteedPowerCap(PowerCapSettings pCapSettings, String labelId){
		String powerUnits = getEmrPowerUnits();
		int minGuaranteedPowerCap = pCapSettings.getPCapMin();
		String minGuaranteedPowerCapStr = minGuaranteedPowerCap != -1 ? _numberFormatter.format(minGuaranteedPowerCap) : null;
		if(null == labelId){
			labelId = (pCapSettings.getPowerCapType() == AbstractDataType.TYPE_DC_POWER_DATA) ? "MIN_GUARANTEED_POWER_CAP_LABEL" : "MIN_GUARANTEED_POWER_CAP_INPUT_LABEL";
		}
		addReadOnlyProp(_prefix + MIN_GUARANTEED_POWER_CAP, labelId, minGuaranteedPowerCapStr,
				powerUnits);
	}
	
	protected void addMaximumPowerCapProp(PowerCapSettings pCapSettings){
		addMaximumPowerCapProp(pCapSettings, null);
	}
	
	protected void addMaximumPowerCapProp(PowerCapSettings pCapSettings, String labelId) {
		String powerUnits = getEmrPowerUnits();
		int maxPowerCap = pCapSettings.getPCapMax();
		String maxPowerCapStr = maxPowerCap != -1 ? _numberFormatter.format(maxPowerCap) : null;
		if(null == labelId){
			labelId = (pCapSettings.getPowerCapType() == AbstractDataType.TYPE_DC_POWER_DATA) ? "MAX_POWER_CAP_LABEL" : "MAX_POWER_CAP_INPUT_LABEL";
		}
		addReadOnlyProp(_prefix + MAX_POWER_CAP, labelId, maxPowerCapStr,
				powerUnits);
	}
	
	protected void addPowerSavingsProp(PowerSaverSettings pSaverSettings,boolean canPowerSaveDynamic, boolean canPowerSaveStatic, boolean canPowerSaveInherit){
		// Null settings turn every enabled flag off. The capability flags still decide between
		// NOT_SUPPORTED and the static high-performance fallback.
		boolean dynamicPowerSaverEnabled = pSaverSettings != null ? pSaverSettings.isDynamicPowerSaverEnabled() : false;
		boolean staticPowerSaverEnabled = pSaverSettings != null ? pSaverSettings.isStaticPowerSaverEnabled() : false;
		boolean inheritPowerSaverEnabled = pSaverSettings != null ? pSaverSettings.isSettingInherited() : false;
		boolean derivedPowerSaverEnabled = pSaverSettings != null ? pSaverSettings.isDerived() : false;
		String powerSaverStr = mapPowerSaverToString(canPowerSaveDynamic, canPowerSaveStatic, canPowerSaveInherit,
				dynamicPowerSaverEnabled, staticPowerSaverEnabled, inheritPowerSaverEnabled, derivedPowerSaverEnabled, _locale);
		addReadOnlyProp(_prefix + POWER_SAVER, "POWER_SAVER_LABEL", powerSaverStr);
	}
	
	protected void addPerformanceBoostProp(PowerSaverSettings pSaverSettings,boolean canPerfBoost){
		// Unlike addPowerSavingsProp, this does not guard against null, so the settings must be
		// non-null.
		boolean perfBoostEnabled = pSaverSettings.isPerformanceBoostEnabled();
		String perfBoostStr = mapCapabilityToString(canPerfBoost, perfBoostEnabled, _locale);
		addReadOnlyProp(_prefix + PERFORMANCE_BOOST, "PERFORMANCE_BOOST_LABEL", perfBoostStr);
	}

	
	protected void addPoliciesProp() {
		IPowerPolicyService aemPolicies = AemConsoleActivator.getServices().getPowerPolicyService(true);
		List<String> policies = new ArrayList<String>();
		
		// A system can carry several policies, while a group yields at most one, added only when
		// the service returns a non-null id.
		if (!_aemRes.isGroup()) {
			policies = aemPolicies.getPoliciesForSystem(_aemRes.getEmr()
					.getMoid());
		} else {
			String groupPolicyID = aemPolicies.getPolicyForGroup(_aemRes
					.getGroup().getMoid());
			if(null != groupPolicyID){
				policies.add(groupPolicyID);
			}
		}
		String policyList = "";
		// The first policy name starts the buffer and each remaining name is appended after a
		// comma. For example, three ids give "A, B, C". With no policies the value stays empty,
		// and the row is dropped when blank rows are suppressed.
		if (policies.size() != 0) {
			String policyID = policies.remove(0);
			PowerPolicy policy =  aemPolicies.getPolicy(policyID);
			StringBuffer policyListBuffer = new StringBuffer(policy.getName());
			int i = 0;
			while (i < policies.size()) {
				policyID = policies.get(i);
				policy =  aemPolicies.getPolicy(policyID);
				policyListBuffer.append(", ");
				policyListBuffer.append(policy.getName());
				i++;
			}
			policyList = policyListBuffer.toString();
		}
		addReadOnlyProp(_prefix + POLICIES_LIST, "POLICIES_LABEL",
				policyList);
	}

	public void addMeteredDeviceProp() {
		// This row is always attempted. An empty reference list gives an empty string, which shows
		// as a blank or is skipped depending on _addNullValues.
		List<Long> meteredDeviceList = _aemRes.getEmr().getResourceReferences();
		String meteredDevices = mapMoidListToString(meteredDeviceList, _locale);
		addReadOnlyProp(_prefix + METERED_DEVICE, "METERED_DEVICE_LABEL",
				meteredDevices);
	}

	public void addCoolingDeviceProp() {
		List<Long> coolingDeviceList = _aemRes.getEmr().getCoolingReferences();
		// Cooling devices, unlike metered devices, add no row at all when the list is empty.
		if (coolingDeviceList.size() != 0) {
			String coolingDevices = mapMoidListToString(coolingDeviceList,
					_locale);
			addReadOnlyProp(_prefix + COOLING_DEVICE, "COOLING_DEVICE_LABEL",
					coolingDevices);
		}
	}

	public void addMeteringDeviceProp() {
		String meteringDevices = getMeteringResourcesAsString(_aemRes.getEmr(), _aemDB,
			_locale);
		// The row is added only when at least one metering resource name was produced.
		if(meteringDevices.length() != 0){
			addReadOnlyProp(_prefix + METERING_DEVICE, "METERING_DEVICE_LABEL",
					meteringDevices);
		}
	}
	
	
	protected void addOutletStateProp(PowerUnitOutlet outletEMR){
		// The four known outlet states map to localized text. Any other state, including null,
		// leaves the text null and adds no row.
		OutletState outletState = outletEMR.getOutletState();
		String outletStateTranslatedValue = null;
		if(outletState == OutletState.ON){
			outletStateTranslatedValue = AemStringFetcher.getString("OUTLET_STATE_ON", _locale);
		}
		else if(outletState == OutletState.OFF){
			outletStateTranslatedValue = AemStringFetcher.getString("OUTLET_STATE_OFF", _locale);
		}
		else if(outletState == OutletState.CYCLING){
			outletStateTranslatedValue = AemStringFetcher.getString("OUTLET_STATE_CYCLING", _locale);
		}
		else if(outletState == OutletState.ERROR){
			outletStateTranslatedValue = AemStringFetcher.getString("OUTLET_STATE_ERROR", _locale);
		}
		if(outletStateTranslatedValue != null){
			addReadOnlyProp(_prefix + OUTLET_STATE, "OUTLET_STATE_LABEL", outletStateTranslatedValue);
		}
	}
	
	/*
	 * Updates the property values in the table when properties are changed.
	 * @see com.ibm.aem.console.navigator.proptab.PropertyChangeHandlerI#propsChanged(java.util.Hashtable)
	 */
	public void propsChanged(Hashtable<String, Object> propData) {
		// Each changed property is reformatted and written to its cell one by one. The single
		// refresh after the loop then covers all of the changes.
		Enumeration<String> propIDs = propData.keys();
		while (propIDs.hasMoreElements()) {
			String propID = propIDs.nextElement();
			Object newValue = propData.get(propID);
			updateProp(propID, getUpdatedDisplayValue(propID, newValue));
		}
		// Refresh the table once after all properties have been updated.
		UsmcUIUtils.dynamicRefreshContainer(UsmcUIUtils.getPortletSession(), 
				_propTable.getClientId(FacesContext.getCurrentInstance()));
	}
	
	/**
	 * Turns a new bean value into display text in a fixed order: number formatting, then the units
	 * template, then the currency name. A null or -1 (unset) value becomes an empty string, as in
	 * the read-only rows. Reordering the steps would put unformatted numbers into the templates.
	 */
	protected String getUpdatedDisplayValue(String propID, Object newValue) {
		// Any Number equal to -1, whether Integer or Float, is treated as unset. It ends up as "",
		// matching the blank read-only cells.
		if (newValue instanceof Number && ((Number) newValue).floatValue() == -1) {
			newValue = null;
		}
		if (newValue != null) {
			Integer prevValue = null;
			if (propID.equals(PRICE_KWH)) {
				prevValue = setFractionDigitsForCurrency();
			}
			// Only Float values go through the shared formatter. Integers such as the polling
			// interval reach the units template unformatted.
			if (newValue instanceof Float) {
				newValue = _numberFormatter.format(newValue);
			}
			if (prevValue != null) {
				_numberFormatter.setMinimumFractionDigits(prevValue); //Restore original settings
			}
			String valueTemplate;
			// A units template is applied only to properties registered in _valueTemplates, which
			// are the editable voltage and polling interval.
			if ((valueTemplate = _valueTemplates.get(propID)) != null) {
				newValue = AemStringFetcher.getString(valueTemplate, _locale, new Object[]{newValue});
			}
			// The currency code is turned into its display name last, so CURRENCY_TYPE values must
			// arrive as strings.
			if (propID.equals(CURRENCY_TYPE)) {
				newValue = CurrencyUtils.getCurrencyDisplayName((String)newValue);
			}
		}
		return newValue != null ? newValue.toString() : "";
	}
	
	public void updateProp(String propID, Object newValue) {
		// The lookup uses the same _prefix + propID + Text id that the read-only rows were given.
		// If no component has that id, nothing changes.
		UIComponent component = PageCodeBase.findComponentInRoot(_prefix + propID + ID_TEXT);
		if (component != null) {
		    try {
			    ((HtmlOutputText)component).setValue(newValue);
		    }
		    catch (ClassCastException cce) {	
			    //Case when the property doesn't have editable text.
			    ((HtmlOutputLabel)component).setValue(newValue);
		    }
		}
	}
	
	/**
	 * When canViewCap is false, the result is NOT_SUPPORTED whatever the enabled flag says.
	 * Otherwise it is ENABLED or DISABLED, localized for the given locale.
	 */
	public static String mapCapabilityToString(boolean canViewCap, boolean capabilityEnabled,	Locale locale){
		String capabilityStr = "NOT_SUPPORTED";
		if(canViewCap == true){
			if(capabilityEnabled == true){
				capabilityStr = "ENABLED"; 
			}
			else{
				capabilityStr = "DISABLED";
			}
		}
		return AemStringFetcher.getString(capabilityStr, locale);
	}
	
	public static String mapPCapChangeCapabilityToString(ServerCapabilities.PowerCappingCapability pcapChangeCapability, Locale locale){
		String capabilityStr = "NOT_SUPPORTED";
		// Full support and indirect view-and-set map to their own strings. Every other capability,
		// including NO_SUPPORT, maps to NOT_SUPPORTED.
		if(pcapChangeCapability == ServerCapabilities.PowerCappingCapability.FULL_SUPPORT){
			capabilityStr = "SUPPORT_LEVEL_SUPPORTED";
		}
		else if(pcapChangeCapability == ServerCapabilities.PowerCappingCapability.VIEW_AND_SET_INDIRECT){
			capabilityStr = "SET_POWER_CAP_SUPPORTED_INDIRECT";
		}
		return AemStringFetcher.getString(capabilityStr, locale);
	}
	
	public static String mapPowerSaverToString(boolean canPowerSaveDynamic, boolean canPowerSaveStatic, boolean canPowerSaveInherit, boolean dynamicPowerSaverEnabled, boolean staticPowerSaverEnabled, 
			boolean inheritPowerSaverEnabled, boolean derivedPowerSaverEnabled, Locale locale) {
		String powerSaverStr = null;
		// The checks run in priority order: no capability at all, then derived, dynamic, inherited
		// and static low power, and finally static high performance. For example, dynamic capable
		// but off, with static capable and on, gives STATIC_LOW_POWER.
		if(canPowerSaveDynamic == false && canPowerSaveStatic == false && canPowerSaveInherit == false){
			powerSaverStr = "NOT_SUPPORTED";
		}
		else if(derivedPowerSaverEnabled){
			powerSaverStr = "DERIVED";
		}
		else if(canPowerSaveDynamic == true && dynamicPowerSaverEnabled == true){
			powerSaverStr = "DYNAMIC_POWER";
		}
		else if(canPowerSaveInherit == true && inheritPowerSaverEnabled == true){
			powerSaverStr = "INHERIT_POWER_SAVINGS";
		}
		else if( (canPowerSaveStatic == true && staticPowerSaverEnabled == true)){
			powerSaverStr = "STATIC_LOW_POWER";
		}
		else{
			powerSaverStr = "STATIC_HIGH_PERF";
		}
		return AemStringFetcher.getString(powerSaverStr, locale);
	}
	
	public static String mapMoidListToString(List<Long> moidList, Locale locale){
		StringBuffer resourceListBuffer = new StringBuffer();
		// Each id is turned into its element name and joined with ", ", with no separator after
		// the last name.
		Iterator<Long> i = moidList.iterator();
		while (i.hasNext()) {
			resourceListBuffer.append(ConsoleUtils.getManageableElementName(i.next()));
			if (i.hasNext()) {
				resourceListBuffer.append(", ");
			}
		}
		String resourceList = resourceListBuffer.toString();
		// A list longer than 80 characters is cut to its first 75 characters and passed into the
		// TRUNCATED_NAME template. For example, a 90-character list keeps 75 characters.
		if (resourceList.length() > 80) {
			resourceList = AemStringFetcher.getString(
					"TRUNCATED_NAME", locale,
					new Object[] { resourceList.substring(0, 75) });
		}
		return resourceList;
	}
	
	public static String getMeteringResourcesAsString(EnergyManagedResource emr, AemDBServiceI aemDB, Locale locale){
		List<Long> meteringResources = emr.getMeteringReferences();
		// The root list is walked in step with the original list, so the i-th root is paired with
		// the i-th metering resource. This relies on getRootMoids returning one root per input, in
		// the same order.
		List<Long> rootMeteringResources = ConsoleUtils.getRootMoids(meteringResources,
				aemDB);
		StringBuffer meteringResourceListBuffer = new StringBuffer();
		Iterator<Long> i = rootMeteringResources.iterator();
		Iterator<Long> j = meteringResources.iterator();
		while (i.hasNext()) {
			long rootMoid = i.next();
			long meteringMoid = j.next();
			// An IPDU is named on its own. Any other metering resource is shown as "root:name" so
			// the containing device is visible.
			if (aemDB.getResourceType(meteringMoid) == ResourceType.IPDU) {
				meteringResourceListBuffer.append(aemDB.getName(meteringMoid));
			}
			else {
				meteringResourceListBuffer.append(aemDB.getName(rootMoid));
				meteringResourceListBuffer.append(":");
				meteringResourceListBuffer.append(aemDB.getName(meteringMoid));
			}
			if (i.hasNext()) {
				meteringResourceListBuffer.append(", ");
			}
		}
		String meteringResourceList = meteringResourceListBuffer.toString();
		if (meteringResourceList.length() > 80) {
			meteringResourceList = AemStringFetcher.getString(
					"TRUNCATED_NAME", locale,
					new Object[] { meteringResourceList.substring(0, 75) });
		}
		return meteringResourceList;
	}


	public static String getSupportLevel(ResourceCapabilities resCaps){
		// An unknown support level is returned first. After that, UPDATE_NEEDED takes priority
		// over EXTERNAL_ONLY and FULL, and NOT_SUPPORTED is the fallback.
		if (resCaps.isSupportLevelUnknown()) {
			return "UNKNOWN";
		}
		String supportLevel = "NOT_SUPPORTED";
		if (resCaps.isUpdateNeededForSupport()) {
			supportLevel = "UPDATE_NEEDED";
		}
		else if (resCaps.isSupportExternalOnly()) {
			supportLevel = "EXTERNAL_ONLY";
		}
		else if (resCaps.isSupported()) {
			supportLevel = "FULL";
		}
		return supportLevel;
	}
	
	protected String getEmrPowerUnits() {
		// Unlike the polled-data rows, which use each collection's unit, cap and nameplate rows
		// use the unit set on the resource itself.
		return _aemRes.getEmr().getPowerMeasurementUnit() == PowerUnitType.BTUHOUR ? "BTUS_HOUR_VALUE" : "WATTS_VALUE";
	}
}
