/*
 * Builds the property-tab views for a blade-center module from the inherited resource _emr and
 * formatting state. Highlights show average input power only, and details show metering rows that
 * depend on the module's capabilities and sensors. Tasks are a list of trend, listing and zone
 * links, and each method returns a newly built UI component.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.PhysicalSensor;

import javax.faces.component.UIComponent;

/**
 * The blade center module resource class
 * 
 */
public class BladeModuleResource extends AemResource
{
    final static String copyright = "(C)Copyright Example Corp.  2008, 2008";

    static final String PREFIX = "BCMO";
    static final String HIGHLIGHT_PREFIX = "hlBCMO";

    @Override
    public UIComponent getHighlights()
    {
        // create component
        AemPropertyComponent highlights = new AemPropertyComponent( this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale );
        highlights.setAddNullValues( false );

        //add props to component
        highlights.addAverageInputPowerProp();

        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails( AemPropertiesBean aemPropBean )
    {
        AemPropertyComponent details = new AemPropertyComponent( this, _numberFormatter, _aemDB, PREFIX, _locale );
        details.setPropBean( aemPropBean );

        // Device rows are built only when no properties bean is supplied; otherwise the component
        // receives just the bean.
        if( aemPropBean == null )
        {
            // Metering capability gates both the time and average input power rows, while the
            // nameplate row added between them is unconditional.
            boolean canMeter = _emr.getResourceCapabilities().isPowerMeteringCapable();
            if ( canMeter )
            {
                details.addTimeProp();
            }
            details.addNameplateProp();
            if ( canMeter )
            {
                details.addAverageInputPowerProp();
            }
            // External sensor rows are independent: a module with temperature and dew-point
            // sensors but no humidity sensor gets two of the three rows.
            if ( _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE) )
            {
                details.addExtAmbientTempProp();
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
            details.addCoolingDeviceProp();
        }

        return details.getComponent();
    }

    @Override
    public UIComponent getTasks()
    {
        AemTaskComponent tasks = new AemTaskComponent( _aemDB, this, PREFIX, _locale );
        tasks.addTrendDataLink();
        // Each list link is given the LogicalDevice type name.
        tasks.addListPoweringPowerUnitsLink("LogicalDevice");
        tasks.addListPoweringOutletsLink("LogicalDevice");
        tasks.addListMeteringSensorsLink("LogicalDevice");
        tasks.addListCoolingDevicesLink("LogicalDevice");
        tasks.addPowerZoneLink();
        tasks.addCoolingZoneLink();
        return tasks.getComponent();
    }
}
