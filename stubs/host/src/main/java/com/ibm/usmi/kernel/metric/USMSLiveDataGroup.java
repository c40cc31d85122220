/*
 * Stand-in for the console host: a named group of live-data metric ids.
 */
package com.ibm.usmi.kernel.metric;

import java.util.Locale;

public class USMSLiveDataGroup {

    private final String id;
    private final boolean[] flags;
    private final String displayName;
    private final String description;
    private final String[] metricIds;

    public USMSLiveDataGroup(String id, boolean flag0, boolean flag1, boolean flag2, boolean flag3,
            boolean flag4, String displayName, String description, String[] metricIds) {
        this.id = id;
        this.flags = new boolean[] { flag0, flag1, flag2, flag3, flag4 };
        this.displayName = displayName;
        this.description = description;
        this.metricIds = metricIds == null ? new String[0] : metricIds.clone();
    }

    public String getId() {
        return id;
    }

    /** The five flags as given. */
    public boolean[] getFlags() {
        return flags.clone();
    }

    public String[] getMetricIds() {
        return metricIds.clone();
    }

    public String getDisplayName(Locale locale) {
        return displayName == null || displayName.length() == 0 ? id : displayName;
    }

    public String getDescription(Locale locale) {
        return description;
    }
}
