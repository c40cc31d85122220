/*
 * Module model that reuses BladeCenterSlot's SlotType to say what kind of module it is, defaulting
 * to SLOT_TYPE_MODULE, and reports plain ResourceCapabilities.
 */
package com.ibm.aem.common.resource;

/**
 * A module of a BladeCenter (power module or other).
 */
public class BladeModule extends EnergyManagedResource implements LabelPowerInI {

    private BladeCenterSlot.SlotType _slotType = BladeCenterSlot.SlotType.SLOT_TYPE_MODULE;

    public BladeModule() {
        super(ResourceType.BLADE_MODULE, new ResourceCapabilities());
    }

    public BladeCenterSlot.SlotType getSlotType() { return _slotType; }
    public void setSlotType(BladeCenterSlot.SlotType slotType) { _slotType = slotType; }
}
