/*
 * Stand-in for the console host: a threshold on a live-data metric of a resource.
 */
package com.ibm.usmi.services.metric;

public interface ILiveDataThreshold {

    String getThresholdID();

    long getMOID();

    String getProgramPath();

    String getDescription();

    ThresholdData getThresholdData();

    boolean isSet();

    boolean isActivated();
}
