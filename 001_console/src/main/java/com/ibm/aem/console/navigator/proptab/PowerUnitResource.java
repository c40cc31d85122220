/*
 * Supplies property-tab content for a power unit. Highlights show input power, ambient temperature
 * and the metered device. Details with no bean give a full read view: amperage and capacity for
 * resources the ConsoleUtils check accepts, min/avg/max input and output power and temperature,
 * humidity, and the metered and cooling devices. Price, cooling rate and metering rows always
 * follow, because they make up the edit view. The Configure PDU task is always listed, matching
 * canConfigure returning true.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.PowerUnit;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;

@Copyright("\n\nLicensed Materials - Property of Sample\n\n" +
        "(C) Copyright Sample Corp. 2009, 2010 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Sample Corp.\n\n\n")
public class PowerUnitResource extends AemResource {
    /**
     * Prefixes passed to the property and task components; the highlight prefix adds "hl" to the
     * details one.
     */
    static final String PREFIX = "PU";
    static final String HIGHLIGHT_PREFIX = "hlPU";

    @Override
    public UIComponent getHighlights() {
        AemPropertyComponent highlights = new AemPropertyComponent(this,
                _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
        // Highlights drop rows with null values.
        highlights.setAddNullValues(false);

        highlights.addAverageInputPowerProp();
        highlights.addAmbientTempProp();
        highlights.addMeteredDeviceProp();

        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails(AemPropertiesBean aemPropBean) {
        AemPropertyComponent details = new AemPropertyComponent(this,
                _numberFormatter, _aemDB, PREFIX, _locale);
        details.setPropBean(aemPropBean);

        if (aemPropBean == null) {
            details.addSupportLevelProp();
            details.addTimeProp();
            // Amperage and capacity rows are added only when the ConsoleUtils check accepts _emr,
            // and the cast to PowerUnit happens only inside that check.
            if (ConsoleUtils.isPowerXpertResource(_emr)) {
                PowerUnit pu = (PowerUnit) _emr;
                details.addAmperageUsedProp(pu.getAmperageUsed());
                details.addCapacityUsedProp(pu.getAmperageUsed(),
                                            pu.getAmperageCapacity());
            }

            details.addAverageInputPowerProp();
            details.addMinimumInputPowerProp();
            details.addMaximumInputPowerProp();

            details.addAverageOutputPowerProp();
            details.addMinimumOutputPowerProp();
            details.addMaximumOutputPowerProp();

            details.addAmbientTempProp();
            details.addMinimumAmbientTempProp();
            details.addMaximumAmbientTempProp();
            // Exhaust temperature is gated by the same resource check.
            if (ConsoleUtils.isPowerXpertResource(_emr)) {
                details.addExhaustTempProp();
            }

            // Null dropping is switched on only for humidity, so a missing humidity reading adds
            // no row while the other rows still appear when null. The reset to true keeps the
            // later rows unaffected.
            details.setAddNullValues(false);
            details.addHumidityProp();
            details.setAddNullValues(true);

            details.addMeteredDeviceProp();
            details.addCoolingDeviceProp();
        }

        // Editable Properties
        details.addPriceKWhProp();
        details.addPriceCurrencyTypeProp();
        details.addCoolingRateMultProp();
        details.addMeteringEnabledProp();
        details.addMeteringIntervalProp();

        return details.getComponent();
    }

    @Override
    public UIComponent getTasks() {
        AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX,
                _locale);
        // Always listed, consistent with canConfigure returning true.
        tasks.addConfigPDULink(); // Configure PDU
        tasks.addCostCalcLink();
        tasks.addTrendDataLink();
        tasks.addListOutletGroupsLink();
        // Each list link receives the "PowerUnit" string as given.
        tasks.addListOutletsLink("PowerUnit");
        tasks.addListSensorsLink("PowerUnit");
        tasks.addListPoweringPowerUnitsLink("PowerUnit");
        tasks.addListPoweringOutletsLink("PowerUnit");
        tasks.addListMeteringSensorsLink("PowerUnit");
        tasks.addListCoolingDevicesLink("PowerUnit");
        tasks.addPowerZoneLink();
        tasks.addCoolingZoneLink();

        return tasks.getComponent();
    }

    @Override
    public boolean canConfigure() {
        return true;
    }

    @Override
    public boolean canEdit() {
        return true;
    }
}
