/*
 * Thin live-data metric that passes its provider, MOID, resource and locale to USMSLiveDataMetric,
 * with null as the final constructor argument.
 */
package com.ibm.aem.console.monitor;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.metric.USMSLiveDataMetric;
import com.ibm.usmi.services.metric.ILiveDataMetricProvider;

import java.util.Locale;

public class AEMLiveDataMetric extends USMSLiveDataMetric {

	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";

	public AEMLiveDataMetric(ILiveDataMetricProvider provider, long MOID,
			ResourceInstance resource, Locale locale) {

		super(provider, MOID, resource, locale, null);
	}
}
