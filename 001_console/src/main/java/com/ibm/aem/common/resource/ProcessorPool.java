/*
 * Models a PROCESSOR_POOL resource that carries server-style capabilities and keeps its own power
 * saver settings, which start as a new default PowerSaverSettings.
 */
package com.ibm.aem.common.resource;

/**
 * A pool of processors shared by virtual servers.
 */
public class ProcessorPool extends EnergyManagedResource implements CostCalculatorI, CappingSavingsCapableI {

    private PowerSaverSettings _powerSaverSettings = new PowerSaverSettings();

    public ProcessorPool() {
        super(ResourceType.PROCESSOR_POOL, new ServerCapabilities());
    }

    /**
     * The constructor hands the superclass a ServerCapabilities, and this narrowing cast relies on
     * that.
     */
    @Override
    public ServerCapabilities getResourceCapabilities() {
        return (ServerCapabilities) super.getResourceCapabilities();
    }

    public PowerSaverSettings getPowerSaverSettings() { return _powerSaverSettings; }
    public void setPowerSaverSettings(PowerSaverSettings settings) { _powerSaverSettings = settings; }
}
