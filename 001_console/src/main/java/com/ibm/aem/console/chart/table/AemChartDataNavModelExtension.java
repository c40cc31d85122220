/*
 * Supplies the navigator collections for the power and temperature chart data tables.
 * getCollectionIds lists both ids. getCollection compares the requested id to the power id
 * ignoring case, builds a power collection on a match and a temperature collection for any other
 * id. Each collection gets the session key where its chart descriptor is expected.
 */
package com.ibm.aem.console.chart.table;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;

/**
 * Used to return NavCollections for the AEM chart data tables.
 */
public class AemChartDataNavModelExtension extends NavModelExtensionAdapter {
	public static final String USMI_MODEL_ID = "USMI"; //$NON-NLS-1$

	public static final String AEM_POWER_CHART_DATA = "AEM_POWER_CHART_DATA"; //$NON-NLS-1$

	public static final String AEM_TEMP_CHART_DATA = "AEM_TEMP_CHART_DATA"; //$NON-NLS-1$

	public static final String POWER_DATA_ID = "POWER_DATA_ID"; //$NON-NLS-1$
	public static final String TEMP_DATA_ID = "TEMP_DATA_ID"; //$NON-NLS-1$

    private static final String[] IDS = new String[] { AEM_POWER_CHART_DATA,
    	   AEM_TEMP_CHART_DATA};

    public String[] getCollectionIds() {
        // Returns the shared static array itself, so a caller that changes an element changes it
        // for every later call.
        return IDS;
    }

    public INavCollection getCollection(String collectionId, String[] parms) throws NavException {

    	if (collectionId.equalsIgnoreCase(AEM_POWER_CHART_DATA)) {
            return new AemChartPowerDataNavCollection(POWER_DATA_ID);
        }
           return new AemChartTempDataNavCollection(TEMP_DATA_ID);
    }

}
