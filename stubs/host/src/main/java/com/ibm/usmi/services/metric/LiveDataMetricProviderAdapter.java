/*
 * Stand-in for the console host: the base of a live-data metric provider; the provider defines
 * every member of the interface.
 */
package com.ibm.usmi.services.metric;

public abstract class LiveDataMetricProviderAdapter implements ILiveDataMetricProvider {
}
