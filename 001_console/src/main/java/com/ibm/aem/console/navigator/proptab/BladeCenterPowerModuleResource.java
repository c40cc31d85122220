/*
 * Builds the property-tab views for a blade-center power module from the inherited resource state
 * (_emr, _numberFormatter, _aemDB, _locale). Highlights return null, and tasks hold a single
 * trend-data link. Details add a rated-power row and any external sensor rows, but only when no
 * properties bean is given.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.LabelPowerInI;
import com.ibm.aem.common.resource.PhysicalSensor;

import javax.faces.component.UIComponent;

/**
 * The Blade Center Power Module resource class
 * 
 */
public class BladeCenterPowerModuleResource extends AemResource
{
    final static String copyright = "(C)Copyright Example Corp.  2008, 2008";

    static final String PREFIX = "BCPM";
    static final String HIGHLIGHT_PREFIX = "hlBCPM";

    @Override
    public UIComponent getHighlights()
    {
        return null;
    }

    @Override
    public UIComponent getDetails( AemPropertiesBean aemPropBean )
    {
        AemPropertyComponent details = new AemPropertyComponent( this, _numberFormatter, _aemDB, PREFIX, _locale );
        details.setPropBean( aemPropBean );

        if( aemPropBean == null )
        {
            // Any unit setting other than BTU/hour falls back to the watts label key.
            String powerUnits = _emr.getPowerMeasurementUnit() == GlobalSettingsAccess.PowerUnitType.BTUHOUR ? "BTUS_HOUR_VALUE" : "WATTS_VALUE";
            // The cast requires _emr to implement LabelPowerInI. A rated power of -1 marks an
            // unknown value and is passed on as null instead of being formatted.
            int ratedPower = ((LabelPowerInI)_emr).getLabelPowerIn();
            String ratedPowerStr = ratedPower != -1 ? _numberFormatter.format(ratedPower) : null;
            details.addReadOnlyProp("BCPM_aemProps_ratedPower", "RATED_POWER_LABEL", ratedPowerStr, powerUnits);
            // Each external reading is added only if the resource has a metering sensor of that
            // type, and the three checks are independent of each other.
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
        }

        return details.getComponent();
    }

    @Override
    public UIComponent getTasks()
    {
        AemTaskComponent tasks = new AemTaskComponent( _aemDB, this, PREFIX, _locale );
        tasks.addTrendDataLink();
        return tasks.getComponent();
    }
}
