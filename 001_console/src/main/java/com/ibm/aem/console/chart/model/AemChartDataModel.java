package com.ibm.aem.console.chart.model;

import com.ibm.aem.console.util.Log;
import com.ibm.usmi.console.chart.IChartDescriptor;
import com.ibm.usmi.console.chart.data.IChartData;
import com.ibm.usmi.console.chart.data.IChartDataModel;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.portlet.PortletSession;

/**
 * This class defines the behavior and characteristics of the chart data used
 * in AEM.
 */
public class AemChartDataModel implements IChartDataModel {

    static final String copyright = "(C)Copyright IBM Corp.  2008, 2008"; //$NON-NLS-1$

    public static final String MODEL_ID = "AEM"; //$NON-NLS-1$

    /**
     * Return the String id for this model.
     */
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.data.IChartDataModel#getId()
     */
    public String getId() {
        return MODEL_ID;
    }

    /**
     * Return the list of IChartData elements associated with this dataID
     * 
     * @see com.ibm.usmi.console.chart.data.IChartDataModel#getChartData(java.lang.String)
     */
    public List<IChartData> getChartData(String dataId) {
        // the chart definition is stored in the portlet session under dataId
        AemChartDescriptor chartDescriptor = (AemChartDescriptor) getChartDescriptor(dataId);
        // The stored descriptor must be an AemChartDescriptor. When getChartDescriptor returns
        // null, because there is no session or no attribute, an empty list is returned.
        if (chartDescriptor == null) {
            return new ArrayList<IChartData>();
        }
        return chartDescriptor.getChartData();
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.data.IChartDataModel#getChartDescriptor(java.lang.String)
     */
    public IChartDescriptor getChartDescriptor(String dataId) {
        
        // A missing session or a missing attribute is logged at SEVERE and yields null rather than
        // an exception.
        IChartDescriptor chartDescriptor = null;
        PortletSession session = UsmcUIUtils.getPortletSession();
        if (session == null) {
            Log.logger.logp(Level.SEVERE, this.getClass().getName(),
                            "getChartDescriptor", "PortletSession is null"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            chartDescriptor = (IChartDescriptor) session.getAttribute(dataId);
            if (chartDescriptor == null) {
                Log.logger.logp(Level.SEVERE, this.getClass().getName(),
                                "getChartDescriptor", "chartDescriptor is null.  dataID = " + dataId); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return chartDescriptor;
    }

}
