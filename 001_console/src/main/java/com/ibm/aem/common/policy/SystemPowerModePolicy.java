package com.ibm.aem.common.policy;

import com.ibm.aem.common.util.PowerSaverMode;

/**
 * A policy that sets the power saver mode of systems.
 */
public class SystemPowerModePolicy extends PowerPolicy {

    private PowerSaverMode _powerSaverMode = new PowerSaverMode();

    public SystemPowerModePolicy() {
    }

    public PowerSaverMode getPowerSaverMode() { return _powerSaverMode; }
}
