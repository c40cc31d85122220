/*
 * Supplies the highlights, details and tasks views of a BladeCenter chassis for the property tab.
 * It reads capabilities and power-cap and power-saver settings from the inherited resource _emr,
 * which must be a BladeCenter whose capabilities are ServerCapabilities. Each method creates a
 * fresh property or task component keyed by PREFIX or HIGHLIGHT_PREFIX, then adds rows or links
 * depending on sensor types, capabilities and whether the support level is known. It then returns
 * the built UI component. canEdit always reports that an edit action is available.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.BladeCenter;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.PowerCapSettings;
import com.ibm.aem.common.resource.PowerSaverSettings;
import com.ibm.aem.common.resource.ServerCapabilities;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;

/**
 * The Blade Center resource class
 * 
 */
@Copyright(

"\n\nLicensed Materials - Property of Example Corp\n\n" +
"(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Example Corp.\n\n\n" )
public class BladeCenterResource extends AemResource
{
    /**
     * Key prefixes handed to the property and task components; the highlights view uses the
     * hl-prefixed variant.
     */
    static final String PREFIX = "BC";
    static final String HIGHLIGHT_PREFIX = "hlBC";

    @Override
    public UIComponent getHighlights()
    {
        // create component
        AemPropertyComponent highlights = new AemPropertyComponent( this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale );
        highlights.setAddNullValues( false );

        //add props to component
        highlights.addAverageInputPowerProp();
        highlights.addAmbientTempProp();

        // get capabilities and power capping settings from BladeCenter
        ServerCapabilities serverCaps = (ServerCapabilities)_emr.getResourceCapabilities();
        PowerCapSettings pCapSettings = ((BladeCenter)_emr).getPowerCapSettings(); 
        
        // check those against power capping use cases and add the appropriate property
        boolean canViewCap = serverCaps.canUserViewPowerCap();
        boolean capEnabled = pCapSettings.isEnabled();
        // The two capping branches split on capEnabled, so at most one cap row appears. A
        // capping-state row is shown when capping is off and the support level is known; the cap
        // value is shown when capping is on. With an unknown support level and capping off,
        // neither row is added.
        if ( ! isSupportLevelUnknown() && canViewCap && !capEnabled )
        {
            // power capping not enabled
            highlights.addPowerCappingProp( pCapSettings, canViewCap );
        }
        if ( canViewCap && capEnabled )
        {
            // power capping enabled
            highlights.addPowerCapProp( pCapSettings );
        }

        // get power saver capabilities from BladeCenter
        boolean canPowerSaveDynamic = serverCaps.isPowerSavingsCapable();
        boolean canPowerSaveStatic = serverCaps.isPowerSaverCapable();
        boolean canPowerSaveInherit = serverCaps.isPSavInheritCapable();
        
        // check those against power saver use cases and add the appropriate property 
        if ( ! isSupportLevelUnknown() && canPowerSaveStatic )
        {
            PowerSaverSettings pSaverSettings = ((BladeCenter)_emr).getPowerSaverSettings();
            highlights.addPowerSavingsProp( pSaverSettings, canPowerSaveDynamic, canPowerSaveStatic, canPowerSaveInherit );
        }

        // return the component
        return highlights.getComponent();
    }


    @Override
    public UIComponent getDetails( AemPropertiesBean aemPropBean )
    {
        AemPropertyComponent details = new AemPropertyComponent( this, _numberFormatter, _aemDB, PREFIX, _locale );
        details.setPropBean( aemPropBean );

        // A non-null bean skips every device-specific row in this block, leaving only the pricing,
        // cooling-rate and metering-control rows that follow it.
        if( aemPropBean == null )
        {
            details.addSupportLevelProp();
            details.addTimeProp();
            details.addNameplateProp();
            details.addAverageInputPowerProp();
            // Null-value adding is switched off just for the maximum input power row and restored
            // right after, so every row that follows is added with the flag back on.
            details.setAddNullValues(false);
            details.addMaximumInputPowerProp();
            details.setAddNullValues(true);
            if ( _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION) )
            {
                details.addExtAverageInputPowerProp();
            }
            // Capabilities are fetched once here and reused below for the output power, capping
            // and power-saver checks.
            ServerCapabilities serverCaps = (ServerCapabilities)_emr.getResourceCapabilities();
            if ( serverCaps.isOutputPowerCapable() )
            {
                details.addAverageOutputPowerProp();
            }
            details.addAmbientTempProp();
            if ( _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE) )
            {
                details.addExtAmbientTempProp();
            }
            details.addExhaustTempProp();
            if ( _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY) )
            {
                details.addExtHumidityProp();
            }
            if ( _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT) )
            {
                details.addExtDewPointProp();
            }

            // get capabilities and power capping settings from BladeCenter
            PowerCapSettings pCapSettings = ((BladeCenter)_emr).getPowerCapSettings();
            boolean canViewCap = serverCaps.canUserViewPowerCap();

            // Capping-state and cap-change rows need a known support level, while the cap value,
            // minimum guaranteed and maximum cap rows need only view permission; each condition is
            // checked on its own.
            if ( !isSupportLevelUnknown() )
            {
                details.addPowerCappingProp( pCapSettings, canViewCap );

                details.addPowerCapChangeProp(serverCaps.getPowerCappingCapability());
            }
            
            if ( canViewCap )
            {
                details.addPowerCapProp( pCapSettings );
                details.addMinimumGuaranteedPowerCap(pCapSettings);
                details.addMaximumPowerCapProp( pCapSettings );
            }
            
            // get capabilities and power saver settings from BladeCenter
            PowerSaverSettings pSaverSettings = ((BladeCenter)_emr).getPowerSaverSettings();
            boolean canPowerSaveDynamic = serverCaps.isPowerSavingsCapable();
            boolean canPowerSaveStatic = serverCaps.isPowerSaverCapable();
            boolean canPowerSaveInherit = serverCaps.isPSavInheritCapable();
            
            if ( ! isSupportLevelUnknown() && canPowerSaveStatic )
            {
                details.addPowerSavingsProp( pSaverSettings, canPowerSaveDynamic, canPowerSaveStatic, canPowerSaveInherit );
            }
            
            details.addMeteringDeviceProp();
            details.addCoolingDeviceProp();
        }

        details.addPriceKWhProp();
        details.addPriceCurrencyTypeProp();
        details.addCoolingRateMultProp();
        
        // Metering on/off and interval rows depend only on start-stop capability, so they appear
        // whether or not a bean was given.
        if ( _emr.isStartStopMeteringCapable() )
        {
            details.addMeteringEnabledProp();
            details.addMeteringIntervalProp();
        }

        return details.getComponent();
    }

    @Override
    public UIComponent getTasks()
    {
        ServerCapabilities serverCaps = (ServerCapabilities)_emr.getResourceCapabilities();
        AemTaskComponent tasks = new AemTaskComponent( _aemDB, this, PREFIX, _locale );
        tasks.addCostCalcLink();
        tasks.addTrendDataLink();
        tasks.addPowerSavingsLink( serverCaps );

        // The four list links below are each given the SystemChassis type name.
        tasks.addListPowerDomainsLink();
        tasks.addListPoweringPowerUnitsLink("SystemChassis");
        tasks.addListPoweringOutletsLink("SystemChassis");
        tasks.addListMeteringSensorsLink("SystemChassis");
        tasks.addListCoolingDevicesLink("SystemChassis");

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
        // Returns true unconditionally, so every BladeCenter node offers the edit action.
        return true;
    }    
}
