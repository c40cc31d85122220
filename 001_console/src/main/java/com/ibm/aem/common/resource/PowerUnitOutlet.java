package com.ibm.aem.common.resource;

/**
 * One outlet of a power unit.
 */
public class PowerUnitOutlet extends EnergyManagedResource {

    /** The state of an outlet; CYCLING is also the command that reboots it. */
    public enum OutletState { ON, OFF, CYCLING, ERROR }

    private OutletState _outletState = OutletState.ON;
    private boolean _switchable;

    public PowerUnitOutlet() {
        super(ResourceType.IPDU_OUTLET, new ResourceCapabilities());
    }

    public OutletState getOutletState() { return _outletState; }
    public void setOutletState(OutletState state) { _outletState = state; }

    public boolean isSwitchable() { return _switchable; }
    public void setSwitchable(boolean switchable) { _switchable = switchable; }
}
