/*
 * Chassis model that pairs ServerCapabilities with its own power cap and power saver settings.
 * getResourceCapabilities narrows the base class's value, and the cast holds because the
 * constructor is the only place that sets it.
 */
package com.ibm.aem.common.resource;

/**
 * A BladeCenter chassis.
 */
public class BladeCenter extends EnergyManagedResource implements CostCalculatorI, LabelPowerInI, CappingSavingsCapableI {

    /**
     * Each instance starts with its own default settings objects, so these getters return null
     * only if a caller sets null.
     */
    private PowerCapSettings _powerCapSettings = new PowerCapSettings();
    private PowerSaverSettings _powerSaverSettings = new PowerSaverSettings();

    public BladeCenter() {
        super(ResourceType.BLADE_CENTER, new ServerCapabilities());
    }

    @Override
    public ServerCapabilities getResourceCapabilities() {
        return (ServerCapabilities) super.getResourceCapabilities();
    }

    public PowerCapSettings getPowerCapSettings() { return _powerCapSettings; }
    public void setPowerCapSettings(PowerCapSettings settings) { _powerCapSettings = settings; }

    public PowerSaverSettings getPowerSaverSettings() { return _powerSaverSettings; }
    public void setPowerSaverSettings(PowerSaverSettings settings) { _powerSaverSettings = settings; }
}
