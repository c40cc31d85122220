package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.resource.PhysicalSensor;

import javax.faces.component.UIComponent;

/**
 * Prop tab for a sensor: the reading of the quantity it measures, and its voltage.
 */
public class SensorResource extends AemResource {

    static final String copyright = "(C)Copyright Sample Corp.  2008, 2008";

    static final String PREFIX = "SENS";
    static final String HIGHLIGHT_PREFIX = "hlSENS";

    @Override
    public UIComponent getHighlights () {
        AemPropertyComponent highlights =
            new AemPropertyComponent(this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
        highlights.setAddNullValues(false);
        addReadingProp(highlights);
        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails (AemPropertiesBean aemPropBean) {
        AemPropertyComponent details =
            new AemPropertyComponent(this, _numberFormatter, _aemDB, PREFIX, _locale);
        details.setPropBean(aemPropBean);

        if (aemPropBean == null) {
            details.addSupportLevelProp();
            details.addTimeProp();
            addReadingProp(details);
        }

        // -1 means no voltage set on the sensor; the global setting applies. The voltage field is
        // added in both view and edit mode.
        float voltage = ((PhysicalSensor) _emr).getVoltage();
        voltage = (voltage == -1.0f) ? GlobalSettingsAccess.getInstance().getVoltage() : voltage;
        details.addVoltageProp(voltage);

        return details.getComponent();
    }

    /**
     * The row of the quantity the sensor measures: a temperature, humidity or dew point sensor
     * reports it in the polled environment data, any other sensor as input power.
     */
    private void addReadingProp(AemPropertyComponent component) {
        switch (((PhysicalSensor) _emr).getSensorType()) {
        case TYPE_TEMPERATURE:
            component.addAmbientTempProp();
            break;
        case TYPE_HUMIDITY:
            component.addHumidityProp();
            break;
        case TYPE_DEW_POINT:
            component.addDewPointProp();
            break;
        default:
            component.addAverageInputPowerProp();
            break;
        }
    }

    @Override
    public UIComponent getTasks () {
        AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX, _locale);
        tasks.addTrendDataLink();
        tasks.addEditSensorLink();

        return tasks.getComponent();
    }

    /**
     * A sensor's voltage can always be edited.
     */
    @Override
    public boolean canEdit() {
        return true;
    }
}
