/*
 * Builds the property-tab views for a cooling unit, choosing rows by how the unit is metered:
 * directly, through external power metering, or through external environmental sensors. The
 * inherited checks isDirectPowerMetered, isExtPowerMetered, isPowerMetered and
 * isSupportLevelUnknown gate the rows in getDetails. canEdit returns true when the unit is power
 * metered or its support level is unknown.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.PhysicalSensor;

import javax.faces.component.UIComponent;

/**
 * The cooling unit resource class
 * 
 */
public class CoolingUnitResource extends AemResource
{
    final static String copyright = "(C)Copyright Example Corp.  2008, 2008";

    static final String PREFIX = "crac";
    static final String HIGHLIGHT_PREFIX = "hlcrac";

    @Override
    public UIComponent getHighlights()
    {
        // create component
        AemPropertyComponent highlights = new AemPropertyComponent( this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale );
        highlights.setAddNullValues( false );

        //add props to component
        highlights.addAmbientTempProp();
        highlights.addHumidityProp();
        highlights.addAverageInputPowerProp();
        // External power is added to the highlights only for externally metered units; the other
        // highlight rows are always requested.
        if ( isExtPowerMetered() )
        {
            highlights.addExtAverageInputPowerProp();
        }

        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails( AemPropertiesBean aemPropBean )
    {
        AemPropertyComponent details = new AemPropertyComponent( this, _numberFormatter, _aemDB, PREFIX, _locale );
        details.setPropBean( aemPropBean );

        if( aemPropBean == null )
        {
            details.addSupportLevelProp();
            details.addTimeProp();

            // Direct-metering checks are repeated per row so that each direct reading is added
            // next to its external counterpart. The order is average then external input power,
            // ambient then external temperature, exhaust, and humidity then external humidity.
            if ( isDirectPowerMetered() ) 
            {
                details.addAverageInputPowerProp();
            }
            if ( isExtPowerMetered() )
            {
                details.addExtAverageInputPowerProp();
            }

            if ( isDirectPowerMetered() ) 
            {
                details.addAmbientTempProp();
            }
            if ( _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE) )
            {
                details.addExtAmbientTempProp();
            }
            if ( isDirectPowerMetered() ) 
            {
                details.addExhaustTempProp();
            }
            if ( isDirectPowerMetered() ) 
            {
                details.addHumidityProp();
            }
            if ( _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY) )
            {
                details.addExtHumidityProp();
            }
            if ( _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT) )
            {
                details.addExtDewPointProp();
            }

            details.addMeteringDeviceProp();
        }

        // Pricing and cooling-rate rows need some form of power metering and, like the metering
        // controls below, are added even when a bean is given.
        if ( isPowerMetered() ) 
        {
            details.addPriceKWhProp();
            details.addPriceCurrencyTypeProp();
            details.addCoolingRateMultProp();
        }

        // Metering on/off and interval rows also appear when the support level is unknown, not
        // only for directly metered units.
        if ( isDirectPowerMetered() || isSupportLevelUnknown() )
        {
            details.addMeteringEnabledProp();
            details.addMeteringIntervalProp();
        }

        return details.getComponent();
    }

    @Override
    public UIComponent getTasks()
    {
        AemTaskComponent tasks = new AemTaskComponent( _aemDB, this, PREFIX, _locale );
        tasks.addCoolConfigLink();
        tasks.addCostCalcLink();
        tasks.addTrendDataLink();

        tasks.addListPoweringPowerUnitsLink("CoolingUnit");
        tasks.addListPoweringOutletsLink("CoolingUnit");
        tasks.addListMeteringSensorsLink("CoolingUnit");

        tasks.addPowerZoneLink();
        tasks.addCoolingZoneLink();
        return tasks.getComponent();
    }

    /**
     * Tells whether this resource has an edit action available.
     * 
     * @return whether this resource can be edited
     */
    @Override
    public boolean canEdit()
    {
        return isPowerMetered() || isSupportLevelUnknown();
    }

}
