/*
 * Holds a server's power cap and power saver settings, along with its start-up time, standby
 * power, I/O drawer power and processor power-cycle readings. These sit on top of the shared
 * energy-managed resource state. The public constructor makes a RACK_SERVER, and subclasses pick
 * another type through the protected constructor. Both constructors install a ServerCapabilities,
 * which the overridden getter casts back to.
 */
package com.ibm.aem.common.resource;

/**
 * A rack or virtual server (type RACK_SERVER by default; set VIRTUAL_SERVER for a virtual one).
 * Readings of -1 mean "not reported".
 */
public class Server extends EnergyManagedResource implements CostCalculatorI, LabelPowerInI, CappingSavingsCapableI {

    private PowerCapSettings _powerCapSettings = new PowerCapSettings();
    private PowerSaverSettings _powerSaverSettings = new PowerSaverSettings();
    /**
     * Each reading below uses -1 as its unset value, so a caller that stores -1 gets the same
     * result as one that never set the reading.
     */
    private int _iplTime = -1;
    private int _inputStandbyPower = -1;
    private int _outputStandbyPower = -1;
    private int _lastIoAveragePower = -1;
    private int _processorPowerCycleCount = -1;
    private int _processorPowerCycleLimit = -1;

    public Server() {
        this(ResourceType.RACK_SERVER);
    }

    /**
     * Lets a subclass choose its resource type while still installing ServerCapabilities, which
     * keeps the cast in getResourceCapabilities valid.
     */
    protected Server(ResourceType type) {
        super(type, new ServerCapabilities());
    }

    @Override
    public ServerCapabilities getResourceCapabilities() {
        return (ServerCapabilities) super.getResourceCapabilities();
    }

    /**
     * Both settings objects are created along with the server, so their getters return null only
     * if a caller stores null through a setter.
     */
    public PowerCapSettings getPowerCapSettings() { return _powerCapSettings; }
    public void setPowerCapSettings(PowerCapSettings settings) { _powerCapSettings = settings; }

    public PowerSaverSettings getPowerSaverSettings() { return _powerSaverSettings; }
    public void setPowerSaverSettings(PowerSaverSettings settings) { _powerSaverSettings = settings; }

    /** Start-up (IPL) time in seconds. */
    public int getIPLTime() { return _iplTime; }
    public void setIPLTime(int seconds) { _iplTime = seconds; }

    public int getInputStandbyPower() { return _inputStandbyPower; }
    public void setInputStandbyPower(int power) { _inputStandbyPower = power; }

    public int getOutputStandbyPower() { return _outputStandbyPower; }
    public void setOutputStandbyPower(int power) { _outputStandbyPower = power; }

    /** Average power of the I/O drawers at the last poll. */
    public int getLastIoAveragePower() { return _lastIoAveragePower; }
    public void setLastIoAveragePower(int power) { _lastIoAveragePower = power; }

    public int getProcessorPowerCycleCount() { return _processorPowerCycleCount; }
    public void setProcessorPowerCycleCount(int count) { _processorPowerCycleCount = count; }

    /** The recommended maximum of processor power cycles. */
    public int getProcessorPowerCycleLimit() { return _processorPowerCycleLimit; }
    public void setProcessorPowerCycleLimit(int limit) { _processorPowerCycleLimit = limit; }
}
