/*
 * Defines a hidden URL task that opens the license purchase web page. Its task ID matches the one
 * AemStatusChecker looks up to add the license task to the readiness panel. Its title is
 * localized, and its descriptions and target spec are null.
 */
package com.ibm.aem.console.welcome;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultURLTask;

import java.util.Locale;

public class LicenseLink extends DefaultURLTask{
	
	public LicenseLink(){
		/* We create this subtask for the given URL. */
		super("http://www.vendor.example/aem/");
	}
	
	public String getContextChooserDescription(Locale locale) {
		return null;
	}

	public String getDescription(Locale locale) {
		return null;
	}

	public boolean isHidden() {
		return true;
	}

	public ResourceListCriteria getTargetSpec() {
		return null;
	}

	public String getTaskID() {
		return "com.ibm.aem.console.licenseURL";
	}

	public String getTitle(Locale locale) {
		return AemStringFetcher.getString("LICENSE_PURCHASE", locale, new Object[0]);
	}

}
