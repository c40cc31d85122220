/*
 * Supplies property-tab content for a metered device. Highlight and detail rows for readings
 * appear only for the sensor types the device meters. Details with no bean show readings, the
 * metering device and the cooling device. Pricing rows appear only when the device is externally
 * power metered. canEdit uses that same test, so editing is offered exactly when editable rows
 * exist.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.MeteredDevice;
import com.ibm.aem.common.resource.PhysicalSensor;

import javax.faces.component.UIComponent;

public class MeteredDeviceResource extends AemResource {
    
    static final String copyright = "(C)Copyright Sample Corp.  2008, 2008";
    
    static final String PREFIX = "MD";
    static final String HIGHLIGHT_PREFIX = "hlMD";

    @Override
    public UIComponent getHighlights () {
        AemPropertyComponent highlights =
            new AemPropertyComponent(this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
        highlights.setAddNullValues(false);
        
        // Each reading row is added only when the device has a metering sensor of the matching
        // type. A device with only a temperature sensor shows just ambient temperature.
        if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)) {
            highlights.addExtAverageInputPowerProp();
        }
        if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)) {
            highlights.addExtAmbientTempProp();
        }
        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails (AemPropertiesBean aemPropBean) {
        AemPropertyComponent details =
                new AemPropertyComponent(this, _numberFormatter, _aemDB, PREFIX, _locale);
        details.setPropBean(aemPropBean);

        if (aemPropBean == null) {
            details.addSupportLevelProp();
            details.addTimeProp();
            // _emr is cast to MeteredDevice here. The nameplate row is shown only for computer
            // systems.
            if(((MeteredDevice)_emr).getIsComputerSystem()){
                details.addNameplateProp();
            }
            if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)) {
                details.addExtAverageInputPowerProp();
            }
            if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)) {
                details.addExtAmbientTempProp();
            }
            if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY)) {
                details.addExtHumidityProp();
            }
            if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT)) {
                details.addExtDewPointProp();
            }
            // The metering device and cooling device rows are shown unconditionally in read mode.
            details.addMeteringDeviceProp();
            details.addCoolingDeviceProp();
        }
        // The same test as canEdit, so pricing rows show in both modes, but only for externally
        // power-metered devices.
        if(isExtPowerMetered()){
            details.addPriceKWhProp();
            details.addPriceCurrencyTypeProp();
            details.addCoolingRateMultProp();
        }
        return details.getComponent();
    }

    @Override
    public UIComponent getTasks () {
        AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX, _locale);
        tasks.addCostCalcLink();
        tasks.addTrendDataLink();
        // The "LogicalModule" string is passed through to each list link as given.
        tasks.addListPoweringPowerUnitsLink("LogicalModule");
        tasks.addListPoweringOutletsLink("LogicalModule");
        tasks.addListMeteringSensorsLink("LogicalModule");
        tasks.addListCoolingDevicesLink("LogicalModule");
        tasks.addPowerZoneLink();
        tasks.addCoolingZoneLink();

        return tasks.getComponent();
    }
    
    @Override
    public boolean canEdit() {
        // only externally metered devices can be edited
        return isExtPowerMetered();
    }
}
