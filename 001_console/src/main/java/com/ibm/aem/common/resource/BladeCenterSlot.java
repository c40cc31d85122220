/*
 * Slot model that records what the slot holds, plus power cap and power saver settings like a
 * chassis. It reports ServerCapabilities, so the narrowing getter's cast holds for every instance
 * built by this constructor.
 */
package com.ibm.aem.common.resource;

/**
 * A slot of a BladeCenter, holding a blade server, a power module or another module.
 */
public class BladeCenterSlot extends EnergyManagedResource implements LabelPowerInI {

    /** What a slot holds. */
    public enum SlotType { SLOT_TYPE_BLADE_SERVER, SLOT_TYPE_POWER_MODULE, SLOT_TYPE_MODULE }

    /**
     * A slot reads as SLOT_TYPE_MODULE until its real contents are set.
     */
    private SlotType _slotType = SlotType.SLOT_TYPE_MODULE;
    private PowerCapSettings _powerCapSettings = new PowerCapSettings();
    private PowerSaverSettings _powerSaverSettings = new PowerSaverSettings();

    public BladeCenterSlot() {
        super(ResourceType.BLADE_CENTER_SLOT, new ServerCapabilities());
    }

    /**
     * Narrows the return type so callers get ServerCapabilities without casting.
     */
    @Override
    public ServerCapabilities getResourceCapabilities() {
        return (ServerCapabilities) super.getResourceCapabilities();
    }

    public SlotType getSlotType() { return _slotType; }
    public void setSlotType(SlotType slotType) { _slotType = slotType; }

    public PowerCapSettings getPowerCapSettings() { return _powerCapSettings; }
    public void setPowerCapSettings(PowerCapSettings settings) { _powerCapSettings = settings; }

    public PowerSaverSettings getPowerSaverSettings() { return _powerSaverSettings; }
    public void setPowerSaverSettings(PowerSaverSettings settings) { _powerSaverSettings = settings; }
}
