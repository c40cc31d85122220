/*
 * Stand-in for the console host: a live-data metric of one resource. It keeps the last sample
 * and hands each new one to its listeners.
 */
package com.ibm.usmi.kernel.metric;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.console.host.LiveDataListener;
import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.usmi.services.metric.ILiveDataMetricProvider;
import com.ibm.usmi.services.metric.MetricData;

public class USMSLiveDataMetric implements ILiveDataMetric {

    private final ILiveDataMetricProvider provider;
    private final long moid;
    private final ResourceInstance definition;
    private final Locale locale;
    private final List<LiveDataListener> listeners = new CopyOnWriteArrayList<LiveDataListener>();
    private volatile MetricData lastData;

    public USMSLiveDataMetric(ILiveDataMetricProvider provider, long moid, ResourceInstance definition,
            Locale locale, Object context) {
        this.provider = provider;
        this.moid = moid;
        this.definition = definition;
        this.locale = locale;
    }

    public long getMOID() {
        return moid;
    }

    public ILiveDataMetricProvider getProvider() {
        return provider;
    }

    /** The metric definition; may be null. */
    public ResourceInstance getMetricDefinition() {
        return definition;
    }

    public Locale getLocale() {
        return locale;
    }

    /** The last sample, or null before the first. */
    public MetricData getLastData() {
        return lastData;
    }

    public void addListener(LiveDataListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LiveDataListener listener) {
        listeners.remove(listener);
    }

    public void notifyDataChanged(MetricData data) {
        lastData = data;
        for (LiveDataListener listener : listeners) {
            listener.dataChanged(this, data);
        }
    }
}
