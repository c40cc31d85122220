package com.ibm.aem.common.resource;

/**
 * A resource with a rated (nameplate) input power.
 */
public interface LabelPowerInI {
    /** Rated input power in the resource's power unit, -1 if unknown. */
    int getLabelPowerIn();
}
