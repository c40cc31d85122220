/*
 * Live-data group that hands its name and member list to USMSLiveDataGroup with fixed flags and
 * empty strings, and resolves its display name and description per locale from stored string IDs
 * through AemStringFetcher.
 */
package com.ibm.aem.console.monitor;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.kernel.metric.USMSLiveDataGroup;

import java.util.Locale;

@Copyright("\n\n" + 
"Licensed Materials - Property of IBM\n\n" + 
"(C) Copyright IBM Corp. 2010, 2010 All Rights Reserved.\n\n" + 
"US Government Users Restricted Rights - Use, duplication or\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\n" + 
"IBM Corp.\n\n\n")
public class AemLiveDataGroup extends USMSLiveDataGroup 
{
	/**
	 * The IDs are looked up on each call, so the same group can show its text in any locale.
	 */
	private String _displayNameId;
	private String _descriptionId;

	public AemLiveDataGroup (String name, String [] members, String displayNameId, String descriptionId)
	{
		// Both text arguments are empty, so the overridden getters below supply the text.
		super(name, true, false, false, false, true, "", "", members);
		_displayNameId = displayNameId;
		_descriptionId = descriptionId;
	}
	
	
	public String getDisplayName (Locale locale)
	{
		return AemStringFetcher.getString(_displayNameId, locale, new Object[0]);
	}

	public String getDescription (Locale locale)
	{
		return AemStringFetcher.getString(_descriptionId, locale, new Object[0]);
	}	
}
