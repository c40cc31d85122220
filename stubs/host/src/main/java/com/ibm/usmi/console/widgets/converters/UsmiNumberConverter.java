/*
 * Stand-in for the console host: a locale-aware number converter for input fields; it gives a
 * Float, and its error messages name the field's label.
 */
package com.ibm.usmi.console.widgets.converters;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.ConverterException;
import javax.faces.convert.NumberConverter;

import com.ibm.usmi.console.faces.utils.UIFacesUtils;

public class UsmiNumberConverter extends NumberConverter {

    private String fieldLabel;
    private boolean valueRequired;

    public UsmiNumberConverter() {
    }

    public UsmiNumberConverter(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    /** Whether an empty value is an error (sic: the host's name). */
    public void setValueRequried(boolean valueRequired) {
        this.valueRequired = valueRequired;
    }

    /**
     * Unlike the JSF NumberConverter it extends, which applies its pattern and type settings and
     * gives the Long or Double that the parse returns, this stub parses with the locale's plain
     * number format, uses only the grouping and integer-only flags, and gives what toValue
     * returns.
     */
    public Object getAsObject(FacesContext context, UIComponent component, String value) {
        String text = value == null ? "" : value.trim();
        if (text.length() == 0) {
            if (valueRequired) {
                throw error("{0}: a value is required.", value);
            }
            return null;
        }
        Locale locale = UIFacesUtils.getLocale(context);
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setGroupingUsed(isGroupingUsed());
        format.setParseIntegerOnly(isIntegerOnly());
        ParsePosition position = new ParsePosition(0);
        Number number = format.parse(text, position);
        if (number == null || position.getIndex() != text.length()) {
            throw error("{0}: \"{1}\" is not a valid number.", value);
        }
        return toValue(number, value);
    }

    /** The parsed number as the type the field is bound to. */
    protected Object toValue(Number number, String text) {
        return Float.valueOf(number.floatValue());
    }

    public String getAsString(FacesContext context, UIComponent component, Object value) {
        if (value == null) {
            return "";
        }
        if (!(value instanceof Number)) {
            return value.toString();
        }
        NumberFormat format = NumberFormat.getNumberInstance(UIFacesUtils.getLocale(context));
        format.setGroupingUsed(isGroupingUsed());
        if (isIntegerOnly()) {
            format.setMaximumFractionDigits(0);
        }
        return format.format(value);
    }

    /** A conversion error for this field. */
    protected ConverterException error(String pattern, String text) {
        String label = fieldLabel == null ? "" : fieldLabel;
        String message = MessageFormat.format(pattern, label, text);
        return new ConverterException(new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
    }
}
