/*
 * Builds the property-tab views for a processor pool: a short highlights panel, a full or partial
 * details panel, a task-link panel and an edit flag. Each builder reads the pool's capabilities
 * from _emr and adds rows or links only when the matching capability or sensor type is present.
 * Direct-metering rows are gated by canMeter, which also returns false while the support level is
 * unknown. External-sensor rows are the fallback when direct metering is missing. _emr is cast
 * both to ServerCapabilities' owner and to ProcessorPool, so it must be a ProcessorPool whose
 * capabilities are ServerCapabilities.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.PowerSaverSettings;
import com.ibm.aem.common.resource.ProcessorPool;
import com.ibm.aem.common.resource.ServerCapabilities;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;

@Copyright(value = { "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n" })
public class ProcessorPoolResource extends AemResource
{
    // Row-key prefix for the details and task components; the highlights component uses
    // HIGHLIGHT_PREFIX instead, so the two panels get distinct keys.
    static final String PREFIX = "procpool";
    static final String HIGHLIGHT_PREFIX = "hlprocpool";


    @Override
    public UIComponent getHighlights()
    {
        AemPropertyComponent highlights =  new AemPropertyComponent(this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
        // Null-value adding is switched off for highlights only; the details component keeps its
        // own default setting.
        highlights.setAddNullValues(false);

        ServerCapabilities serverCaps = (ServerCapabilities) _emr.getResourceCapabilities();

        boolean canMeter = canMeter();
        // Input power shows as a direct row when metering works, otherwise as an external row if a
        // power-consumption sensor exists. For example, with canMeter false and a power sensor
        // present, only the external row is added, so highlights carry at most one input-power
        // row.
        if(canMeter) {
            highlights.addAverageInputPowerProp();
        } else if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)){
            highlights.addExtAverageInputPowerProp();
        }

        if(canMeter) {
            highlights.addAmbientTempProp();
        } else if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)){
            highlights.addExtAmbientTempProp();
        }

        // Three separate power-saving modes are read here; any one of them is enough for the
        // savings row.
        boolean canPowerSaveDynamic = serverCaps.isPowerSavingsCapable();
        boolean canPowerSaveStatic = serverCaps.isPowerSaverCapable();
        boolean canPowerSaveInherit = serverCaps.isPSavInheritCapable();
        if(canPowerSaveDynamic || canPowerSaveStatic || canPowerSaveInherit) {
            PowerSaverSettings pSaverSettings = ((ProcessorPool) _emr).getPowerSaverSettings();
            highlights.addPowerSavingsProp(pSaverSettings,canPowerSaveDynamic, canPowerSaveStatic, canPowerSaveInherit);
        }

        // Policies need dynamic or static saving, so a pool that supports only inherit shows the
        // savings row but no policies row.
        if(canPowerSaveDynamic || canPowerSaveStatic) {
            highlights.addPoliciesProp();
        }

        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails(AemPropertiesBean aemPropBean)
    {
        AemPropertyComponent details =  new AemPropertyComponent(this, _numberFormatter, _aemDB, PREFIX, _locale);
        details.setPropBean(aemPropBean);

        ServerCapabilities serverCaps = (ServerCapabilities) _emr.getResourceCapabilities();
        boolean canMeter = canMeter();

        // A null bean produces the full read-only detail set; with a bean, only the price, cooling
        // and metering rows after this block are added.
        if(aemPropBean == null) {
            details.addSupportLevelProp();

            // The "not supported" row also appears when the support level is unknown, because
            // canMeter is false in that case.
            if(!canMeter) {
                details.addReadOnlyProp("procpool_aemProps_powerMetering", "POWER_METER_LABEL",
                        AemStringFetcher.getString("NOT_SUPPORTED", _locale));
            }

            if (isDirectPowerMetered()) {
                details.addTimeProp();
            }


            if(canMeter) {
                details.addAverageInputPowerProp();
            }
            // Unlike highlights, details add the external row alongside the direct one, so both
            // rows can appear together.
            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)){
                details.addExtAverageInputPowerProp();
            }

            if(canMeter && serverCaps.isOutputPowerCapable()) {
                details.addAverageOutputPowerProp();
                details.addMinimumOutputPowerProp();
                details.addMaximumOutputPowerProp();
            }

            if(canMeter) {
                details.addAmbientTempProp();
            }
            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)){
                details.addExtAmbientTempProp();
            }

            if(canMeter) {
                details.addExhaustTempProp();
            }

            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY)) {
                details.addExtHumidityProp();
            }

            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT)) {
                details.addExtDewPointProp();
            }


            // Effective CPU is also shown for rack-power-managed pools that cannot meter directly.
            if(canMeter || serverCaps.isRackPowerManaged()) {
                details.addEffectiveCPUProp();
            }

            if(canMeter && serverCaps.isCpuUtilizationCapable()) {
                details.addActualCPUutilizationProp();
            }

            if(canMeter  && serverCaps.isCpuUtilizationCapable()) {
                details.addLatentCPUutilizationProp();
            }

            PowerSaverSettings pSaverSettings = ((ProcessorPool) _emr).getPowerSaverSettings();
            boolean canPowerSaveDynamic = serverCaps.isPowerSavingsCapable();
            boolean canPowerSaveStatic = serverCaps.isPowerSaverCapable();
            boolean canPowerSaveInherit = serverCaps.isPSavInheritCapable();
            
            // Details always add the savings row, passing all three mode flags, whereas highlights
            // add it only when at least one flag is true.
            details.addPowerSavingsProp(pSaverSettings, 
                                        canPowerSaveDynamic, 
                                        canPowerSaveStatic, 
                                        canPowerSaveInherit);

            if(canPowerSaveDynamic) {
                boolean canPerfBoost = serverCaps.isPerfBoostCapable();
                details.addPerformanceBoostProp(pSaverSettings,canPerfBoost);
            }
           
            if(canPowerSaveDynamic || canPowerSaveStatic) {
                 details.addPoliciesProp();
            }
          
            details.addMeteringDeviceProp();
            details.addCoolingDeviceProp();
        }

        // Cost-related rows need some power source, either direct metering or an external
        // power-consumption sensor.
        if(canMeter || _emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)) {
            details.addPriceKWhProp();
            details.addPriceCurrencyTypeProp();
            details.addCoolingRateMultProp();
        }

        // Metering enable and interval settings apply only to direct metering, so external-only
        // pools never get them.
        if(canMeter) {
           details.addMeteringEnabledProp();
           details.addMeteringIntervalProp();
        }
        
        return details.getComponent();
    }

    @Override
    public UIComponent getTasks()
    {
        ServerCapabilities serverCaps = (ServerCapabilities) _emr.getResourceCapabilities();
        AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX, _locale);

        boolean canMeter = canMeter();
        if(canMeter) {
            tasks.addCostCalcLink();
            tasks.addTrendDataLink();
        }
        
        // The savings link receives the capabilities and decides its own state; the list links are
        // scoped with the "ResourcePool" type name.
        tasks.addPowerSavingsLink(serverCaps);
        
        tasks.addListPoweringPowerUnitsLink("ResourcePool");
        tasks.addListPoweringOutletsLink("ResourcePool");
        tasks.addListMeteringSensorsLink("ResourcePool");
        tasks.addListCoolingDevicesLink("ResourcePool");
        tasks.addPowerZoneLink();
        tasks.addCoolingZoneLink();  
        return tasks.getComponent();
    }

    @Override
    public boolean canEdit()
    {
        // Ignores the support level, unlike canMeter, so a pool with unknown support can still be
        // editable when it is metering-capable and not rack power managed.
        ServerCapabilities serverCaps = ((ProcessorPool)_emr).getResourceCapabilities();

        return serverCaps.isPowerMeteringCapable() && !serverCaps.isRackPowerManaged();
    }

    private boolean canMeter(){

        // An unknown support level overrides the capability flags and forces false.
        if(isSupportLevelUnknown()){
            return false;
        }
        ServerCapabilities serverCaps = (ServerCapabilities) _emr.getResourceCapabilities();
        return serverCaps.isPowerMeteringCapable();
    }

}
