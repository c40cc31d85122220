/*
 * Builds the three parts of the properties tab for a BladeCenter power domain: highlights with its
 * average input and output power, view-mode details of its input and output power readings and
 * metering device, and a Tasks box of trend data and metering sensor links. Each part is a fresh
 * component built from the resource state this class inherits from AemResource.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.PhysicalSensor;

import javax.faces.component.UIComponent;

/**
 * Prop tab for a power domain of a BladeCenter: its input and output power.
 */
public class BladeCenterPowerDomainResource extends AemResource
{
    final static String copyright = "(C)Copyright Example Corp.  2008, 2008";

    /**
     * Passed as the prefix of the detail and task components; in the Tasks box it gives link ids
     * such as BCPD_aemProps_trendDataLink.
     */
    static final String PREFIX = "BCPD";
    static final String HIGHLIGHT_PREFIX = "hlBCPD";

    @Override
    public UIComponent getHighlights()
    {
        AemPropertyComponent highlights = new AemPropertyComponent( this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale );
        highlights.setAddNullValues( false );

        highlights.addAverageInputPowerProp();
        highlights.addAverageOutputPowerProp();

        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails( AemPropertiesBean aemPropBean )
    {
        AemPropertyComponent details = new AemPropertyComponent( this, _numberFormatter, _aemDB, PREFIX, _locale );
        details.setPropBean( aemPropBean );

        // A power domain has no editable rows, so edit mode gives an empty component.
        if( aemPropBean == null )
        {
            details.addSupportLevelProp();
            details.addTimeProp();
            details.addAverageInputPowerProp();
            details.addMinimumInputPowerProp();
            details.addMaximumInputPowerProp();
            // The external input power row appears only when a power consumption sensor meters the
            // domain.
            if ( _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION) )
            {
                details.addExtAverageInputPowerProp();
            }
            details.addAverageOutputPowerProp();
            details.addMinimumOutputPowerProp();
            details.addMaximumOutputPowerProp();
            details.addMeteringDeviceProp();
        }

        return details.getComponent();
    }

    @Override
    public UIComponent getTasks()
    {
        AemTaskComponent tasks = new AemTaskComponent( _aemDB, this, PREFIX, _locale );
        tasks.addTrendDataLink();
        // This call always adds a link, so the Tasks box is shown for a power domain even when it
        // has no trend data.
        tasks.addListMeteringSensorsLink("PowerDomain");
        return tasks.getComponent();
    }
}
