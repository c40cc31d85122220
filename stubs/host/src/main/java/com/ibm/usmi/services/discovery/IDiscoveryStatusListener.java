/*
 * Stand-in for the console host: a listener of discovery status.
 */
package com.ibm.usmi.services.discovery;

public interface IDiscoveryStatusListener {
}
