/*
 * Builds the properties tab of a storage device. Which power rows show depends on whether the
 * device is metered directly or through an external meter. Which environment rows show depends on
 * the sensor types that meter it. Edit mode offers only the metering rows, and canEdit applies the
 * same capability test, so the tab allows editing exactly when those rows exist.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.StorageDevice;

import javax.faces.component.UIComponent;

/**
 * Prop tab for a storage device.
 */
public class StorageDeviceResource extends AemResource {

    static final String copyright = "(C)Copyright Sample Corp.  2008, 2008";

    static final String PREFIX = "STOR";
    static final String HIGHLIGHT_PREFIX = "hlSTOR";

    @Override
    public UIComponent getHighlights () {
        AemPropertyComponent highlights =
            new AemPropertyComponent(this, _numberFormatter, _aemDB, HIGHLIGHT_PREFIX, _locale);
        highlights.setAddNullValues(false);

        // The else-if keeps the highlights to one power source: a directly metered device never
        // shows the external input power here, though its details may show both.
        if (isDirectPowerMetered()) {
            highlights.addAverageInputPowerProp();
            highlights.addAmbientTempProp();
        } else if (isExtPowerMetered()) {
            highlights.addExtAverageInputPowerProp();
        }
        return highlights.getComponent();
    }

    @Override
    public UIComponent getDetails (AemPropertiesBean aemPropBean) {
        AemPropertyComponent details =
                new AemPropertyComponent(this, _numberFormatter, _aemDB, PREFIX, _locale);
        details.setPropBean(aemPropBean);

        if (aemPropBean == null) {
            details.addSupportLevelProp();
            // Reading time, the device's own ambient temperatures and its I/O operations come only
            // with direct metering, so a device metered only externally shows none of them.
            if (isDirectPowerMetered()) {
                details.addTimeProp();
                details.addAverageInputPowerProp();
                details.addAmbientTempProp();
                details.addMaximumAmbientTempProp();
                // _emr is a StorageDevice here; -1 operations show a blank value.
                details.addIoOperations(((StorageDevice) _emr).getOpsPerHr());
            }
            if (isExtPowerMetered()) {
                details.addExtAverageInputPowerProp();
            }
            // Each sensor type that meters the device adds its own row, whatever way its power is
            // metered.
            if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE)) {
                details.addExtAmbientTempProp();
            }
            if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY)) {
                details.addExtHumidityProp();
            }
            if (_emr.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT)) {
                details.addExtDewPointProp();
            }
            details.addMeteringDeviceProp();
            details.addCoolingDeviceProp();
        }

        // Storage keeps no cost settings of its own; only its metering can be edited.
        if (_emr.isStartStopMeteringCapable()) {
            details.addMeteringEnabledProp();
            details.addMeteringIntervalProp();
        }
        return details.getComponent();
    }

    @Override
    public UIComponent getTasks () {
        AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX, _locale);
        tasks.addTrendDataLink();
        // StorageSystem names this resource's own type as the source of each relationship link.
        // These links and the two zone links always add a row, so the Tasks box is always shown.
        tasks.addListPoweringPowerUnitsLink("StorageSystem");
        tasks.addListPoweringOutletsLink("StorageSystem");
        tasks.addListMeteringSensorsLink("StorageSystem");
        tasks.addListCoolingDevicesLink("StorageSystem");
        tasks.addPowerZoneLink();
        tasks.addCoolingZoneLink();

        return tasks.getComponent();
    }

    @Override
    public boolean canEdit() {
        // The same test that adds the metering rows.
        return _emr.isStartStopMeteringCapable();
    }
}
