package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.resource.BladeCenterSlot;
import com.ibm.aem.common.resource.BladeModule;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.Group;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.ServerCapabilities;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.icu.text.NumberFormat;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * Abstract superclass for any class which provides custom Properties view panels for Managed Resources 
 * in the AEM Services Console.  Implementations for each Managed Resource Type must provide the following:
 * <UL>
 * <LI>A getHighlights() method, which returns the content of the top-level Properties view header panel
 * <LI>A getDetails() method, which returns a JSF component tree which populates the content of the 
 * Details tab in the Properties view
 * <LI>A getTasks() method, which returns a JSF component tree which populates the content of the 
 * Tasks tab in the Properties view
 * </UL>
 * In addition, subtypes may override the following methods to modify the default behavior:
 * <UL>
 * <LI>Override the canEdit() method to return true if implementations allow users to edit the
 * properties shown on the getDetails() panel
 * <LI>Override the canConfigure() method to return true if implementations can be configured
 * </UL>
 * 
 * Instances of this class are created by the getInstance() factory method, which locates the appropriate
 * subtype based on the type of Managed Resource.
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
abstract public class AemResource {
	
	// the IManageableElement descriptor which generated this resource
	protected IManageableElement _me = null;
	protected IManageableElement _targetContext = null;	// the target context in which this ME is displayed (if applicable)
	
	protected AemDBServiceI _aemDB;
	protected long _moid;
	protected Locale _locale;
	protected NumberFormat _numberFormatter;
	/**
	 * Starts as an empty list so it is non-null even when the polling lookup throws.
	 */
	protected List<AbstractDataCollection> _allPolledData = new ArrayList<AbstractDataCollection>();

	/**
	 * Null for groups; _emrType then stays UNKNOWN and _group is set instead.
	 */
	protected EnergyManagedResource _emr = null;			// EMR version of this resource
	protected EnergyManagedResource.ResourceType _emrType = EnergyManagedResource.ResourceType.UNKNOWN;
	
	protected boolean _isGroup = false;
	protected Group _group = null;
	
	/**
	 * Constructor -- must be called by subtypes
	 */
	protected AemResource() {
    }
	
	/**
	 * Factory method to create the appropriate AemResource implementation for a 
	 * Managed Resource or Group; returns null if neither a resource nor a group is found
	 * 
	 * @param me the manageable element to create the resource for
     * @param targetContext the target context in which the ME is displayed
	 */
       public static AemResource getInstance(IManageableElement me, IManageableElement targetContext) {
		AemResource resource = null;
                // Locale is taken from the calling thread's context.
                Locale locale = ThreadContextService.getLocale();
                AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
                // me must be non-null; its object id is the moid used for every lookup.
                long moid = me.getObjectID();
                resource = getInstance(moid, aemDB, locale);
                if (resource != null) {
		// The moid-based factory leaves the console fields null, so they are set here only when a
		// resource was built.
		resource._me = me;
		resource._targetContext = targetContext;
                }
                return resource;
    }

       /**
        * Looks the moid up as an energy managed resource first and falls back to a group only when
        * no EMR exists. An EMR whose type has no AemResource subtype therefore yields null, not a
        * group. The shared fields below are filled only for a non-null result.
        */
       public static AemResource getInstance(long moid, AemDBServiceI aemDB, Locale locale) {
                AemResource resource = null;
		// look up energy managed resources for moid
		EnergyManagedResource emr = aemDB.getBaseResource(moid, aemDB.getResourceType(moid), true);
		if (emr != null) { 
			// have an energy managed resource
			EnergyManagedResource.ResourceType emrType = emr.getType();
			resource = getEmrResource(emr, emrType);
			if (resource != null) {
				resource._emr = emr;
				resource._emrType = emr.getType();
			}
		} else { 
			Group group = aemDB.getGroup(moid, true); 
			if (group != null) {
				resource = new GroupResource();
				if (resource != null){
					resource._group = group;
					resource._isGroup = true;
				}
			}
    	} 
    	
    	if (resource != null){
			resource._aemDB = aemDB;
			resource._moid = moid;
			resource._locale = locale;
			// Formatter follows the caller's locale, so 1234.5 renders as "1,234.5" for English
			// and "1.234,5" for German.
			resource._numberFormatter = NumberFormat.getNumberInstance(locale);
    		// If the polling lookup throws, the resource is still returned and _allPolledData
    		// keeps its initial empty list.
    		try {
    			resource._allPolledData = aemDB.getPollingDataMostRecent(moid, null, true);
    		} catch (AEMException e) {
    			// ignore exception
    			return resource;
    		}
    	} 
		return resource;
	}
	
	/**
	 * Create an instance of an AemResource from an EMR
	 */
	private static AemResource getEmrResource(EnergyManagedResource emr, EnergyManagedResource.ResourceType emrType) {
		AemResource resource = null;
		
		// create a corresponding AemResource
		
		switch (emrType) {
		case BLADE_CENTER:
			resource = new BladeCenterResource();
			break;
		case BLADE_CENTER_POWER_DOMAIN:
			resource = new BladeCenterPowerDomainResource();
			break;	
		case BLADE_SERVER:
			// Passes false for a standalone blade server; the slot case below passes true.
			resource = new BladeServerResource(false);
			break;
		case BLADE_MODULE:
			// BLADE_MODULE and BLADE_CENTER_SLOT cast the EMR to read its slot type, and
			// power-module slots get their own resource.
			BladeModule module = (BladeModule) emr;
			BladeCenterSlot.SlotType moduleSlotType = module.getSlotType();
			if (moduleSlotType == BladeCenterSlot.SlotType.SLOT_TYPE_POWER_MODULE)
				resource = new BladeCenterPowerModuleResource();
			else
				resource = new BladeModuleResource();
			break;
		case BLADE_CENTER_SLOT:
			BladeCenterSlot slot = (BladeCenterSlot) emr;
			BladeCenterSlot.SlotType slotType = slot.getSlotType();
			if (slotType == BladeCenterSlot.SlotType.SLOT_TYPE_BLADE_SERVER)
				resource = new BladeServerResource(true);
			else if (slotType == BladeCenterSlot.SlotType.SLOT_TYPE_POWER_MODULE)
				resource = new BladeCenterPowerModuleResource();
			else
				resource = new BladeModuleResource();
			break;
		case IPDU:
			resource = new PowerUnitResource();
			break;
		case IPDU_OUTLET_GROUP:
			resource = new PowerUnitOutletGroupResource();
			break;
		case IPDU_OUTLET:
			resource = new PowerUnitOutletResource();
			break;
		case METERED_DEVICE:
			resource = new MeteredDeviceResource();
			break;
		case RACK:
			resource = new RackResource();
			break;
		case RACK_SERVER:
			resource = new RackServerResource();
			break;
		case SYSTEM_Z:
			resource = new SystemZResource();
			break;
		case COOLING_UNIT:
			resource = new CoolingUnitResource();
			break;	
		case METERING_UNIT:
			resource = new MeteringUnitResource();
			break;				
		case SENSOR:
			resource = new SensorResource();
			break;
		case UPS:
			resource = new UPSResource();
			break;
		case STORAGE_DEVICE:
			resource = new StorageDeviceResource();
			break;
		case SWITCH_DEVICE:
			resource = new SwitchDeviceResource();
			break;
		case VIRTUAL_SERVER:
			resource = new VirtualServerResource();
			break;
		case PROCESSOR_POOL:
			resource = new ProcessorPoolResource();
			break;
		case ZHYBRID:
			resource = new ZHybridResource();
			break;
		}
		
		return resource;
	}

	/**
	 * Utility method to return boolean indicating if this resource contains sensors; only valid for EMRs
	 * 
	 * @return boolean, true if this resource contains sensors
	 */
	public boolean containsSensors() {
		
        return AemResource.containsSensors(_moid, _aemDB);
	}
	
	/**
	 * Utility method to return boolean indicating if this resource contains sensors; only valid for EMRs
	 * 
	 * @return boolean, true if this resource contains sensors
	 */
	public static boolean containsSensors(long moid, AemDBServiceI aemDB) {
		// Counts sensor-type relations, then compares that with the number of metering relations.
		// Any difference means at least one sensor is related some other way. For example, 3
		// sensors and 2 metering relations give true, while 3 and 3 give false. With no sensors
		// the second query is skipped.
		int relatedSensors = aemDB.getRelatedMoidsByType(moid, EnergyManagedResource.ResourceType.SENSOR).size();
		if (relatedSensors != 0) {
			// the resource has related sensor MOs -- if at least one of those related sensors is not 
			// related through metering, the resource contains sensors 
			if (aemDB.getRelatedMoidsByRelationship(moid, EnergyManagedResource.RelationshipType.METERING).size() != relatedSensors)
				return true;
		}
		return false;
	}
	
	/**
	 * Utility method to return boolean indicating if this resource contains Power Outlet Groups or Outlets; only valid for EMRs
	 * 
	 * @return boolean, true if this resource contains power outlet groups or outlets
	 */
	public boolean containsOutlets() {
		return AemResource.containsOutlets(_moid, _aemDB);
	}
	
	
	
	/**
	 * Utility method to return boolean indicating if this resource contains Power Outlet Groups or Outlets; only valid for EMRs
	 * 
	 * @return boolean, true if this resource contains power outlet groups or outlets
	 */
	public static boolean containsOutlets(long moid, AemDBServiceI aemDB) {
		// Same count comparison against POWERING relations: 4 outlets and 4 powering relations
		// give false, 4 and 1 give true.
		int relatedOutlets = aemDB.getRelatedMoidsByType(moid, EnergyManagedResource.ResourceType.IPDU_OUTLET).size();
		if (relatedOutlets != 0) {
			// the resource has related outlet MOs -- if at least one of those related outlets is not 
			// related through powering, the resource contains outlets 
			if (aemDB.getRelatedMoidsByRelationship(moid, EnergyManagedResource.RelationshipType.POWERING).size() != relatedOutlets)
				return true;
		}
		return false;
	}
	
	/**
	 * Utility method to return boolean indicating whether AEM directly supports power metering for this EMR and is 
	 * capable of returning metered values
	 * 
	 * @return boolean true if direct power metering is supported and capable for the current resource
	 */
	public boolean isDirectPowerMetered() {
		// Groups have no EMR, so _emr would be null past this check.
		if (_isGroup) {return false;}
		if (_emr.getResourceCapabilities() == null) {
			// no capabilities defined
			return false;
		} else if (_emrType == EnergyManagedResource.ResourceType.RACK_SERVER) {
				// Rack server capabilities are read through ServerCapabilities.
				ServerCapabilities serverCaps = (ServerCapabilities) _emr.getResourceCapabilities();
				return serverCaps.isPowerMeteringCapable();
		} else {
			return _emr.getResourceCapabilities().isPowerMeteringCapable();
		}
		
	}
	
	/**
	 * Utility method to return the emr power metering external sensor capability for the current resource
	 * 
	 * @return boolean true if metering sensors for the resource support power metering
	 */
	public boolean isExtPowerMetered() {
		// Group guard keeps the null _emr of a group from being dereferenced.
		if (_isGroup) {return false;}
		return _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION);
	}
	
	/**
	 * Utility method to return boolean indicating whether power monitoring data is available for the current 
	 * resource
	 * 
	 * @return boolean true if power monitoring data is available for the current resource
	 */
	public boolean isPowerMetered() {
		// External metering is queried only when direct metering reports false.
		return isDirectPowerMetered() || isExtPowerMetered();
	}
	
	/**
	 * Utility method to return boolean indicating whether trend data is supported for the current resource
	 * 
	 * @return boolean true if trend data is supported for the current resource
	 */
	public boolean supportsTrendData() {
		// If a group has been passed to us we'll trust that it has supported sensors and return true
		if (_isGroup) {return true;}
		// Checks if direct power metering is supported for the resource
		if ( isDirectPowerMetered() ) {
			return true;
		} else {  
			// Check if support exists for external metering
			if (_emr.getMeteringReferences().size() != 0) { 
				// External metering support exists
				return true;
			} else if (_emrType == EnergyManagedResource.ResourceType.SENSOR) { 		
				// If this is a sensor, support trend data if this sensor is not a voltage sensor
				PhysicalSensor.SensorType sensorType = ((PhysicalSensor) _emr).getSensorType();
				// Sensors reach this test only when they have no metering references. Every sensor
				// type except voltage then supports trend data.
				if (sensorType != PhysicalSensor.SensorType.TYPE_VOLTAGE) {
					return true;
				}
			} else if (_emrType == EnergyManagedResource.ResourceType.IPDU_OUTLET_GROUP) {
				// If this is a Power Outlet Group, support trend data
				return true;
			}
		}
		// If we made it this far trend data is not supported
		return false;
	}
	
	/**
	 * Groups and resources without capabilities both report false.
	 */
	public boolean isSupportLevelUnknown() {
		if (_isGroup) {return false;}
		if (_emr.getResourceCapabilities() == null) {
			// no capabilities defined
			return false;
		} else {
			return _emr.getResourceCapabilities().isSupportLevelUnknown();
		}
	}
	

	public IManageableElement getMe() {
		return _me;
	}
	
	public IManageableElement getTargetContext() {
		return _targetContext;
	}

	
	public long getMoid() {
		return _moid;
	}

	
	public List<AbstractDataCollection> getAllPolledData() {
		return _allPolledData;
	}

	

	public EnergyManagedResource getEmr() {
		return _emr;
	}

	
	public EnergyManagedResource.ResourceType getEmrType() {
		return _emrType;
	}

	
	public boolean isGroup() {
		return _isGroup;
	}

	
	public Group getGroup() {
		return _group;
	}

	public boolean canConfigure() {return false;}
	
	public boolean canEdit() {return false;}
	

	/**
	 * Passes a null bean, so getDetails(AemPropertiesBean) implementations must accept null.
	 */
	public UIComponent getDetails() {
		return getDetails(null);
	}

	public abstract UIComponent getHighlights();
	
	public abstract UIComponent getDetails(AemPropertiesBean bean);
	
	public abstract UIComponent getTasks();
}
