package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.dbservice.AemDBServiceI;

import java.util.Locale;

import javax.faces.component.UIComponent;

/** 
 *
 * Basic component to render a summary tab panel for an EMR
 * 
 */
public abstract class AemTabComponent {
	
	static final String copyright = "(" + "C" + ")Copyright Example Vendor  2008, 2008";
	
	// true if this component has content to display
	protected boolean _hasContent = false;
	protected AemDBServiceI _aemDB;
	protected String _prefix;
	protected Locale _locale;

	/**
	 *
	 * Constructor, designed for subclasses
	 *
	 * @param aemDB the AemDBService instance to perform metric lookups
	 * @param prefix the prefix string
	 * @param locale the locale used for rendering
	 */
		public AemTabComponent(AemDBServiceI aemDB, String prefix, Locale locale) {
	    // Stores the dependencies only; _hasContent stays false until a subclass sets it.
	    _aemDB = aemDB;
	    _prefix = prefix;
	    _locale = locale;
	}
	/**
	 *
	 * Returns whether this component has content to display
	 *
	 * @return boolean true if this component has content
	 */
	public boolean hasContent() {
	    // Reports false unless a subclass has set _hasContent.
	    return _hasContent;
	}
	/**
	 *
	 * Returns the JSF component which renders this tab summary panel
	 *
	 * @return UIComponent rendering this tab summary panel
	 */
	public abstract UIComponent getComponent();

}
