/*
 * Provides the highlights, details and tasks views for a blade server, or for the blade-center
 * slot holding it, as chosen by the _isSlot flag fixed at construction. Wherever power-cap or
 * power-saver settings are needed, the inherited resource _emr is cast to BladeCenterSlot or
 * BladeServer according to that flag, so the flag must match the real type of _emr or the cast
 * throws. ServerCapabilities flags decide which capping, power-saver, performance-boost and policy
 * rows appear, and power-cycle statistics are added only for servers. Capping rows pass explicit
 * input-side label keys.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.BladeCenterSlot;
import com.ibm.aem.common.resource.BladeServer;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.PowerCapSettings;
import com.ibm.aem.common.resource.PowerSaverSettings;
import com.ibm.aem.common.resource.ServerCapabilities;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;

/**
 * The Blade Server in a blade center resource class
 * 
 */
@Copyright(

"\n\nLicensed Materials - Property of Example Corp\n\n" +
"(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Example Corp.\n\n\n" )
public class BladeServerResource extends AemResource
{
    static final String PREFIX = "BCBS";
    static final String HIGHLIGHT_PREFIX = "hlBCBS";
    /**
     * True when the node is a slot rather than a server. It selects which cast is applied to _emr
     * and skips the power-cycle rows in getDetails.
     */
    boolean _isSlot;

    public BladeServerResource( boolean isSlot )
    {
        _isSlot = isSlot;
    }

    @Override
    public UIComponent getHighlights()
    {
        // create component
        AemPropertyComponent highlights = new AemPropertyComponent( this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale );
        highlights.setAddNullValues( false );

        //add props to component
        highlights.addAverageInputPowerProp();

        // get capabilities and power capping settings from the blade server or slot
        ServerCapabilities serverCaps = (ServerCapabilities)_emr.getResourceCapabilities();
        // The ternary picks the cast by _isSlot; both branches yield the same PowerCapSettings
        // type.
        PowerCapSettings pCapSettings = _isSlot ? ((BladeCenterSlot)_emr).getPowerCapSettings() : ((BladeServer)_emr).getPowerCapSettings();

        // check those against power capping use cases and add the appropriate property
        boolean canViewCap = serverCaps.canUserViewPowerCap();
        boolean capEnabled = pCapSettings.isEnabled();
        // The two branches are exclusive on capEnabled, so at most one cap row appears, each with
        // its explicit input label key.
        if ( ! isSupportLevelUnknown() && canViewCap && !capEnabled )
        {
            // power capping not enabled
            highlights.addPowerCappingProp( pCapSettings, canViewCap, "POWER_CAPPING_INPUT_LABEL" );
        }
        if ( canViewCap && capEnabled )
        {
            // power capping enabled
            highlights.addPowerCapProp( pCapSettings, "POWER_CAP_INPUT_LABEL" );
        }

        // get power saver capabilities from the server
        boolean canPowerSaveDynamic = serverCaps.isPowerSavingsCapable();
        boolean canPowerSaveStatic = serverCaps.isPowerSaverCapable();
        boolean canPowerSaveInherit = serverCaps.isPSavInheritCapable();

        // check those against power saver use cases and add the appropriate property 
        if ( ! isSupportLevelUnknown() && ( canPowerSaveDynamic || canPowerSaveStatic || canPowerSaveInherit ) )
        {
            PowerSaverSettings pSaverSettings = _isSlot ? ((BladeCenterSlot)_emr).getPowerSaverSettings() : ((BladeServer)_emr).getPowerSaverSettings();
            highlights.addPowerSavingsProp( pSaverSettings, canPowerSaveDynamic, canPowerSaveStatic, canPowerSaveInherit );
        }
        
        // check if policies property should be added.
        if( serverCaps.canUserSetPowerCap() || canPowerSaveDynamic || canPowerSaveStatic )
        {
            highlights.addPoliciesProp();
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
            //  get capabilities from the server
            ServerCapabilities serverCaps = (ServerCapabilities)_emr.getResourceCapabilities();
            boolean canMeter = serverCaps.isPowerMeteringCapable();
            if ( canMeter ) 
            {
                details.addTimeProp();
            }
            // Units are chosen here for the standby power rows further down; any setting other
            // than BTU/hour yields the watts key.
            String powerUnits = _emr.getPowerMeasurementUnit() == GlobalSettingsAccess.PowerUnitType.BTUHOUR ? "BTUS_HOUR_VALUE" : "WATTS_VALUE";
            details.addNameplateProp();
            // Average, minimum and maximum input power are added together, and only for
            // metering-capable servers.
            if ( canMeter ) 
            {
                details.addAverageInputPowerProp();
                details.addMinimumInputPowerProp();
                details.addMaximumInputPowerProp();
            }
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
            // Effective CPU also needs metering capability and is placed after the external sensor
            // rows.
            if ( canMeter )
            {
                details.addEffectiveCPUProp();
            }

            //  get power capping settings from the blade server or slot
            PowerCapSettings pCapSettings = _isSlot ? ((BladeCenterSlot)_emr).getPowerCapSettings() : ((BladeServer)_emr).getPowerCapSettings();
            boolean canViewCap = serverCaps.canUserViewPowerCap();
            // Capping-state and cap-change rows need only a known support level; canViewCap is
            // passed into the capping-state row rather than used as a gate.
            if ( !isSupportLevelUnknown() )
            {
                details.addPowerCappingProp( pCapSettings, canViewCap, "POWER_CAPPING_INPUT_LABEL" );
                details.addPowerCapChangeProp(serverCaps.getPowerCappingCapability());
            }

            if ( canViewCap )
            {
                details.addPowerCapProp( pCapSettings, "POWER_CAP_INPUT_LABEL" );
                // The minimum power cap row needs soft capping support, while the minimum
                // guaranteed and maximum cap rows follow view permission alone.
                if (serverCaps.isSoftPowerCappingCapable() )
                    details.addMinimumPowerCapProp(pCapSettings, "MIN_POWER_CAP_INPUT_LABEL" );
                details.addMinimumGuaranteedPowerCap(pCapSettings, "MIN_GUARANTEED_POWER_CAP_INPUT_LABEL");
                details.addMaximumPowerCapProp( pCapSettings, "MAX_POWER_CAP_INPUT_LABEL" );
            }

            // get power saver settings from the blade server or slot
            PowerSaverSettings pSaverSettings = _isSlot ? ((BladeCenterSlot)_emr).getPowerSaverSettings() : ((BladeServer)_emr).getPowerSaverSettings();
            boolean canPowerSaveDynamic = serverCaps.isPowerSavingsCapable();
            boolean canPowerSaveStatic = serverCaps.isPowerSaverCapable();
            boolean canPowerSaveInherit = serverCaps.isPSavInheritCapable();
            // Unlike the highlights, the power-savings row here is added whenever the support
            // level is known, even when all three capability flags are false.
            if ( !isSupportLevelUnknown() )
            {
                details.addPowerSavingsProp( pSaverSettings, canPowerSaveDynamic, canPowerSaveStatic, canPowerSaveInherit );
            }

            // if power saver supported, add a performance boost prop
            if ( canPowerSaveDynamic )
            {
                boolean canPerfBoost = serverCaps.isPerfBoostCapable();
                details.addPerformanceBoostProp( pSaverSettings, canPerfBoost );
            }

            // check if policies property should be added.
            if( serverCaps.canUserSetPowerCap() || canPowerSaveDynamic || canPowerSaveStatic )
            {
                details.addPoliciesProp();
            }
            
            // Power-cycle rows apply to servers only, since this block casts _emr to BladeServer.
            if ( !_isSlot )
            {
                // power cycle information is only shown for servers capable of reporting it
                BladeServer bs = (BladeServer)_emr;
                // The whole block is skipped when the capabilities are null or power-cycle
                // reporting is unsupported.
                if (bs != null && bs.getResourceCapabilities() != null && bs.getResourceCapabilities().isPowerCycleInfoCapable())
                {
                    int outputStandbyPower = bs.getOutputStandbyPower();
                    // A value of -1 marks an unavailable reading and omits the row. For example,
                    // an output standby reading of 35 is formatted and shown in powerUnits, while
                    // -1 leaves no row.
                    if (outputStandbyPower != -1)
                    {
                        details.addReadOnlyProp("BCBS_aemProps_standbyOutPower", "STANDBY_OUTPUT_POWER_LABEL", _numberFormatter.format(outputStandbyPower), powerUnits);
                    }
                    int inputStandbyPower = bs.getInputStandbyPower();
                    if (inputStandbyPower != -1)
                    {
                        details.addReadOnlyProp("BCBS_aemProps_standbyInPower", "STANDBY_INPUT_POWER_LABEL", _numberFormatter.format(inputStandbyPower), powerUnits);
                    }
                    int iplTimeInt = bs.getIPLTime();
                    // Startup time is handled differently: -1 becomes a null value, but the row is
                    // still passed to addReadOnlyProp, labeled in seconds.
                    String iplTime = iplTimeInt != -1 ? _numberFormatter.format(iplTimeInt) : null;
                    details.addReadOnlyProp("BCBS_aemProps_iplTime", "SERVER_STARTUP_TIME_LABEL", iplTime, "SECONDS_VALUE");
                    // Cycle count and recommended cycle limit carry no unit argument and are
                    // skipped when -1.
                    int numPowerCycles = bs.getProcessorPowerCycleCount();
                    if (numPowerCycles != -1)
                    {
                        details.addReadOnlyProp("BCBS_aemProps_numPowerCycles", "NUM_POWER_CYCLES_LABEL", _numberFormatter.format(numPowerCycles));
                    }
                    int maxRecommendedPowerCycles = bs.getProcessorPowerCycleLimit();
                    if (maxRecommendedPowerCycles != -1)
                    {
                        details.addReadOnlyProp("BCBS_aemProps_maxRecommendedPowerCycles", "MAX_RECOMMENDED_POWER_CYCLES_LABEL", _numberFormatter.format(maxRecommendedPowerCycles));
                    }
                }
            }

            details.addMeteringDeviceProp();
            details.addCoolingDeviceProp();
        }
        return details.getComponent();
    }

    @Override
    public UIComponent getTasks()
    {
        ServerCapabilities serverCaps = (ServerCapabilities)_emr.getResourceCapabilities();
        AemTaskComponent tasks = new AemTaskComponent( _aemDB, this, PREFIX, _locale );
        // Unlike the chassis, servers also get a savings-calculator link and a capping link built
        // from the same capabilities.
        tasks.addCostCalcLink();
        tasks.addSavingsCalcLink();
        tasks.addTrendDataLink();
        tasks.addPowerCappingLink( serverCaps );
        tasks.addPowerSavingsLink( serverCaps );

        // The list links are given the Server type name.
        tasks.addListPoweringPowerUnitsLink("Server");
        tasks.addListPoweringOutletsLink("Server");
        tasks.addListMeteringSensorsLink("Server");
        tasks.addListCoolingDevicesLink("Server");

        tasks.addPowerZoneLink();
        tasks.addCoolingZoneLink();
        return tasks.getComponent();
    }
}
