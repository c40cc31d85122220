/*
 * Stand-in for the console host: checks that a value is a date and time within
 * [earliest, latest] (a null bound is open); the message names the field.
 */
package com.ibm.usmi.console.widgets.validators;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import com.ibm.usmi.console.faces.utils.UIFacesUtils;

public class TimeValidator implements Validator {

    private final Date earliest;
    private final Date latest;
    private final int dateFormat;
    private final String fieldName;

    /** dateFormat is a java.text.DateFormat style (SHORT, MEDIUM, ...). */
    public TimeValidator(Date earliest, Date latest, int dateFormat, String fieldName) {
        this.earliest = earliest;
        this.latest = latest;
        this.dateFormat = dateFormat;
        this.fieldName = fieldName == null ? "" : fieldName;
    }

    public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
        Locale locale = UIFacesUtils.getLocale(context);
        if (!(value instanceof Date)) {
            throw failure(fieldName + ": a valid date and time is required.");
        }
        Date date = (Date) value;
        if ((earliest != null && date.before(earliest)) || (latest != null && date.after(latest))) {
            int style = dateFormat >= DateFormat.FULL && dateFormat <= DateFormat.SHORT ? dateFormat : DateFormat.MEDIUM;
            DateFormat format = DateFormat.getDateTimeInstance(style, style, locale);
            throw failure(fieldName + ": the value must be between "
                    + (earliest == null ? "-" : format.format(earliest)) + " and "
                    + (latest == null ? "-" : format.format(latest)) + ".");
        }
    }

    private static ValidatorException failure(String message) {
        return new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
    }
}
