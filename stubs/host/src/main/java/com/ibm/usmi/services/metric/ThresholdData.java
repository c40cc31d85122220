/*
 * Stand-in for the console host: the bounds of a threshold (critical and warning, high and low),
 * each of which may be unset. Its byte form is an exact round trip.
 */
package com.ibm.usmi.services.metric;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ThresholdData {

    private static final int HIGH_CRITICAL = 0;
    private static final int LOW_CRITICAL = 1;
    private static final int HIGH_WARNING = 2;
    private static final int LOW_WARNING = 3;

    private final boolean[] has = new boolean[4];
    private final double[] values = new double[4];

    /** Data with no bound set. */
    public ThresholdData() {
    }

    /** Data rebuilt from {@link #toByteArray()}; null bytes give no bound set. */
    public ThresholdData(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            for (int i = 0; i < 4; i++) {
                has[i] = in.readBoolean();
                values[i] = in.readDouble();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not threshold data", e);
        }
    }

    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < 4; i++) {
            out.writeBoolean(has[i]);
            out.writeDouble(values[i]);
        }
        out.flush();
        return bytes.toByteArray();
    }

    private void set(int bound, double value) {
        has[bound] = true;
        values[bound] = value;
    }

    public boolean hasHighCritical() { return has[HIGH_CRITICAL]; }
    public boolean hasLowCritical() { return has[LOW_CRITICAL]; }
    public boolean hasHighWarning() { return has[HIGH_WARNING]; }
    public boolean hasLowWarning() { return has[LOW_WARNING]; }

    public double getHighCritical() { return values[HIGH_CRITICAL]; }
    public double getLowCritical() { return values[LOW_CRITICAL]; }
    public double getHighWarning() { return values[HIGH_WARNING]; }
    public double getLowWarning() { return values[LOW_WARNING]; }

    public void setHighCritical(double value) { set(HIGH_CRITICAL, value); }
    public void setLowCritical(double value) { set(LOW_CRITICAL, value); }
    public void setHighWarning(double value) { set(HIGH_WARNING, value); }
    public void setLowWarning(double value) { set(LOW_WARNING, value); }
}
