/*
 * Supplies property-tab content for a group of power-unit outlets. Highlights show output power,
 * capacity used and the metered device. Details with no bean add time, min/avg/max output power,
 * amperage and capacity. The voltage row appears in both modes, falling back to the global
 * setting. canEdit always returns true.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.PowerUnitOutletGroup;

import javax.faces.component.UIComponent;

public class PowerUnitOutletGroupResource extends AemResource {
    
    static final String copyright = "(C)Copyright Sample Corp.  2008, 2008";
    
    static final String PREFIX = "PUOG";
    static final String HIGHLIGHT_PREFIX = "hlPUOG";

    @Override
    public UIComponent getHighlights () {
        AemPropertyComponent highlights =
            new AemPropertyComponent(this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
        highlights.setAddNullValues(false);
        PowerUnitOutletGroup puog = (PowerUnitOutletGroup) _emr;
        highlights.addAverageOutputPowerProp();
        // Capacity used is computed from the group's amperage used and its amperage capacity.
        highlights.addCapacityUsedProp(puog.getAmperageUsed(), puog.getAmperageCapacity());
        highlights.addMeteredDeviceProp();

        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails (AemPropertiesBean aemPropBean) {

        AemPropertyComponent details =
            new AemPropertyComponent(this, _numberFormatter, _aemDB, PREFIX, _locale);
        details.setPropBean(aemPropBean);
        // _emr is cast to PowerUnitOutletGroup once; the cast object is used in both modes.
        PowerUnitOutletGroup puog = (PowerUnitOutletGroup) _emr;

        if (aemPropBean == null) {
            details.addTimeProp();
            details.addAverageOutputPowerProp();
            details.addMinimumOutputPowerProp();
            details.addMaximumOutputPowerProp();
            details.addAmperageUsedProp(puog.getAmperageUsed());
            details.addCapacityUsedProp(puog.getAmperageUsed(), puog.getAmperageCapacity());
            details.addMeteredDeviceProp();
        }
        
        // -1 means no voltage set on the group; fall back to the global setting
        float voltage = puog.getVoltage();
        // A stored 208.0 is shown as 208.0, and -1.0 is replaced by the global voltage. The
        // voltage row is added in both read and edit modes.
        voltage = (voltage==-1.0f)?GlobalSettingsAccess.getInstance().getVoltage():voltage;
        details.addVoltageProp(voltage);
        
        return details.getComponent();
    }

    @Override
    public UIComponent getTasks () {
        AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX, _locale);
        tasks.addTrendDataLink();
        // Offers trend data, sensor editing and an outlet list.
        tasks.addEditSensorLink();
        tasks.addListOutletsLink("PowerOutletGroup");

        return tasks.getComponent();
    }

    @Override
    public boolean canEdit() {
        return true;
    }
}
