package com.ibm.aem.common.resource;

/**
 * Marks the resources that power capping and power saving can target: servers, blade servers,
 * BladeCenters and processor pools.
 */
public interface CappingSavingsCapableI {
}
