/*
 * Static helpers for the console's JSF portlet pages. They post plain or detail-bearing messages
 * through ErrorMessageHelper and resolve managed-object IDs (moids) to elements, display names and
 * root moids. They also build image URLs pointing at ImageLoaderServlet and dump message-key
 * translations for diagnosis. The message and image-URL helpers call
 * FacesContext.getCurrentInstance(), so they need a request with an active faces context. Message
 * text is translated through AemStringFetcher before it is displayed.
 */
package com.ibm.aem.console.util;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.ImageReference;
import com.ibm.aem.polling.service.AEMServerServiceException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.messagebox.ActionMessage;
import com.ibm.usmi.console.widgets.messagebox.ActionMessageResponse;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

@Copyright("\n" +
"\n" +
"Licensed Materials - Property of Acme Systems\n" +
"\n" +
"(C) Copyright Acme Systems 2008, 2010 All Rights Reserved.\n" +
"\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Systems\n" +
"\n" +
"\n" +
"")
public class ConsoleUtils {

    /**
     * Remove messages from context
     */
	 public static void removeAllMessages() {
    	FacesContext context = FacesContext.getCurrentInstance();
        ErrorMessageHelper.removeAllMessages(context);
    }
	 
	 /**
     * Display message.
     */
    public static void displayMessage(String key, Locale locale, Object... paramValues) {
        // The key is translated with the passed locale, but the message is then attached using the
        // faces context's locale in displayMessage(String).
        displayMessage(AemStringFetcher.getString(key, locale, paramValues));    	
    }
    
    /**
     * Display message.
     */
    public static void displayMessage(String msgText) {
        final FacesContext context = FacesContext.getCurrentInstance();
        ErrorMessageHelper.displayMessage(context, UIFacesUtils.getLocale(context), new LocalizedMessage(msgText));
    }
    
    /**
     * Display message with details.
     */
    public static void displayMessage(String msgText, String msgDetail) {
    	// A null or empty detail gives a plain message. Any non-empty detail gives an action
    	// message with a details button instead.
    	if ((msgDetail != null) && (msgDetail.length() != 0)) {
    		// Display as an error message with details.
    		displayActionMessage(msgText, msgDetail);
    	} else {
    		// Display as a regular error message.
    		displayMessage(msgText);
    	}
    }
    
    /**
     * Process a list of AEMServerServiceExceptions and 
     * display each exception message returned in the list. 
     */
	 public static void concatenateAndDisplayMessages(AEMServerServiceException aemsse,Locale locale) {
		 // A null exception displays nothing. Entry i pairs a label key with a moid, and that
		 // element's display name becomes insert parameter 0 of the translated text.
		 if(aemsse != null) {
			 FacesContext context = FacesContext.getCurrentInstance();
			 int numErrors = aemsse.getSize();
			 for(int i=0; i<numErrors; i++) {
				 String msgString = AemStringFetcher.getString(aemsse.getLabelKey(i), locale, new Object[] { getManageableElementName(aemsse.getMoid(i))});
				 // For these two keys the element name is also appended after the text, following
				 // a space. For moid -1 or an unknown element the name is "", so only a trailing
				 // space is added.
				 if("ID_MANAGE_ERROR_SAVING_TARGET_RESTRICTED".equals(aemsse.getLabelKey(i)) || "ID_MANAGE_ERROR_SAVING_TARGET_DERIVED".equals(aemsse.getLabelKey(i))) {
					 msgString += " " + ConsoleUtils.getManageableElementName(aemsse.getMoid(i));
				 }
				 // One message is added per entry, so a size of 0 shows nothing.
				 ErrorMessageHelper.displayMessage(context, UIFacesUtils.getLocale(context), new LocalizedMessage(msgString ));
			 }
		 }
	 }
    
    /**
     * Display action message, using the given parameters. 
     */
    public static void displayActionMessage(PortletSession session, Locale locale, String msgText, String msgDetail) {

    	// The action message carries the main text. The detail text is held only by the listener
    	// on the button response built below.
    	final ActionMessage actionMessage = ActionMessage.createActionMessage(msgText);
    	
        // The button label is translated from DISPLAY_MESSAGE_DETAILS_BUTTON for the given locale,
        // and the response id is DISPLAY_DETAILS_BTN.
        final ActionMessageResponse response = new ActionMessageResponse("DISPLAY_DETAILS_BTN", AemStringFetcher.getString("DISPLAY_MESSAGE_DETAILS_BUTTON", locale));
        response.setListener(new ActionMessageActionListener(msgDetail));
        
        actionMessage.addMessageResponse(response);

        ErrorMessageHelper.displayMessage(session, actionMessage);
    }
    
    /**
     * Display action message, using the given parameters. 
     */
    public static void displayActionMessage(String msgText, String msgDetail) {

    	final FacesContext context = FacesContext.getCurrentInstance();
    	// getSession(true) creates the portlet session if none exists, so the overload below
    	// always receives a session to post into.
    	final PortletSession portletSession = (PortletSession)context.getExternalContext().getSession(true);

    	displayActionMessage(portletSession, UIFacesUtils.getLocale(context), msgText, msgDetail);
    }
   
    /**
     * Return the display name of a managed element with the given moid.
     */
    public static String getManageableElementName(long moid) {
    	// A moid of -1 means no element and returns "" without any lookup. An element that cannot
    	// be found also returns "".
    	if (moid != -1) {
	    	final IManageableElement me = getManagableElement(moid);    	
	    	if (me != null) {
	    		// The name is read in the navigator's current locale, not a locale chosen by the
	    		// caller.
	    		return me.getProperty("DisplayName", NavLocale.current()).getDisplayValue();
	    	}
    	}
    	return ""; 
    }
    
    /**
     * Return the display names of the moids passed, separated by commas.
     */
    public static String getManageableElementNames(List<Long> moids)
	{
    	StringBuffer names=new StringBuffer();
    	for (int j=0; j < moids.size();j++)
    	{
    		String name = getManageableElementName(moids.get(j));
    		// Empty names are skipped, so no stray separators appear. For example, names "A", ""
    		// and "B" give "A, B".
    		if(name.length() > 0) {
    			if (names.length() > 0)
    				names.append(", ");
    			names.append(name);
    		}
    	}
		return names.toString();
	}
    
    /**
     * Retrieve a manageable element by its moid.
     */
    public static IManageableElement getManagableElement(long moid) {
    	
    	final List<Long> oids = new ArrayList<Long>(1);
    	oids.add(new Long(moid));
    	
    	// getByID takes a list, so a one-element list is built for the single moid.
    	final List<IManageableElement> meList = UsmiService.ManageableElement.getByID(oids);
    	// Any result count other than exactly one, including zero, returns null.
    	if (meList.size() == 1) {
    		return meList.get(0);
    	}
    	return null;
    }
    
    /**
     * Retrieve the root MOID for each moid in the given list.
     */
    public static List<Long> getRootMoids(List<Long> moids, AemDBServiceI aemDB) {    	
    	final ArrayList<Long> rootMoids = new ArrayList<Long>();

    	// The output keeps the order and size of the input, one root moid per input moid. The base
    	// resource is fetched using the type looked up for that same moid.
    	for (int i=0; i<moids.size(); i++) {
    		Long moid = moids.get(i);
    		EnergyManagedResource emr = aemDB.getBaseResource(moid, aemDB.getResourceType(moid));
    		rootMoids.add(new Long(emr.getRootMoid()));
    	}
    	
    	return rootMoids;    	
    }

    /**
     * Add blank grid cell to HtmlPanelGrid
     */
    public static void addBlankGridCell(HtmlPanelGrid grid, int count) {
    	HtmlOutputText blankText = new HtmlOutputText();
    	// The count makes the component id unique. Passing the same count twice for one grid would
    	// give two children the same id.
    	blankText.setId("blankID" + String.valueOf(count));
    	blankText.setValue("");
    	grid.getChildren().add(blankText);
    }
    
    /**
     * Request servlet the url to the image
     */
	public static String getResourceImageURL(EnergyManagedResource resource, ImageReference.ImageType imageType) {
    	// Returns "" when the resource has no image reference of the requested type.
    	String imageURL = "";
    	ImageReference imageReference = resource.getImageReference(imageType);
    	if(imageReference != null) {
    		imageURL = getResourceImageURL(imageReference);
    	}
    	return imageURL;
    }
	
	/**
     * Request servlet the url to the image
     */
	public static String getResourceImageURL(ImageReference imageReference) {
    	String imageURL = "";
    	
    	if(imageReference != null) {
    		String bundleName = imageReference.getBundleID();
    		String filePath = imageReference.getFilePath();
    	    try {
    	    	// Both query values are URL-encoded as UTF-8 so spaces, '&' or '/' cannot break
    	    	// the query string.
    	    	bundleName = URLEncoder.encode(bundleName, "UTF-8");
    	    	filePath = URLEncoder.encode(filePath, "UTF-8");
    	    } catch (UnsupportedEncodingException uee) {
    	      	// do nothing
    	    }
    	    
    	    FacesContext context = FacesContext.getCurrentInstance();
    	    final String contextPath = context.getExternalContext().getRequestContextPath();
    	    
    	    // For context path "/ctx", bundle "b" and file "img/a.png", this builds "/ctx/" +
    	    // SERVLET_NAME + "?bundle=b&file=img%2Fa.png".
    	    imageURL = contextPath + "/" + ImageLoaderServlet.SERVLET_NAME +
    	    		"?" + "bundle" + "=" + bundleName +
    	    		"&" + "file" + "=" + filePath;
    	}
    	return imageURL;
    }
	
	/**
     * Return true if the resource is a PowerXpert resource,
     * otherwise false.
     */
    public static boolean isPowerXpertResource(EnergyManagedResource emr) {
		// This is a case-sensitive prefix test on the resource's unique ID.
		if(emr.getUniqueID().startsWith("PowerXpert")) {
			return true;
		}
		return false;
    }
    
    /**
     * Returns text lines showing, for each message key, the English and the client-locale text. A
     * non-empty release number narrows the keys to those recorded as changed in that release.
     */
    public static Vector<String> dumpMriInfo(Locale clientLocale, String releaseNumber)
    {
	   Vector<String> mriInfo =new Vector<String>();
	   String[] changedKeys = null;

	   if(null != releaseNumber && releaseNumber.length() > 0 )
	   {
		   try{
			   // Looks up the release in ChangedMRIKeys. When the result is null, changedKeys
			   // stays null and every key in the bundle is listed below.
			   changedKeys = (String[])AemStringFetcher.ChangedMRIKeys.get(releaseNumber);
		   
			   if(null == changedKeys)
				   mriInfo.add("Invalid release value, allowed values [411] or [420] or [430]");
			   else
				   mriInfo.add("Showing changed keys from " + releaseNumber + " release.");
			  
		   } catch (Exception e) {
			   mriInfo.add("Exception parsing release option, allowed values" +
					" [411] or [420] or [430]" + e.toString()+ "");
		   }
	   }
	   mriInfo.add("Locale = "+ clientLocale.toString());
	   mriInfo.add("Showing English before locale specific strings.");
	   mriInfo.add(""); 
	   mriInfo.add(""); 
	   
	   try {
	   
		   // The bundle is loaded for the client locale only to enumerate keys. If it is missing,
		   // the catch below adds a single line and the list built so far is returned.
		   ResourceBundle bundle = ResourceBundle.getBundle(AemStringFetcher.getBundle(), clientLocale, AemStringFetcher.class.getClassLoader());
		   Enumeration<String> keys = null;
		   /*
		    * Get keys to use based upon changed keys;
		    */
		   if(null == changedKeys)
			   keys = bundle.getKeys();
		   else
			   keys = Collections.enumeration(Arrays.asList(changedKeys));
		   
		   while (keys.hasMoreElements())
		   {
			   String key = keys.nextElement();
			   mriInfo.add("KEY="+key+"");
			   
			   String msg = AemStringFetcher.getString(key, Locale.ENGLISH);
			   // A '{' in the English text is taken to mean insert placeholders. Filling them with
			   // "(1)" to "(15)" shows where each parameter lands. The same English-based test
			   // also decides how the client-locale line is formatted.
			   final boolean containsInsertText = msg.indexOf('{') != -1;
			   
			   if (containsInsertText) {
				   mriInfo.add(AemStringFetcher.getString(key, Locale.ENGLISH,"(1)", "(2)", "(3)", "(4)", "(5)", "(6)","(7)", "(8)", "(9)" ,"(10)","(11)","(12)","(13)","(14)","(15)")+"");
			   } else {
			   	   mriInfo.add(AemStringFetcher.getString(key, Locale.ENGLISH)+"");
			   }
			   
			   if (containsInsertText) {
				   mriInfo.add(AemStringFetcher.getString(key, clientLocale,"(1)", "(2)", "(3)", "(4)", "(5)", "(6)","(7)", "(8)", "(9)" ,"(10)","(11)","(12)","(13)","(14)","(15)")+"");
			   } else {
			      mriInfo.add(AemStringFetcher.getString(key, clientLocale)+"");
			   }
			   
			   // Two blank lines close each key's block of KEY, English and localized lines.
			   mriInfo.add("");
			   mriInfo.add("");
			   
		   }
	   }
	   catch (MissingResourceException e) {
          mriInfo.add("MissingResourceException for Locale:"+clientLocale.toString() +"");
	   }
	   return mriInfo;
    }
}
