package com.ibm.aem.console.trend;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.console.chart.table.AemChartDataNavModelExtension;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.console.util.TargetPageBean;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.util.logging.Level;

import javax.portlet.PortletSession;

/**
 * Request-scoped bean of the trend data page (TrendData.jsp): the power and temperature charts of
 * the target of the trend data task over a window ending now, and their data tables. The charts'
 * descriptors are kept in the portlet session under the data ids the chart images and the tables
 * read them from.
 */
public class TrendDataPageBean extends TargetPageBean {

	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

	/** Numbers the loads, so that the tables of a new load get new collections. */
	private static int _loads = 0;

	protected boolean _showCriticalEvents = true;
	protected boolean _showWarningEvents = true;
	protected boolean _showInfoEvents = true;
	protected String _tableParms = null;

	/**
	 * The window and the event flags are those last shown for that target.
	 */
	public TrendDataPageBean() {
		Object shown = UsmcUIUtils.getPortletSession().getAttribute(AemChartDataNavModelExtension.POWER_DATA_ID);
		if (shown instanceof PowerChartDescriptor && ((PowerChartDescriptor) shown).getMoid() == _moid) {
			PowerChartDescriptor power = (PowerChartDescriptor) shown;
			_timeInterval = power.getTimeInterval();
			_showCriticalEvents = power.getShowCriticalEvents();
			_showWarningEvents = power.getShowWarningEvents();
			_showInfoEvents = power.getShowInfoEvents();
		}
	}

	/**
	 * Reads the charts' data, once a request, when the page first shows it (so after the request's
	 * values are set): new descriptors replace those in the session, which stop following the
	 * polls.
	 */
	protected void load() {
		if (_tableParms != null) {
			return;
		}
		PortletSession session = UsmcUIUtils.getPortletSession();
		String[] dataIds = { AemChartDataNavModelExtension.POWER_DATA_ID, AemChartDataNavModelExtension.TEMP_DATA_ID };
		for (String dataId : dataIds) {
			Object shown = session.getAttribute(dataId);
			if (shown instanceof AemTrendChartDescriptor) {
				((AemTrendChartDescriptor) shown).destroy();
			}
		}
		String imagePath = String.valueOf(TrendDataPageBean.class.getResource("images"));
		PowerChartDescriptor power = new PowerChartDescriptor(_aemDB, _locale, imagePath);
		TempChartDescriptor temp = new TempChartDescriptor(_aemDB, _locale, imagePath);
		AemTrendChartDescriptor[] descriptors = { power, temp };
		for (AemTrendChartDescriptor descriptor : descriptors) {
			descriptor.setMoid(_moid);
			descriptor.setTitle(_title);
			descriptor.setTimeInterval(_timeInterval);
			descriptor.setShowCriticalEvents(_showCriticalEvents);
			descriptor.setShowWarningEvents(_showWarningEvents);
			descriptor.setShowInfoEvents(_showInfoEvents);
		}
		try {
			power.retrieveData(temp, true);
		} catch (AEMException e) {
			Log.logger.log(Level.SEVERE, "exception = " + e, e);
		}
		session.setAttribute(AemChartDataNavModelExtension.POWER_DATA_ID, power);
		session.setAttribute(AemChartDataNavModelExtension.TEMP_DATA_ID, temp);
		synchronized (TrendDataPageBean.class) {
			_tableParms = "load=" + (++_loads);
		}
	}

	/**
	 * @return the home parameters of the data tables, new for each load
	 */
	public String getTableParms() {
		load();
		return _tableParms;
	}

	public boolean getShowCriticalEvents() {
		return _showCriticalEvents;
	}

	public void setShowCriticalEvents(boolean show) {
		_showCriticalEvents = show;
	}

	public boolean getShowWarningEvents() {
		return _showWarningEvents;
	}

	public void setShowWarningEvents(boolean show) {
		_showWarningEvents = show;
	}

	public boolean getShowInfoEvents() {
		return _showInfoEvents;
	}

	public void setShowInfoEvents(boolean show) {
		_showInfoEvents = show;
	}
}
