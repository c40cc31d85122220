/*
 * Stand-in for the console host: a viewer of a live-data metric (e.g. the live-data page),
 * told of each new sample.
 */
package com.ibm.usmi.console.host;

import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.usmi.services.metric.MetricData;

public interface LiveDataListener {

    void dataChanged(ILiveDataMetric metric, MetricData data);
}
