package com.ibm.aem.polling.service;

import java.util.ArrayList;
import java.util.List;

/**
 * A failed energy server command: one or more errors, each a bundle key (with one {0} insert for
 * the element's name) and the moid it is about.
 */
public class AEMServerServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    private final List<String> _labelKeys = new ArrayList<String>();
    private final List<Long> _moids = new ArrayList<Long>();

    /** An exception with its first error. */
    public AEMServerServiceException(String labelKey, long moid) {
        addError(labelKey, moid);
    }

    /** Adds an error. */
    public void addError(String labelKey, long moid) {
        _labelKeys.add(labelKey);
        _moids.add(moid);
    }

    /** The number of errors. */
    public int getSize() { return _labelKeys.size(); }

    public String getLabelKey(int i) { return _labelKeys.get(i); }

    public long getMoid(int i) { return _moids.get(i); }

    /** The errors as "key (moid)" pairs. */
    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getSize(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(_labelKeys.get(i)).append(" (").append(_moids.get(i)).append(')');
        }
        return sb.toString();
    }
}
