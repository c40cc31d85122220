package com.ibm.aem.common.license;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The state of a licence: its status code, type, expiry date and remaining days.
 */
public class AEMLicense {

    /** Status codes returned by {@link #getStatus()}. */
    public static final int STATUS_TRIAL_EXPIRED = 3;
    public static final int STATUS_NOT_FOUND = 6;
    public static final int STATUS_KEY_ERROR = 7;

    private int _status = STATUS_NOT_FOUND;
    private int _licenseType;
    private Date _expirationDate;
    private int _remainingDays;

    public AEMLicense() {
    }

    /** One of the STATUS_ codes (1 full, 2 trial, 3 trial expired, 4 beta, 5 beta expired, 6 not found, 7 key error). */
    public int getStatus() { return _status; }
    public void setStatus(int status) { _status = status; }

    /** The kind of licence; type 2 has no viewable licence details. */
    public int getLicenseType() { return _licenseType; }

    /** The expiry date as a medium date for the locale, "" if none. */
    public String getExpirationDate(Locale locale) {
        if (_expirationDate == null) {
            return "";
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale != null ? locale : Locale.getDefault())
                .format(_expirationDate);
    }

    public int getRemainingDays() { return _remainingDays; }
}
