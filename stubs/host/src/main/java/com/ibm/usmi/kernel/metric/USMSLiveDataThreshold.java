/*
 * Stand-in for the console host: a threshold on a live-data metric. Its byte form keeps the id,
 * moid, group flag, program path, name, description, display path and the set and activated
 * flags (the threshold data has its own byte form).
 */
package com.ibm.usmi.kernel.metric;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Locale;

import com.ibm.usmi.services.metric.ILiveDataMetricProvider;
import com.ibm.usmi.services.metric.ILiveDataThreshold;
import com.ibm.usmi.services.metric.ThresholdData;

public class USMSLiveDataThreshold implements ILiveDataThreshold {

    private final ILiveDataMetricProvider provider;
    private String thresholdID;
    private long moid;
    private boolean group;
    private String programPath;
    private String name;
    private String description;
    private Locale locale;
    private String displayPath;
    private boolean set;
    private boolean activated;
    private ThresholdData thresholdData = new ThresholdData();

    public USMSLiveDataThreshold(ILiveDataMetricProvider provider, long moid, boolean group,
            String programPath, String name, String description, Locale locale, String displayPath,
            Object context, Object options) {
        this.provider = provider;
        this.moid = moid;
        this.group = group;
        this.programPath = programPath;
        this.name = name;
        this.description = description;
        this.locale = locale;
        this.displayPath = displayPath;
    }

    /** A threshold rebuilt from {@link #toByteArray()}. */
    public USMSLiveDataThreshold(ILiveDataMetricProvider provider, byte[] bytes) {
        this.provider = provider;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            thresholdID = readString(in);
            moid = in.readLong();
            group = in.readBoolean();
            programPath = readString(in);
            name = readString(in);
            description = readString(in);
            displayPath = readString(in);
            set = in.readBoolean();
            activated = in.readBoolean();
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a threshold", e);
        }
    }

    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        writeString(out, thresholdID);
        out.writeLong(moid);
        out.writeBoolean(group);
        writeString(out, programPath);
        writeString(out, name);
        writeString(out, description);
        writeString(out, displayPath);
        out.writeBoolean(set);
        out.writeBoolean(activated);
        out.flush();
        return bytes.toByteArray();
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }

    private static String readString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    public ILiveDataMetricProvider getProvider() {
        return provider;
    }

    public String getThresholdID() {
        return thresholdID;
    }

    public void setThresholdID(String thresholdID) {
        this.thresholdID = thresholdID;
    }

    public long getMOID() {
        return moid;
    }

    public boolean isGroup() {
        return group;
    }

    public String getProgramPath() {
        return programPath;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    public ThresholdData getThresholdData() {
        return thresholdData;
    }

    public void setThresholdData(ThresholdData thresholdData) {
        this.thresholdData = thresholdData;
    }

    public boolean isSet() {
        return set;
    }

    public void setSet(boolean set) {
        this.set = set;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
