/*
 * Supplies the property-tab content for a group: highlights, details and task links. Details run
 * in two modes. With no bean they give a read view with AC and DC input power and policies, and
 * with a bean they give an edit view with metering settings. Price, currency and cooling rate rows
 * appear in both modes. canEdit always returns true, so groups are always editable.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.polling.AbstractData;

import javax.faces.component.UIComponent;

public class GroupResource extends AemResource {
    static final String copyright = "(C)Copyright Sample Corp.  2008, 2008";
    
    static final String PREFIX = "GROUP";
    static final String HIGHLIGHT_PREFIX = "hlGROUP";

    @Override
    public UIComponent getHighlights () {
        AemPropertyComponent highlights =
            new AemPropertyComponent(this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
        // Highlights leave out rows whose value is null.
        highlights.setAddNullValues(false);
        // AC input and DC input averages are separate rows, one per data type.
        highlights.addAverageInputPowerProp(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA);
        highlights.addAverageInputPowerProp(AbstractData.AbstractDataType.TYPE_DC_POWER_DATA_IN);
        highlights.addPoliciesProp();

        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails (AemPropertiesBean aemPropBean) {
        AemPropertyComponent details = new AemPropertyComponent(this, _numberFormatter, _aemDB, PREFIX, _locale);
        details.setPropBean(aemPropBean);

        if (aemPropBean == null) {
            details.addAverageInputPowerProp(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA);
            details.addAverageInputPowerProp(AbstractData.AbstractDataType.TYPE_DC_POWER_DATA_IN);
            details.addPoliciesProp();
        }

        // Editable Properties
        details.addPriceKWhProp();
        details.addPriceCurrencyTypeProp();
        details.addCoolingRateMultProp();

        // Metering rows appear only when a bean is given.
        if (aemPropBean != null) {
            details.addMeteringEnabledProp();
            details.addMeteringIntervalProp();
        }

        return details.getComponent();
    }

    @Override
    public UIComponent getTasks () {
        AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX, _locale);
        tasks.addCostCalcLink();
        tasks.addTrendDataLink();
        tasks.addPowerCappingLinkForce();
        tasks.addPowerSavingsLinkForce();

        return tasks.getComponent();
    }
    
    @Override
    public boolean canEdit() {
        return true;
    }
}
