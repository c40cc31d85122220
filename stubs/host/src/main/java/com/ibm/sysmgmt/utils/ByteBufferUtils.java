/*
 * Stand-in for the console host: byte buffer helpers.
 */
package com.ibm.sysmgmt.utils;

public final class ByteBufferUtils {

    private ByteBufferUtils() {
    }

    /** Writes the 8 bytes of the value, most significant first, at the offset. */
    public static void WriteLong64(byte[] buf, long value, int offset) {
        for (int i = 7; i >= 0; i--) {
            buf[offset + i] = (byte) value;
            value >>>= 8;
        }
    }
}
