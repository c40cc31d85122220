package com.ibm.aem.console.util;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * Base of the request-scoped beans of the pages that show the target of the task that opened
 * them over a period ending now (the cost calculator, the trend data): the target and its name,
 * and the period to choose. A subclass reads its data in load(), once a request, when the page
 * first shows it.
 */
public abstract class TargetPageBean {

	protected AemDBServiceI _aemDB;
	protected Locale _locale;
	protected long _moid;
	protected String _title;
	/** The period in hours. */
	protected int _timeInterval = 24;

	/**
	 * Takes the target from the activation context.
	 */
	protected TargetPageBean() {
		_aemDB = AemConsoleActivator.getServices().getAemDBService();
		_locale = UIFacesUtils.getLocale(FacesContext.getCurrentInstance());
		IUserInterfaceActivationContext uiContext = (IUserInterfaceActivationContext) UIFacesUtils
				.getSessionAttribute(DefaultISCPageTask.ACTIVATION_CONTEXT_KEY);
		IManageableElement target = (IManageableElement) uiContext.getTargets().get(0);
		_moid = target.getObjectID();
		_title = ConsoleUtils.getManageableElementName(_moid);
	}

	/**
	 * Reads the page's data, once a request (so after the request's values are set).
	 */
	protected abstract void load();

	public Locale getLocale() {
		return _locale;
	}

	/**
	 * @return the target's name
	 */
	public String getTitle() {
		load();
		return _title;
	}

	/**
	 * @return the windows to choose from: the last 24 hours, the last 30 days
	 */
	public List<SelectItem> getTimeIntervals() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(Integer.valueOf(24), AemStringFetcher.getString("WITHIN_24_HOURS", _locale)));
		items.add(new SelectItem(Integer.valueOf(720), AemStringFetcher.getString("WITHIN_30_DAYS", _locale)));
		return items;
	}

	public int getTimeInterval() {
		return _timeInterval;
	}

	public void setTimeInterval(int timeInterval) {
		_timeInterval = timeInterval;
	}
}
