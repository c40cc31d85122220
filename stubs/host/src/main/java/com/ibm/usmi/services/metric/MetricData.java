/*
 * Stand-in for the console host: one sample of a live-data metric.
 */
package com.ibm.usmi.services.metric;

import java.util.Date;
import java.util.HashMap;

public class MetricData {

    private final double value;
    private final int status;
    private final Date timestamp;
    private final Date duration;
    private final HashMap<String, Object> attributes;

    public MetricData(double value, int status, Date timestamp, Date duration,
            HashMap<String, Object> attributes) {
        this.value = value;
        this.status = status;
        this.timestamp = timestamp;
        this.duration = duration;
        this.attributes = attributes;
    }

    public double getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Date getDuration() {
        return duration;
    }

    /** Extra attributes of the sample, e.g. its unit; may be null. */
    public HashMap<String, Object> getAttributes() {
        return attributes;
    }
}
