/*
 * Stand-in for the console host: the managed bean (liveData, request scope) of the host's live-data
 * pages. The live-data page shows, for the resource of its target parameter, each metric a metric
 * provider offers for it, with the last value the provider pushed (the session monitors the
 * metrics from its first view of the resource until it ends); it reloads at each polling interval. The thresholds page lists the
 * thresholds set through the providers and sets, changes or deletes one.
 */
package com.ibm.usmi.console.host;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataTask;
import com.ibm.usmi.kernel.metric.USMSLiveDataMetric;
import com.ibm.usmi.kernel.metric.USMSLiveDataThreshold;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.metric.ILiveDataMetricProvider;
import com.ibm.usmi.services.metric.ILiveDataThreshold;
import com.ibm.usmi.services.metric.MetricData;
import com.ibm.usmi.services.metric.ThresholdData;

public class LiveDataPageBean {

    private final FacesContext context = FacesContext.getCurrentInstance();
    private final Locale locale = UIFacesUtils.getLocale(context);
    private String target = (String) context.getExternalContext().getRequestParameterMap().get("target");
    private String metric;
    private String criticalHigh;
    private String warningHigh;
    private String warningLow;
    private String criticalLow;

    public LiveDataPageBean() {
    }

    // Live data -----------------------------------------------------------------------------

    /** The name of the target, or "No resource". */
    public String getElementName() {
        IManageableElement element = element(target);
        return element == null ? "No resource" : HostPagesServlet.name(element, locale);
    }

    /**
     * The metrics valid for the target (name, value, unit, time), values empty before the first;
     * monitored by this session from its first view of the target on.
     */
    public List<Map<String, String>> getMetrics() {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        IManageableElement element = element(target);
        if (element == null) {
            return rows;
        }
        long moid = element.getObjectID();
        List<String> valid = new ArrayList<String>();
        for (String id : LiveDataService.get().getMetricIds()) {
            if (provider(id) != null && provider(id).isMetricValidForEndpoint(moid, path(id))) {
                valid.add(id);
            }
        }
        String key = Monitors.class.getName() + ":" + moid;
        if (!context.getExternalContext().getSessionMap().containsKey(key)) {
            for (String id : valid) {
                provider(id).getLiveDataMetric(moid, path(id), locale);
            }
            for (String id : valid) {
                provider(id).startMonitoring(moid, path(id), locale);
            }
            context.getExternalContext().getSessionMap().put(key, new Monitors(moid, valid, locale));
        }
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
        for (String id : valid) {
            MetricData data = ((USMSLiveDataMetric) provider(id).getLiveDataMetric(moid, path(id), locale))
                    .getLastData();
            rows.add(row("name", property(id, "DisplayName"), "value", data == null ? "" : String.valueOf(data
                    .getValue()), "unit", property(id, "Unit Label"), "time", data == null || data.getTimestamp() == null
                    ? "" : format.format(data.getTimestamp())));
        }
        return rows;
    }

    /** Seconds until the page reloads: 60, or 5 while no metric has a value. */
    public String getRefresh() {
        for (Map<String, String> row : getMetrics()) {
            if (row.get("value").length() > 0) {
                return "60";
            }
        }
        return "5";
    }

    /** The link to the thresholds of the target. */
    public String getThresholdsUrl() {
        return context.getExternalContext().getRequestContextPath() + HostPagesServlet.LAUNCH + "?task="
                + com.ibm.usmi.console.widgets.livedata.task.LiveDataThresholdsTask.TASK_ID + "&target="
                + (target == null ? "" : target);
    }

    /** The metrics a session monitors on a resource; stopped when the session ends. */
    private static final class Monitors implements HttpSessionBindingListener {

        private final long moid;
        private final List<String> metricIds;
        private final Locale locale;

        Monitors(long moid, List<String> metricIds, Locale locale) {
            this.moid = moid;
            this.metricIds = metricIds;
            this.locale = locale;
        }

        public void valueBound(HttpSessionBindingEvent event) {
        }

        public void valueUnbound(HttpSessionBindingEvent event) {
            for (String id : metricIds) {
                if (provider(id) != null) {
                    provider(id).stopMonitoring(moid, path(id), locale);
                }
            }
        }
    }

    // Thresholds ----------------------------------------------------------------------------

    /** The thresholds set (id, resource, metric and the four bounds, empty when not set), by id. */
    public List<Map<String, String>> getThresholds() {
        List<ILiveDataThreshold> thresholds = new ArrayList<ILiveDataThreshold>();
        for (Object provider : PluginRegistry.get().getExtensions(PluginRegistry.METRIC_PROVIDER)) {
            for (ILiveDataThreshold threshold : ((ILiveDataMetricProvider) provider).getAllThresholds()) {
                if (threshold.isSet()) {
                    thresholds.add(threshold);
                }
            }
        }
        Collections.sort(thresholds, new Comparator<ILiveDataThreshold>() {
            public int compare(ILiveDataThreshold a, ILiveDataThreshold b) {
                return a.getThresholdID().compareTo(b.getThresholdID());
            }
        });
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (ILiveDataThreshold threshold : thresholds) {
            IManageableElement element = ManageableElements.get().getElement(threshold.getMOID());
            ThresholdData data = threshold.getThresholdData();
            String id = ((USMSLiveDataThreshold) threshold).getProvider().getProviderID() + ":"
                    + threshold.getProgramPath();
            rows.add(row("id", threshold.getThresholdID(), "resource", element == null ? String.valueOf(threshold
                    .getMOID()) : HostPagesServlet.name(element, locale), "metric", property(id, "DisplayName"),
                    "criticalLow", data.hasLowCritical() ? String.valueOf(data.getLowCritical()) : "",
                    "warningLow", data.hasLowWarning() ? String.valueOf(data.getLowWarning()) : "",
                    "warningHigh", data.hasHighWarning() ? String.valueOf(data.getHighWarning()) : "",
                    "criticalHigh", data.hasHighCritical() ? String.valueOf(data.getHighCritical()) : ""));
        }
        return rows;
    }

    /** The resources and groups the live-data task takes. */
    public List<SelectItem> getTargetItems() {
        List<SelectItem> items = new ArrayList<SelectItem>();
        for (IManageableElement element : ManageableElements.get().getTargets(new LiveDataTask().getTargetSpec())) {
            items.add(new SelectItem(String.valueOf(element.getObjectID()), HostPagesServlet.name(element, locale)));
        }
        return items;
    }

    /** The metrics of the providers. */
    public List<SelectItem> getMetricItems() {
        List<SelectItem> items = new ArrayList<SelectItem>();
        for (String id : LiveDataService.get().getMetricIds()) {
            items.add(new SelectItem(id, property(id, "DisplayName")));
        }
        return items;
    }

    /**
     * Sets the bounds given (an empty field: no such bound) on the metric of the resource: creates
     * the threshold, or changes the one set.
     */
    public String save() {
        IManageableElement element = element(target);
        ILiveDataMetricProvider provider = metric == null ? null : provider(metric);
        if (element == null || provider == null) {
            return message("Choose a resource and a metric.");
        }
        if (!provider.isMetricValidForEndpoint(element.getObjectID(), path(metric))) {
            return message("The metric does not apply to " + HostPagesServlet.name(element, locale) + ".");
        }
        ThresholdData data = new ThresholdData();
        try {
            if (number(criticalHigh) != null) {
                data.setHighCritical(number(criticalHigh));
            }
            if (number(warningHigh) != null) {
                data.setHighWarning(number(warningHigh));
            }
            if (number(warningLow) != null) {
                data.setLowWarning(number(warningLow));
            }
            if (number(criticalLow) != null) {
                data.setLowCritical(number(criticalLow));
            }
        } catch (NumberFormatException e) {
            return message("A bound is not a number.");
        }
        List<ILiveDataThreshold> thresholds = provider.getThresholds(element.getObjectID(), path(metric), true);
        if (thresholds == null || thresholds.isEmpty()) {
            return message("The metric takes no threshold.");
        }
        USMSLiveDataThreshold threshold = (USMSLiveDataThreshold) thresholds.get(0);
        threshold.setThresholdData(data);
        if (threshold.isSet()) {
            provider.changeThreshold(threshold);
            return message("Threshold changed.");
        }
        provider.createThreshold(threshold);
        return message("Threshold created.");
    }

    /** Deletes the threshold of the table row clicked. */
    public String delete() {
        Object id = context.getApplication().createValueBinding("#{threshold.id}").getValue(context);
        for (Object provider : PluginRegistry.get().getExtensions(PluginRegistry.METRIC_PROVIDER)) {
            for (ILiveDataThreshold threshold : ((ILiveDataMetricProvider) provider).getAllThresholds()) {
                if (threshold.getThresholdID().equals(id)) {
                    ((ILiveDataMetricProvider) provider).deleteThreshold(threshold);
                    return message("Threshold deleted.");
                }
            }
        }
        return message("No such threshold.");
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public String getCriticalHigh() {
        return criticalHigh;
    }

    public void setCriticalHigh(String criticalHigh) {
        this.criticalHigh = criticalHigh;
    }

    public String getWarningHigh() {
        return warningHigh;
    }

    public void setWarningHigh(String warningHigh) {
        this.warningHigh = warningHigh;
    }

    public String getWarningLow() {
        return warningLow;
    }

    public void setWarningLow(String warningLow) {
        this.warningLow = warningLow;
    }

    public String getCriticalLow() {
        return criticalLow;
    }

    public void setCriticalLow(String criticalLow) {
        this.criticalLow = criticalLow;
    }

    // Helpers -------------------------------------------------------------------------------

    /** The provider of a metric id (providerId:programPath), or null. */
    private static ILiveDataMetricProvider provider(String metricId) {
        for (Object provider : PluginRegistry.get().getExtensions(PluginRegistry.METRIC_PROVIDER)) {
            if (metricId.startsWith(((ILiveDataMetricProvider) provider).getProviderID() + ":")) {
                return (ILiveDataMetricProvider) provider;
            }
        }
        return null;
    }

    private static String path(String metricId) {
        return metricId.substring(metricId.indexOf(':') + 1);
    }

    /** A property's value of a metric's definition, or "". */
    private static String property(String metricId, String name) {
        ResourceInstance definition = LiveDataService.get().getMetric(metricId);
        Property property = definition == null ? null : definition.getProperty(name);
        return property == null || property.getValue() == null ? "" : property.getValue();
    }

    private static IManageableElement element(String moid) {
        try {
            return moid == null ? null : ManageableElements.get().getElement(Long.parseLong(moid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double number(String text) {
        return text == null || text.trim().length() == 0 ? null : Double.valueOf(text.trim());
    }

    /** Shows the text in the page's messages; stays on the page. */
    private String message(String text) {
        context.addMessage(null, new FacesMessage(text));
        return null;
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
