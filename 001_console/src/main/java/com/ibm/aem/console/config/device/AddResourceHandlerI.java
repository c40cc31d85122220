package com.ibm.aem.console.config.device;

import com.ibm.aem.common.resource.MeteredDevice;

/**
 * The page that starts an {@link AddResourceTask}: it completes the new metered device before it
 * is stored, hears when it was stored, and names the resource the task's event is logged on.
 */
public interface AddResourceHandlerI {

    /** Called with the new device (no moid yet) just before it is stored. */
    void beforeResourceAdded(MeteredDevice meteredDevice);

    /** Called with the new device (its moid set) once it is stored. */
    void afterResourceAdded(MeteredDevice meteredDevice);

    /** The moid the "resource added" event is logged on. */
    long getEventMoid();
}
