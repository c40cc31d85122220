/*
 * Builds the property-tab views for a server, including power capping, power saving, I/O drawer
 * and power-cycle details. Row selection depends on the base-class checks isDirectPowerMetered,
 * isExtPowerMetered, isPowerMetered and isSupportLevelUnknown, together with the server's
 * capability flags. Several Server getters return -1 for a missing value; most such rows are then
 * skipped, while the I/O power and startup-time rows are still added with a null value. _emr must
 * be a Server whose capabilities are ServerCapabilities, because it is cast to both.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.PowerCapSettings;
import com.ibm.aem.common.resource.PowerSaverSettings;
import com.ibm.aem.common.resource.Server;
import com.ibm.aem.common.resource.ServerCapabilities;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;

@Copyright(value = { "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n" })
public class RackServerResource extends AemResource
{

    static final String PREFIX = "server";
    static final String HIGHLIGHT_PREFIX = "hlserver";


    @Override
    public UIComponent getHighlights()
    {
        AemPropertyComponent highlights =  new AemPropertyComponent(this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
        highlights.setAddNullValues(false);

        ServerCapabilities serverCaps = (ServerCapabilities) _emr.getResourceCapabilities();
        // Direct input power is preferred; the external row appears only when direct metering is
        // missing and external metering exists.
        if (isDirectPowerMetered()) {
            highlights.addAverageInputPowerProp();
        } else if(isExtPowerMetered()) {
            highlights.addExtAverageInputPowerProp();
        }

        if(isDirectPowerMetered()) {
            highlights.addAmbientTempProp();
        } else if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)){
            highlights.addExtAmbientTempProp();
        }

        PowerCapSettings pCapSettings = ((Server) _emr).getPowerCapSettings();
        boolean canViewCap = serverCaps.canUserViewPowerCap();
        boolean capEnabled = pCapSettings.isEnabled();
        // When the cap can be viewed, a disabled cap shows the capping-state row and an enabled
        // cap shows the cap value row (the next check). For example, with canViewCap true,
        // capEnabled false and an unknown support level, neither row appears.
        if(!isSupportLevelUnknown() && canViewCap && (!capEnabled)) {
            highlights.addPowerCappingProp(pCapSettings, canViewCap);
        }

        if(canViewCap && capEnabled) {
            highlights.addPowerCapProp(pCapSettings);
        }
       
        boolean canPowerSaveDynamic = serverCaps.isPowerSavingsCapable();
        boolean canPowerSaveStatic = serverCaps.isPowerSaverCapable();
        boolean canPowerSaveInherit = serverCaps.isPSavInheritCapable();
        // Power savings in highlights need a known support level plus at least one mode; details
        // check only the support level.
        if(!isSupportLevelUnknown() && (canPowerSaveDynamic || canPowerSaveStatic || canPowerSaveInherit)) {
            PowerSaverSettings pSaverSettings = ((Server) _emr).getPowerSaverSettings();
            highlights.addPowerSavingsProp(pSaverSettings,canPowerSaveDynamic, canPowerSaveStatic, canPowerSaveInherit);
        }

        // Policies also appear when the user may set a power cap, not only for dynamic or static
        // saving.
        if(serverCaps.canUserSetPowerCap() || canPowerSaveDynamic || canPowerSaveStatic) {
            highlights.addPoliciesProp();
        }
        
        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails(AemPropertiesBean aemPropBean)
    {       
        AemPropertyComponent details =  new AemPropertyComponent(this, _numberFormatter, _aemDB, PREFIX, _locale);
        details.setPropBean(aemPropBean);

        if(aemPropBean == null) {
            details.addSupportLevelProp();

            ServerCapabilities serverCaps = (ServerCapabilities) _emr.getResourceCapabilities();

            // The "not supported" row is suppressed while the support level is unknown, so an
            // unknown server shows neither this row nor direct-metering rows.
            if(!isSupportLevelUnknown() && !isDirectPowerMetered()) {
                 details.addReadOnlyProp("server_aemProps_powerMetering", "POWER_METER_LABEL",
                                         AemStringFetcher.getString("NOT_SUPPORTED", _locale));
            }

            if (isDirectPowerMetered()) {
                details.addTimeProp();
            }


            // Picks the unit key for the I/O drawer and standby rows: BTUHOUR gives the BTU key,
            // and every other unit gives the watts key.
            String powerUnits = (_emr.getPowerMeasurementUnit() == GlobalSettingsAccess.PowerUnitType.BTUHOUR) ?
                "BTUS_HOUR_VALUE" : "WATTS_VALUE";

            if (isDirectPowerMetered()) {
                details.addNameplateProp();
            }

            // Rack-power-managed servers skip the direct input and temperature rows even when
            // directly metered.
            if (isDirectPowerMetered() && !serverCaps.isRackPowerManaged()) {               
                details.addAverageInputPowerProp();
                // Null adding is turned off only around the maximum input power row, so a missing
                // maximum drops that row. It is then set back to true, so later rows with null
                // values are still added.
                details.setAddNullValues(false);        
                details.addMaximumInputPowerProp();
                details.setAddNullValues(true); 
            }

            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION)){
                details.addExtAverageInputPowerProp();
            }

            if (isDirectPowerMetered() && serverCaps.isOutputPowerCapable()) {
                details.addAverageOutputPowerProp();
                details.addMinimumOutputPowerProp();
                details.addMaximumOutputPowerProp();
            }

            // Any I/O drawer capability other than NO_SUPPORT adds the row; a reading of -1
            // becomes a null value, but the row is still added.
            if(serverCaps.getIoDrawerCapability() != ServerCapabilities.IoDrawerCapability.NO_SUPPORT){
                Server server = (Server) _emr;
                int ioPowerInt = server.getLastIoAveragePower();
                String ioPower = (ioPowerInt != -1) ? _numberFormatter.format(ioPowerInt) : null;

                details.addReadOnlyProp("server_aemProps_ioDrawerAggreatePower", "IO_DRAWER_AGGREGATE_POWER_LABEL", ioPower, powerUnits);
            }


            if (isDirectPowerMetered() && !serverCaps.isRackPowerManaged()) {
               details.addAmbientTempProp();
            }

            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)){
                details.addExtAmbientTempProp();
            }

            if (isDirectPowerMetered() && !serverCaps.isRackPowerManaged()) {
                details.addExhaustTempProp();
            }

            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY)) {
                details.addExtHumidityProp();
            }

            if(_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT)) {
                details.addExtDewPointProp();
            }


            if (isDirectPowerMetered()) {
                details.addEffectiveCPUProp();
            }

            if(isDirectPowerMetered() && serverCaps.isCpuUtilizationCapable()) {
                details.addActualCPUutilizationProp();
            }

            if(isDirectPowerMetered() && serverCaps.isCpuUtilizationCapable()) {
                details.addLatentCPUutilizationProp();
            }

            PowerCapSettings pCapSettings = ((Server) _emr).getPowerCapSettings();

            boolean canViewCap = serverCaps.canUserViewPowerCap();
            // Capping state and cap-change rows need a known support level, while the cap value
            // rows below depend only on view permission.
            if (!isSupportLevelUnknown()) {
               details.addPowerCappingProp(pCapSettings, canViewCap);
               details.addPowerCapChangeProp(serverCaps.getPowerCappingCapability());
            }

            if (canViewCap) {
                details.addPowerCapProp(pCapSettings);

                // Minimum cap needs soft-capping support; guaranteed and maximum cap rows are
                // added whenever the cap is viewable.
                if (serverCaps.isSoftPowerCappingCapable()) {
                   details.addMinimumPowerCapProp(pCapSettings);
                }
                details.addMinimumGuaranteedPowerCap(pCapSettings);
                details.addMaximumPowerCapProp(pCapSettings);
            }

            PowerSaverSettings pSaverSettings = ((Server) _emr).getPowerSaverSettings();
            boolean canPowerSaveDynamic = serverCaps.isPowerSavingsCapable();
            boolean canPowerSaveStatic = serverCaps.isPowerSaverCapable();
            boolean canPowerSaveInherit = serverCaps.isPSavInheritCapable();
            // Added for any known support level, even when all three mode flags are false; the
            // flags are passed through for the row to use.
            if(!isSupportLevelUnknown()){
                details.addPowerSavingsProp(pSaverSettings,canPowerSaveDynamic, canPowerSaveStatic, canPowerSaveInherit);
            }

            // Performance boost is tied to dynamic saving; its own capability flag is passed along
            // rather than used as a gate.
            if(canPowerSaveDynamic) {
                boolean canPerfBoost = serverCaps.isPerfBoostCapable();
                details.addPerformanceBoostProp(pSaverSettings,canPerfBoost);
            }

            if (serverCaps.canUserSetPowerCap() || canPowerSaveDynamic || canPowerSaveStatic) {
                details.addPoliciesProp();
            }

            // Standby power and cycle count rows are skipped when the getter returns -1, but the
            // startup-time row is always added, with a null value when the time is -1.
            boolean isPowerCycleInfoCapable = serverCaps.isPowerCycleInfoCapable();
            if (isPowerCycleInfoCapable) {
                Server server = (Server) _emr;

                int outputStandbyPower = server.getOutputStandbyPower();
                if (outputStandbyPower != -1) {
                    details.addReadOnlyProp("server_aemProps_standbyOutPower", "STANDBY_OUTPUT_POWER_LABEL",
                                            _numberFormatter.format(outputStandbyPower), powerUnits);
                }
                int inputStandbyPower = server.getInputStandbyPower();
                if (inputStandbyPower != -1) {
                    details.addReadOnlyProp("server_aemProps_standbyInPower", "STANDBY_INPUT_POWER_LABEL",
                                            _numberFormatter.format(inputStandbyPower), powerUnits);
                }

                int iplTimeInt = server.getIPLTime();
                String iplTime = (iplTimeInt != -1) ? _numberFormatter.format(iplTimeInt) : null;
                details.addReadOnlyProp("server_aemProps_iplTime", "SERVER_STARTUP_TIME_LABEL", iplTime, "SECONDS_VALUE");

                int numPowerCycles = server.getProcessorPowerCycleCount();
                if (numPowerCycles != -1) {
                    details.addReadOnlyProp("server_aemProps_numPowerCycles", "NUM_POWER_CYCLES_LABEL",
                                            _numberFormatter.format(numPowerCycles));
                }

                int maxRecommendedPowerCycles = server.getProcessorPowerCycleLimit();
                if (maxRecommendedPowerCycles != -1) {
                    details.addReadOnlyProp("server_aemProps_maxRecommendedPowerCycles", "MAX_RECOMMENDED_POWER_CYCLES_LABEL",
                                            _numberFormatter.format(maxRecommendedPowerCycles));
                }
            }

            details.addMeteringDeviceProp();
            details.addCoolingDeviceProp();
        }

        // Cost rows need some form of metering; metering enable and interval need direct metering
        // or an unknown support level, so an unknown server can still configure metering.
        if(isPowerMetered()) {
            details.addPriceKWhProp();
            details.addPriceCurrencyTypeProp();
            details.addCoolingRateMultProp();
        }

        if((isDirectPowerMetered() || isSupportLevelUnknown()) ) {
            details.addMeteringEnabledProp();
            details.addMeteringIntervalProp();
        }

        return details.getComponent();
    }

    @Override
    public UIComponent getTasks()
    {
        // Every task link is added unconditionally; the capping and savings links receive the
        // capabilities to decide their own state.
        ServerCapabilities serverCaps = (ServerCapabilities) _emr.getResourceCapabilities();
        AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX, _locale);
        
        tasks.addCostCalcLink();
        tasks.addSavingsCalcLink();
        tasks.addTrendDataLink();
        tasks.addPowerCappingLink(serverCaps);
        tasks.addPowerSavingsLink(serverCaps);
        
        // List links are scoped with the "Server" type name.
        tasks.addListPoweringPowerUnitsLink("Server");
        tasks.addListPoweringOutletsLink("Server");
        tasks.addListMeteringSensorsLink("Server"); 
        tasks.addListCoolingDevicesLink("Server");
        
        tasks.addPowerZoneLink();
        tasks.addCoolingZoneLink();

        return tasks.getComponent();
    }

    @Override
    public boolean canEdit() 
    {
        // Editable when metered by any means or while the support level is still unknown.
        return isPowerMetered() || isSupportLevelUnknown();
    }
}
