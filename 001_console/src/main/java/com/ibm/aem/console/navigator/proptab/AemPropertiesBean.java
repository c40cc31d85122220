/*
 * Collects pending property edits for one managed object id, fed by the value bindings, and writes
 * them out on commit. The setters store null as a sentinel (-1, or "" for currency), and the
 * getters turn it back into null. commit first resolves the id as a single resource and otherwise
 * as a group. It applies power factor, voltage, cost and metering values, saves through the
 * database service, then reloads the stored values and hands them to the registered
 * PropertyChangeHandlerI. Metering settings go to the server service rather than into the saved
 * record.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.CostCalculatorI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.Group;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.PowerUnitOutletGroup;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.polling.service.AEMServerServiceException;
import com.ibm.aem.polling.service.AEMServerServiceI;

import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Logger;

public class AemPropertiesBean {

	static final String copyright = "(C)Copyright Sample Vendor  2008, 2008";

	private static final Logger logger =  Logger.getLogger("com.ibm.aem.console.navigator.proptab");
	
	/**
	 * String form of the "no change" marker. The numeric fields use -1 for the same purpose, and a
	 * group commit skips either.
	 */
	public static final String NO_VALUE = "-1";
	
	/**
	 * Identifier of the resource or group that commit loads and updates. It is fixed at
	 * construction.
	 */
	protected long  _moid ;
	protected Locale _locale ;
	/**
	 * Each edit field stays null until its setter runs, and commit skips null as untouched. A
	 * value cleared through a setter is held as -1 instead, which is not null.
	 */
	protected Float _priceKWh = null;
	protected Float _coolingRateMultiplier = null;
	protected String _currencyType = null;
	protected String _meteringEnabled = null;
	protected Integer _pollingInterval = null;
	/**
	 * Receives the reloaded values after a successful save. Both refresh methods call it directly,
	 * so it must be set before commit reaches them.
	 */
	protected PropertyChangeHandlerI _updateHandler = null ;
	protected Float _voltage = null;
	protected Float _powerFactor = null;
	
	public AemPropertiesBean(long moid, Locale locale)
	{
		_moid = moid;
		_locale = locale ;
	}
	
	/**
	 * Use when editing group members to update resources below the given group
	 */
	public void applyToGroupMembers()
	{
		commit(true);
	}
	
	public void commit()
	{
		commit(false);
	}
	
	/**
	 * Updates the property values for a specific resource or group
	 * @param applyToGroupMembers is optional; if you are trying to apply property updates to resources that are members of the given group,
	 * then set to true, otherwise set to false or just use commit()
	 */
	protected void commit(boolean applyToGroupMembers)
	{
		// The id is first resolved as a resource. A null result sends control to the group branch
		// below.
		AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
		
		//Try to get the resource for the mooid first, if it's null, then we're working w/ a group
		EnergyManagedResource emr = aemDB.getBaseResource(_moid, aemDB.getResourceType(_moid), true);
		EnergyManagedResource.ResourceType emrType = null;
		PhysicalSensor sensor = null;
		PowerUnitOutletGroup outletGroup = null;
		CostCalculatorI ccResource = null;
		
		/* make all the modifications to the resource in this bean*/
		if(emr != null)
		{
			// set power factor first, voltage is secondary processing
			if(_powerFactor != null)
				emr.setPowerFactor(_powerFactor);
			// Voltage is applied only to sensors and outlet groups; on other resource types it is
			// dropped.
			if(_voltage != null)
			{
				emrType = emr.getType();
				if(emrType == EnergyManagedResource.ResourceType.SENSOR)
				{
					sensor = (PhysicalSensor)emr;
					sensor.setVoltage(_voltage);
				}
				else if(emrType == EnergyManagedResource.ResourceType.IPDU_OUTLET_GROUP)
				{
					outletGroup = (PowerUnitOutletGroup)emr;
					outletGroup.setVoltage(_voltage);
				}
			}
			
			//do this before we stash the resource 
			applyMeteringEnabledAndMeteringInterval();
			
			// Cost fields take effect only when the resource implements CostCalculatorI. Otherwise
			// they are ignored without any error.
			if ((_priceKWh != null) || (_currencyType != null) || (_coolingRateMultiplier != null))
			{
				if (emr instanceof CostCalculatorI)
				{
					ccResource = (CostCalculatorI)emr;
					if (_priceKWh != null)
						ccResource.setPriceKWh(_priceKWh);
					if (_currencyType != null)
						ccResource.setPriceCurrencyType(_currencyType);
					if (_coolingRateMultiplier != null)
						ccResource.setCoolingMultiplier(_coolingRateMultiplier);
				}
			}
			
			//that updates the DB
			try
			{
				// The refresh runs only after a successful save. If setResourceData throws, the
				// exception is swallowed and the handler receives nothing.
				aemDB.setResourceData(emr);
				refreshResourceValues(aemDB);
			}
			catch(AEMException aeme)
			{
				//exception thrown already handled
			}
		}
		else 
		{
			Group group = aemDB.getGroup(_moid);
			if(group != null)
			{
				// For a group, metering settings reach the server only when members are targeted.
				// A plain commit on a group leaves them unsent.
				if(applyToGroupMembers)
				{
					applyMeteringEnabledAndMeteringInterval(true);
				}

				ccResource = (CostCalculatorI)group;

				// Here -1 and NO_VALUE mean "no change". For example, a field left blank stores -1
				// through the setter, and the group keeps its price.
				if(_priceKWh != null && _priceKWh != -1) {
					ccResource.setPriceKWh(_priceKWh);
				}
				if(_currencyType != null && !_currencyType.equals(NO_VALUE)) {
					ccResource.setPriceCurrencyType(_currencyType);
				}
				if(_coolingRateMultiplier != null && _coolingRateMultiplier != -1) {
					ccResource.setCoolingMultiplier(_coolingRateMultiplier);
				}
				// stash the data in the database
				try 
				{
					aemDB.setResourceData(group, applyToGroupMembers);
					refreshGroupValues(aemDB);
				} 
				catch (AEMException aeme) 
				{
					//exception thrown already handled
				}
			}
		}
	}
	
	public Float getPriceKWh() {

		// Maps the -1 sentinel back to null. After setPriceKWh(null) the field is -1 and this
		// returns null, so the UI shows an empty field.
		if(_priceKWh == null) return null;
		
		if(_priceKWh == -1){
			return null; 
		}else{
			return(_priceKWh);
		}
	}
	
	public Float getCoolingRateMultiplier() {
		
		if(_coolingRateMultiplier == null) return null;
		
		if(_coolingRateMultiplier == -1){
			return null; 
		}else{
			return(_coolingRateMultiplier);
		}
	}
	
	public String getMeteringEnabled() {
		// Unlike the numeric getters, no sentinel is mapped here, so NO_VALUE is returned as it
		// is.
		if(_meteringEnabled == null) 
			return null;
		return(_meteringEnabled);
	}

	public Integer getPollingInterval() {
		if(_pollingInterval == null ) 
			return null;
		
		if ( _pollingInterval == -1 ) {
			return null;
		} else {
			return (_pollingInterval );
		}
	}
	
	public Float getPowerFactor() {
		if(_powerFactor == null ) 
			return null;
		
		if ( _powerFactor == -1 ) {
			return null;
		} else {
			return (_powerFactor );
		}
	}

	public Float getVoltage() 
	{
		if(_voltage == null ) 
			return null;
		
		if ( _voltage == -1 ) {
			return null;
		} else {
			return (_voltage );
		}
	}
	
	/**
	 * Returns the raw field, so a cleared currency comes back as "" rather than null.
	 */
	public String getCurrencyType(){
		return(_currencyType);
	}

	public void setPriceKWh(Float priceKWh){
		// Null becomes -1 so that a cleared value differs from an untouched one. For example,
		// setPriceKWh(null) marks the price as cleared.
		this._priceKWh = (priceKWh != null ? priceKWh : -1);
	}
	
	public void setCoolingRateMultiplier(Float coolingRateMultiplier){
		this._coolingRateMultiplier = (coolingRateMultiplier != null ? coolingRateMultiplier : -1);
	}

	public void setCurrencyType(String currencyType){
		// A cleared currency becomes "", not NO_VALUE, so the group branch's NO_VALUE check does
		// not skip it.
		this._currencyType = (currencyType != null ? currencyType : "");
	}

	public void setMeteringEnabled(String meteringEnabled){
		this._meteringEnabled = meteringEnabled;
	}

	public void setPollingInterval(Integer pollingInterval){
		this._pollingInterval = (pollingInterval != null ? pollingInterval : -1);
	}
	
	public void setPowerFactor(Float powerFactor){
		this._powerFactor = (powerFactor != null ? powerFactor : -1);
	}
	
	public void setVoltage(Float voltage)
	{
		this._voltage = (voltage != null ? voltage : -1);
	}
	
	/**
	 * Pass in an instance of the handler class that each calling jsp page can use to help in applying attributes to the UI
	 * @param updateHandler
	 */
	public void setPropertyChangeHandler(PropertyChangeHandlerI updateHandler)
	{
		this._updateHandler = updateHandler;
	}
	
	public long getMoid()
	{
		return(this._moid);
	}
	
	private void applyMeteringEnabledAndMeteringInterval() 
	{
		applyMeteringEnabledAndMeteringInterval(false);
	}
		
		/**
		 * When isGroup is true, the "no change" markers are reset to null so nothing is sent for
		 * them. The single-resource path skips this reset and sends the values as stored.
		 */
		private void applyMeteringEnabledAndMeteringInterval(boolean isGroup) 
		{
			if(isGroup)
			{
				if((_meteringEnabled != null) && _meteringEnabled.equals(NO_VALUE)) //NO_VALUE is how we get multi-select to do "No Change" for boolean values
					this._meteringEnabled = null;
				
				if((_pollingInterval != null) && (_pollingInterval == -1)) //NO_VALUE is how we get multi-select to do "No Change"
					this._pollingInterval = null;
			}
			
			if((_meteringEnabled!=null) || (_pollingInterval!=null))
			{
				// metering settings go directly to the server service
				AEMServerServiceI serverService = AemConsoleActivator.getServices().getAemServerService();

				if(null != _meteringEnabled)
				{
					// Only the exact lower-case "true" enables polling. Any other string, such as
					// NO_VALUE, disables it.
					boolean meteringEnabled = _meteringEnabled.equals(Boolean.TRUE.toString()) ? true : false;
					
					try
					{
						// A failure is logged and shown to the user in _locale, and the
						// polling-interval call below still runs.
						serverService.enablePolling(_moid, meteringEnabled);
					}
					catch(AEMServerServiceException aemsse)
					{
						logger.severe("AEMServerServiceException caught while trying to set metering active for moid: "+ _moid+": "+aemsse);
						ConsoleUtils.concatenateAndDisplayMessages(aemsse, _locale);
					}
				}

				if(null != _pollingInterval)
				{
					try
					{
						serverService.setPollingInterval(_moid, _pollingInterval);
					}
					catch(AEMServerServiceException aemsse)
					{
						logger.severe("AEMServerServiceException caught while trying to set metering interval for moid: "+ _moid+": "+aemsse);
						ConsoleUtils.concatenateAndDisplayMessages(aemsse, _locale);
					}
				}
			}
	}
	//Reloads the updated resource and passes its new values to the change handler
	public void refreshResourceValues(AemDBServiceI aemDB)
	{
		// Reloads from the database so the handler sees the stored values rather than the bean's
		// pending edits.
		EnergyManagedResource emr = aemDB.getBaseResource(_moid, aemDB.getResourceType(_moid), true);
		EnergyManagedResource.ResourceType emrType = emr.getType();
		// Hashtable rejects null values, so each getter used below must return non-null or put
		// throws NullPointerException.
		Hashtable<String, Object> propData = new Hashtable<String, Object>();

		// Only properties this bean edited get a key, so the handler updates just those UI fields.
		// The cost keys below are sent whenever the resource supports costs.
		if(null != _pollingInterval)
		{
			propData.put("_aemProps_pollRate", emr.getPollingInterval());
		}
		if(null != _powerFactor)
		{
		propData.put("_aemProps_powerFactor", emr.getPowerFactor());
		}
		if(null != _meteringEnabled)
		{
			propData.put("_aemProps_meterEnable",  emr.isPollingActive()? 
				AemStringFetcher.getString("TRUE",_locale) :AemStringFetcher.getString("FALSE",_locale));
		}
		if((emrType == EnergyManagedResource.ResourceType.SENSOR) && (_voltage != null))
		{
			PhysicalSensor sensor = (PhysicalSensor)emr;
			propData.put("_aemProps_voltage", sensor.getVoltage());
		}
		else if((emrType == EnergyManagedResource.ResourceType.IPDU_OUTLET_GROUP) && (_voltage != null))
		{
			PowerUnitOutletGroup outletGroup = (PowerUnitOutletGroup)emr;
			propData.put("_aemProps_voltage", outletGroup.getVoltage());
		}
		
		if (emr instanceof CostCalculatorI)
		{
			CostCalculatorI ccResource = (CostCalculatorI)emr;
			propData.put("_aemProps_priceKWh", ccResource.getPriceKWh());
			propData.put("_aemProps_currencyType", ccResource.getPriceCurrencyType());
			propData.put("_aemProps_coolRateMult", ccResource.getCoolingMultiplier());
		}
		
		this._updateHandler.propsChanged(propData);
	}
	public void refreshGroupValues(AemDBServiceI aemDB)
	{
		// Groups report only the three cost properties; metering and voltage are not reloaded for
		// them.
		Group group = aemDB.getGroup(_moid);
		CostCalculatorI ccResource = (CostCalculatorI)group;
		Hashtable<String, Object> propData = new Hashtable<String, Object>();
		
		propData.put("_aemProps_priceKWh", ccResource.getPriceKWh());
		propData.put("_aemProps_currencyType", ccResource.getPriceCurrencyType());
		propData.put("_aemProps_coolRateMult", ccResource.getCoolingMultiplier());
		
		this._updateHandler.propsChanged(propData);
	}


}
