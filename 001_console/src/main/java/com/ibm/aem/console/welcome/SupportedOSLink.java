/*
 * Defines a hidden URL task that opens the supported operating systems help topic. Unlike the
 * license link, its title is a fixed English string and is not localized. Its descriptions and
 * target spec are null.
 */
package com.ibm.aem.console.welcome;

import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.utils.DefaultURLTask;

import java.util.Locale;

public class SupportedOSLink extends DefaultURLTask{
	
	public SupportedOSLink(){
		/* We create this subtask for the given URL. */
		super("http://help.example/" +
				"index.jsp?topic=/os_supported.html");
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
		return "com.ibm.aem.comsole.osURL";
	}

	public String getTitle(Locale locale) {
		return "Supported OS";
	}

}
