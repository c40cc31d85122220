package com.ibm.aem.console.util;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.widgets.validators.TimeValidator;

import java.util.Date;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

/**
 * This validator when used on an end time input component will check that the entered date/time follows the start date/time
 * by at least one minute and by no more than 365 days.
 * If not an error is displayed.
 */
public class TimeRangeValidator extends TimeValidator {
	
	static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
	
	// The components containing the start date time
	ValueHolder _startDate;
	ValueHolder _startTime;
	
	// The component containing the end date
	ValueHolder _endDate;
	
	/**
	 * The holders are read when validation runs, not at construction, so they reflect the
	 * submitted start and end fields.
	 */
	public TimeRangeValidator(Date earliest, Date latest, int dateFormat, String fieldName, ValueHolder startDate, ValueHolder startTime, ValueHolder endDate) {
		super(earliest, latest, dateFormat, fieldName);
		_startDate = startDate;
		_startTime = startTime;
		_endDate = endDate;
	}

	/**
	 * The validated value is the end time, combined with the end date. All four values must be
	 * non-null Dates.
	 */
	@Override
	public void validate(FacesContext context, UIComponent comp, Object value) throws ValidatorException {
		// Check the value is a valid date time
		super.validate(context, comp, value);
		
		// Get the start date time
		Date startDateTime = TimeUtils.getDateTime((Date) _startDate.getValue(), (Date)_startTime.getValue());
		
		// Get the end date time
		Date endDateTime = TimeUtils.getDateTime((Date) _endDate.getValue(), (Date)value);
		
		// Compare the two date/times
		if (startDateTime.getTime() >= endDateTime.getTime()) {
			String msg = AemStringFetcher.getString("ERROR_TIME_RANGE",
					ThreadContextService.getLocale(), new Object[]{});
			FacesMessage facesMsg = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, msg);
			throw new ValidatorException(facesMsg);
		}
		
		// Check the end date is not over a year between
		// Convert to seconds
		int startDateTimeInt = (int)(startDateTime.getTime() / 1000);
		int endDateTimeInt = (int)(endDateTime.getTime() / 1000);
		
		// Calculate the day count
		float dayCount = TimeUtils.getDayCount(startDateTimeInt, endDateTimeInt);
		
		// Up to exactly 365 days is allowed, while 365.5 days fails.
		if (dayCount > 365.0) {
			
			String msg = AemStringFetcher.getString("ERROR_TIME_RANGE_TOO_LONG",
					ThreadContextService.getLocale(), new Object[]{});
			FacesMessage facesMsg = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, msg);
			throw new ValidatorException(facesMsg);
		}		
		
		// Check the end date is at least one minute different to the start date
		long diff = endDateTime.getTime() - startDateTime.getTime();
		// 60000 ms is one minute, so a 59-second gap fails and a 60-second gap passes.
		if (diff < 60000) {
			String msg = AemStringFetcher.getString("ERROR_TIME_RANGE",
					ThreadContextService.getLocale(), new Object[]{});
			FacesMessage facesMsg = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, msg);
			throw new ValidatorException(facesMsg);
		}		
	}
}
