/*
 * Builds the property-tab views for a rack. Direct power and temperature rows are added without
 * any capability check, and only the external sensor rows depend on the sensor types that _emr
 * reports. Details follow the same null-bean rule as the other resources: a null bean adds the
 * read-only rows, and the price and metering rows are always added. Racks are always editable and
 * offer only cost and trend tasks.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;

@Copyright(value = { "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n" })
public class RackResource extends AemResource
{

    static final String PREFIX = "RACK";
    static final String HIGHLIGHT_PREFIX = "hlRACK";


    @Override
    public UIComponent getHighlights()
    {
        AemPropertyComponent highlights =  new AemPropertyComponent(this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
        // Null values are not added in highlights, so a rack with no reading simply omits the row
        // instead of showing an empty one.
        highlights.setAddNullValues(false); 

        highlights.addAverageInputPowerProp();
        highlights.addAmbientTempProp();

        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails(AemPropertiesBean aemPropBean)
    {       
        AemPropertyComponent details =  new AemPropertyComponent(this, _numberFormatter, _aemDB, PREFIX, _locale);
        details.setPropBean(aemPropBean);

        // A null bean selects the full read-only set; otherwise only the price and metering rows
        // below are added.
        if(aemPropBean == null) {
            details.addSupportLevelProp();
            details.addTimeProp();
            details.addNameplateProp();

            details.addAverageInputPowerProp();
            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)){
                details.addExtAverageInputPowerProp();
            }

            details.addMaximumInputPowerProp();

            details.addAmbientTempProp();
            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)){
                details.addExtAmbientTempProp();
            }

            details.addExhaustTempProp();

            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY)) {
                details.addExtHumidityProp();
            }

            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT)) {
                details.addExtDewPointProp();
            }

        }

        // These editable settings are added in both modes with no metering check, unlike the
        // server and pool versions.
        details.addPriceKWhProp();
        details.addPriceCurrencyTypeProp();
        details.addCoolingRateMultProp();
        details.addMeteringEnabledProp();
        details.addMeteringIntervalProp();
            
        return details.getComponent();
    }

    @Override
    public UIComponent getTasks()
    {
        AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX, _locale);

        tasks.addCostCalcLink();
        tasks.addTrendDataLink();

        return tasks.getComponent();
    }

    @Override
    public boolean canEdit() {
        // Editing is allowed unconditionally for racks.
        return true;
    }
}
