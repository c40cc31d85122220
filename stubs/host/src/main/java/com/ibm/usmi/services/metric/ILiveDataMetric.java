/*
 * Stand-in for the console host: a live-data metric of one resource.
 */
package com.ibm.usmi.services.metric;

public interface ILiveDataMetric {

    long getMOID();

    /** Pushes a new sample to the viewers of the metric. */
    void notifyDataChanged(MetricData data);
}
