/*
 * Stand-in for the console host: checks that a number lies within inclusive bounds and has at most
 * the given number of fraction digits; the message names the field's label.
 */
package com.ibm.usmi.console.widgets.validators;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;

public class NumberValidator implements Validator {

    private double min = -Double.MAX_VALUE;
    private double max = Double.MAX_VALUE;
    private int fractionDigits = -1;
    private String label = "";

    public NumberValidator() {
    }

    public NumberValidator(double min, double max, String label) {
        this(min, max, -1, label);
    }

    public NumberValidator(double min, double max, int fractionDigits, String label) {
        this.min = min;
        this.max = max;
        this.fractionDigits = fractionDigits;
        this.label = label == null ? "" : NavUtil.getLabelMinusColon(label);
    }

    public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
        if (value == null) {
            return;
        }
        Locale locale = UIFacesUtils.getLocale(context);
        BigDecimal number;
        try {
            number = new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            throw failure("{0}: \"{1}\" is not a valid number.", value, locale);
        }
        double d = number.doubleValue();
        if (d < min || d > max) {
            throw failure("{0}: the value must be between {2} and {3}.", value, locale);
        }
        if (fractionDigits >= 0 && number.stripTrailingZeros().scale() > fractionDigits) {
            throw failure("{0}: the value may have at most {4} decimal places.", value, locale);
        }
    }

    private ValidatorException failure(String pattern, Object value, Locale locale) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        String message = MessageFormat.format(pattern, label, value, format.format(min), format.format(max),
                String.valueOf(fractionDigits));
        return new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
    }
}
