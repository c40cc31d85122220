/*
 * Builds the confirmation texts for the power-off-outlet and reboot-outlet tasks, with one text
 * per outlet group. getConfirmationDialogText uses getContainingOutletGroupMOIDMap to group the
 * selected outlets by their first related outlet group. For each group it joins the outlet display
 * names, asks getAssociatedEMR for the powered device and getMostRecentPowerData for the latest AC
 * output reading, and picks one of four message keys for the task depending on which of those two
 * were found. The database helpers each get the AEM DB service through AemConsoleActivator.
 * isLaunchedFromFindATaskScreen stands apart and only inspects the current portlet request's
 * context path.
 */
package com.ibm.aem.console.util;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.polling.ACPowerDataOut;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.PowerUnitOutletGroup;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

public class OutletStateTaskUtils 
{
	static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

	private static Logger logger = Logger.getLogger(OutletStateTaskUtils.class.getPackage().getName());
	
	
	/**
	 * Generate the text for the confirmation dialog of outlet related tasks
	 * such as Power outlet(s) off and Reboot outlet(s).
	 * Each String element in the List matches the outlet group MOID key in the Hashtable.
	 * 
	 * @param imelList - List of managed elements (outlets)
	 * @param locale - the locale for the dialog
	 * @param taskID - the ID of the power off or reboot outlet task
	 * @return List of String objects containing the text
	 */
	public static List<String> getConfirmationDialogText(List<IManageableElement> imelList, Locale locale, String taskID)
	{
		// Stays null when the task ID is rejected or no outlet could be grouped, so callers get
		// null rather than an empty list in those cases.
		List<String> rc = null;
		
		// Only these two task IDs are accepted; any other value, including null, is logged as
		// severe and the method returns null.
		if ((!"com.ibm.aem.console.powerOutletOff".equals(taskID)) &&
			(!"com.ibm.aem.console.rebootOutlet".equals(taskID))) {
			
			String loggedMsgText = "Internal error with method OutletStateTaskUtils.getConfirmationDialogText(...); invalid task ID: " + taskID + ".";
			logger.severe(loggedMsgText);
			return rc;
		}
		
		// Use the canonical instance so the task ID comparisons below match by content.
		taskID = taskID.intern();
		
		// A null map means imelList was null or none of its outlets had a related outlet group;
		// that case is logged as an internal error below.
		Hashtable<Long,List<IManageableElement>> outletGroupToTargetMap = getContainingOutletGroupMOIDMap(imelList);
		if (outletGroupToTargetMap != null)
		{
			rc = new ArrayList<String>();
			
			// Hashtable enumeration order is unspecified, so the texts need not follow the order
			// of the selected outlets.
			Enumeration<Long> mapKeys = outletGroupToTargetMap.keys();
			while (mapKeys.hasMoreElements()) {
				Long outletGroupMOID = mapKeys.nextElement();

				List<IManageableElement> targetOutletIMELList = outletGroupToTargetMap.get(outletGroupMOID);
				String targetOutletNameStr = getCommaSeparatedNameList(targetOutletIMELList,locale);

				
				EnergyManagedResource configuredEMR = getAssociatedEMR(outletGroupMOID);
 
				String[] mostRecentPowerData = null;
				// Failing to read polling data is not fatal: the exception is logged only at
				// finest level and the text falls back to a variant without power values.
				try {
					mostRecentPowerData = getMostRecentPowerData(outletGroupMOID,locale);
				}
				catch (AEMException aex) {
					
					String loggedMsgText = null;
					
					// These == comparisons match because taskID was interned above and string
					// literals are interned too.
					if (taskID == "com.ibm.aem.console.powerOutletOff") {
						loggedMsgText = "AEMException caught while trying to obtain most recent polling data for outlet group MOID: " + outletGroupMOID + " when trying to power off outlets: " + targetOutletNameStr;
					}
					else if (taskID == "com.ibm.aem.console.rebootOutlet") {
						loggedMsgText = "AEMException caught while trying to obtain most recent polling data for outlet group MOID: " + outletGroupMOID + " when trying to reboot outlets: " + targetOutletNameStr;						
					}
					
					// Log the detailed message text as finest 
					logger.finest(loggedMsgText);
				}
				
				String msgTextSubStr = "";
				// The four branches cover each combination of found device and found reading. For
				// example, a device found with no reading selects the METERING key and passes only
				// the device name and the outlet names.
				if ((configuredEMR != null) && (mostRecentPowerData != null))
				{
					String aemMRIKey = null;
					
					if (taskID == "com.ibm.aem.console.powerOutletOff") {
						aemMRIKey = "POWER_OUTLET_OFF_TASK_METERING_POWER_VALUE_DIALOG_TEXT";
					}
					else if (taskID == "com.ibm.aem.console.rebootOutlet") {
						aemMRIKey = "REBOOT_OUTLET_TASK_METERING_POWER_VALUE_DIALOG_TEXT";
					}

					// Arguments are device name, outlet names, watts, BTU/hour and timestamp,
					// which matches the index order of the array from getMostRecentPowerData.
					msgTextSubStr = AemStringFetcher.getString(aemMRIKey, 
																	locale, 
																	new Object[] { configuredEMR.getName(),
																			targetOutletNameStr,
																			mostRecentPowerData[0],
																			mostRecentPowerData[1],
																			mostRecentPowerData[2] });
				}
				else if ((configuredEMR != null) && (mostRecentPowerData == null))
				{
					String aemMRIKey = null;
					
					if (taskID == "com.ibm.aem.console.powerOutletOff") {
						aemMRIKey = "POWER_OUTLET_OFF_TASK_METERING_DIALOG_TEXT";
					}
					else if (taskID == "com.ibm.aem.console.rebootOutlet") {
						aemMRIKey = "REBOOT_OUTLET_TASK_METERING_DIALOG_TEXT";
					}

					msgTextSubStr = AemStringFetcher.getString(aemMRIKey, 
																	locale, 
																	new Object[] { configuredEMR.getName(),
																					targetOutletNameStr });
				}
				else if ((configuredEMR == null) && (mostRecentPowerData != null))
				{
					String aemMRIKey = null;
					
					if (taskID == "com.ibm.aem.console.powerOutletOff") {
						aemMRIKey = "POWER_OUTLET_OFF_TASK_POWER_VALUE_DIALOG_TEXT";
					}
					else if (taskID == "com.ibm.aem.console.rebootOutlet") {
						aemMRIKey = "REBOOT_OUTLET_TASK_POWER_VALUE_DIALOG_TEXT";
					}

					// The power-only text takes the three reading values first and the outlet
					// names last, unlike the metering-with-power variant.
					msgTextSubStr = AemStringFetcher.getString(aemMRIKey, 
																	locale, 
																	new Object[] { mostRecentPowerData[0],
																					mostRecentPowerData[1],
																					mostRecentPowerData[2],
																					targetOutletNameStr });
				}
				else
				{
					// Both configuredEMR and mostRecentPowerData are null.

					String aemMRIKey = null;
					
					if (taskID == "com.ibm.aem.console.powerOutletOff") {
						aemMRIKey = "POWER_OUTLET_OFF_TASK_DIALOG_TEXT";
					}
					else if (taskID == "com.ibm.aem.console.rebootOutlet") {
						aemMRIKey = "REBOOT_OUTLET_TASK_DIALOG_TEXT";
					}
					
					msgTextSubStr = AemStringFetcher.getString(aemMRIKey, 
																	locale, 
																	new Object[] { targetOutletNameStr });
				}

				
				rc.add(msgTextSubStr);
			}
		}
		else
		{
			String loggedMsgText = "Internal error with method OutletStateTaskUtils.getContainingOutletGroupMap(...); could not build Hashtable.";							
			logger.severe(loggedMsgText);
		}
		
		return rc;
	}

	/**
	 * Groups outlets by outlet group MOID. Outlets without a related group are dropped, and the
	 * list under each key keeps the order of imelList. For example, outlets A and B in group 7 and
	 * C in group 9 give {7=[A,B], 9=[C]}. The method returns null for a null list or when no
	 * outlet has a group.
	 */
	public static Hashtable<Long, List<IManageableElement>> getContainingOutletGroupMOIDMap(List<IManageableElement> imelList)
	{
		Hashtable<Long, List<IManageableElement>> rc = null;
				
		if (imelList != null)
		{
			AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
			
			for (int i = 0; i < imelList.size(); i++)
			{
				IManageableElement outletIMEL = imelList.get(i);
			
				// Get the outlet group List for this outlet (only the first entry is used)
				List<Long> outletGroupMOIDList = aemDB.getRelatedMoidsByType(outletIMEL.getObjectID(), EnergyManagedResource.ResourceType.IPDU_OUTLET_GROUP);

				if ((outletGroupMOIDList != null) && (outletGroupMOIDList.size() > 0))
				{
					
					// Only the first related group is used, so an outlet linked to several groups
					// appears under a single key.
					long outletGroupMOID = outletGroupMOIDList.get(0).longValue();

					// Creating the table lazily is what makes the method return null rather than
					// an empty table when nothing matches.
					if (rc == null)
					{
						// First time - need to create the Hashtable rc
						
						rc = new Hashtable<Long, List<IManageableElement>>();
					}
					if (rc.containsKey(outletGroupMOID) == false)
					{
						// Hashtable rc does not yet contain an entry for this outlet group MOID. Create a new one.
						
						ArrayList<IManageableElement> outletList = new ArrayList<IManageableElement>();
						outletList.add(outletIMEL);
						
						rc.put(outletGroupMOID, outletList);
					}
					else
					{
						// Hashtable rc contains an entry for this outlet group MOID. Add this outlet to the existing entry.
						
						List<IManageableElement> outletList = rc.get(outletGroupMOID);
						outletList.add(outletIMEL);						
					}
				}
			}
			
			
		}
		
		return rc;
	}
	
	/**
	 * Returns the resource data for the first device referenced by the outlet group. It returns
	 * null when the MOID is null, the group is not found, or the group references no device.
	 */
	public static EnergyManagedResource getAssociatedEMR(Long outletGroupMOID)
	{
		EnergyManagedResource rc = null;
		
		if (outletGroupMOID != null)
		{
			AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
			// The cast relies on getBaseResource returning a PowerUnitOutletGroup when asked for
			// the IPDU_OUTLET_GROUP type.
			PowerUnitOutletGroup outletGroupEMR = (PowerUnitOutletGroup) aemDB.getBaseResource(outletGroupMOID.longValue(),EnergyManagedResource.ResourceType.IPDU_OUTLET_GROUP);
			if (outletGroupEMR != null)
			{
				List<Long> poweredDeviceMOIDList = outletGroupEMR.getResourceReferences();
				if ((poweredDeviceMOIDList != null) && (poweredDeviceMOIDList.size() > 0))
				{
					long poweredDeviceMOID = poweredDeviceMOIDList.get(0).longValue();
					
					rc = aemDB.getResourceData(poweredDeviceMOID, false);
				}
			}
		}

		return rc;
	}
	
	/**
	 * Returns {watts, BTU/hour, formatted timestamp} as strings. It returns null when the MOID is
	 * null or no recent collection yields a watt value. An AEMException from the DB service
	 * propagates to the caller.
	 */
	public static String[] getMostRecentPowerData(Long outletGroupMOID, Locale locale) throws AEMException
	{
		String[] rc = null;
		
		if (outletGroupMOID != null)
		{
			Float powerDataValueWatts = null;
			Float powerDataValueBTUs = null;
			String powerDataTimestamp = null;
			
			AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();

			List<AbstractDataCollection> mostRecentData = aemDB.getPollingDataMostRecent(outletGroupMOID.longValue(),
																							AbstractData.AbstractDataType.TYPE_AC_POWER_DATA_OUT);
			
			// We will take the first AbstractDataCollection containing a AC Power Data Out data entry for the given 
			// Power Unit
			if ((mostRecentData != null) && (mostRecentData.size() > 0))
			{
				// The loop condition stops at the first collection that yields a watt value;
				// collections without AC output data are skipped.
				for (int i = 0; (powerDataValueWatts == null) && (i < mostRecentData.size()); i++)
				{
					
					AbstractDataCollection data = mostRecentData.get(i);
					
					ACPowerDataOut powerData = (ACPowerDataOut) data.getData(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA_OUT);

					if (powerData != null) 
					{
						powerDataValueWatts = powerData.getAvgPower();
						// Average power is preferred, and maximum power is used only when the
						// average is null.
						powerDataValueWatts = (powerDataValueWatts == null) ? powerData.getMaxPower() : powerDataValueWatts; 
						powerDataValueBTUs = DataConverter.convertWattsToBTUHours(powerDataValueWatts);
						
						// Set the powerDataTimestamp
						
						DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL,
																			DateFormat.MEDIUM,
																			locale);
						// getTimeStop is multiplied by 1000, so it is treated as seconds since the
						// epoch, whereas Date needs milliseconds. The result is formatted in the
						// FULL date style and the MEDIUM time style for the given locale.
						powerDataTimestamp = df.format(new Date(data.getTimeStop()*1000L));
					}
				}
			}

			if ((powerDataValueWatts != null) && (powerDataValueBTUs != null) && (powerDataTimestamp != null))
			{
				rc = new String[3];
				// Concatenation gives Float.toString output such as 250.0, not a locale-formatted
				// number.
				rc[0] = powerDataValueWatts + ""; // Watts
				rc[1] = powerDataValueBTUs + ""; // BTUs
				rc[2] = powerDataTimestamp; // Polling data timestamp
			}
		}
		
		return rc;
	}
	
	/**
	 * Joins each element's DisplayName property in the given locale with bare commas, e.g. names
	 * A1 and A2 give "A1,A2". It returns null for a null or empty list.
	 */
	public static String getCommaSeparatedNameList(List<IManageableElement> imelList, Locale locale)
	{
		String rc = null;
		
		if (imelList != null)
		{
			for (int i = 0; i < imelList.size(); i++)
			{
				IManageableElement imel = imelList.get(i);
				
				String imelName = imel.getProperty("DisplayName", locale).getValue();
				
				rc = (rc == null) ? imelName : rc + "," + imelName;
			}
		}
				
		return rc;
	}
	
	
	/**
	 * Determine whether the TaskMap (Find-A-Task) framework was used to launch the outlet state (power off; reboot) workflow
	 * (as opposed to launching the workflow from the topology).
	 * 
	 * @return true/false
	 */
	public static boolean isLaunchedFromFindATaskScreen()
	{
		// True only when the request context path exactly equals the task map path. A missing
		// Faces context, external context or request gives false, and the request is assumed to be
		// a PortletRequest.
		boolean rc = false;
		
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext != null)
		{
			ExternalContext externalContext = facesContext.getExternalContext();
			if (externalContext != null)
			{
				PortletRequest portletRequest = (PortletRequest) externalContext.getRequest();
				if (portletRequest != null)
				{
					String findATaskContextPath = "/com.ibm.usmi.console.taskmap";
					
					String contextPath = portletRequest.getContextPath();
					if ((contextPath != null) && (contextPath.equals(findATaskContextPath)))
					{
						rc = true;
					}
				}
			}
		}
		
		return rc;
		
	}
}
