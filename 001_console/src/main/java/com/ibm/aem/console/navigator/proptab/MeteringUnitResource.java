/*
 * Supplies property-tab content for a metering unit. It has no highlights. Details with no bean
 * show support level and the cooling device, plus time and output power when the unit's
 * polling-data flag allows. Metering enabled and interval rows appear in both modes. The Configure
 * PDU task and canConfigure both depend on containsSensors.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.MeteringUnit;

import javax.faces.component.UIComponent;

public class MeteringUnitResource extends AemResource {
    
    static final String copyright = "(C)Copyright Sample Corp.  2008, 2008";
    
    static final String PREFIX = "mu";
    static final String HIGHLIGHT_PREFIX = "hlmu";

    @Override
    public UIComponent getHighlights () {
        // There is no highlights panel; callers get null.
        return null;
    }

    @Override
    public UIComponent getDetails (AemPropertiesBean aemPropBean) {

        AemPropertyComponent details = new AemPropertyComponent(this, _numberFormatter, _aemDB, PREFIX, _locale);
        details.setPropBean(aemPropBean);

        if (aemPropBean == null) {

            details.addSupportLevelProp();
            // One flag gates both the time row and the output power row.
            boolean displayPollingData = ((MeteringUnit) _emr).displayPollingData();
            if(displayPollingData) details.addTimeProp();
            if(displayPollingData) details.addAverageOutputPowerProp();
            details.addCoolingDeviceProp();
        }

        // Added in both modes, so they are what the edit view shows.
        details.addMeteringEnabledProp();
        details.addMeteringIntervalProp();

        return details.getComponent();
    }

    @Override
    public UIComponent getTasks () {
        AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX, _locale);
        // Matches canConfigure, so Configure PDU appears only when sensors are present.
        if (containsSensors()) {
            tasks.addConfigPDULink(); // Configure PDU
        }
        // The "PortController" string is passed through to each list link as given.
        tasks.addListSensorsLink("PortController"); // List Sensors
        tasks.addListPoweringOutletsLink("PortController");
        tasks.addListPoweringPowerUnitsLink("PortController");
        tasks.addListMeteringSensorsLink("PortController");
        tasks.addListCoolingDevicesLink("PortController");
        tasks.addPowerZoneLink();
        tasks.addCoolingZoneLink();

        return tasks.getComponent();
    }
    
    @Override
    public boolean canConfigure() {
        return containsSensors();
    }
    
    @Override
    public boolean canEdit() {
        return true;
    }
}
