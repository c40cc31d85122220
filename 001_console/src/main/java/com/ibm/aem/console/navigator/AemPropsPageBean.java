/*
 * Backs the navigator properties page with the resource that a page task chose: on construction it
 * reads the activation context stored in the session, takes its first target and records that
 * target's object id as the root. It also builds a home parameter string from that id, which the
 * page reads through getHomeParms.
 */
package com.ibm.aem.console.navigator;

import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.context.FacesContext;

/**
 *  AemPropsPageBean - NavSessionScopedManagedBean managed bean for use in navigator AEM Props page
 */
public class AemPropsPageBean extends NavSessionScopedManagedBean {
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";

	protected long _root;
	protected String _homeParms;

	public AemPropsPageBean() {
		IUserInterfaceActivationContext uiContext = (IUserInterfaceActivationContext) UIFacesUtils
				.getSessionAttribute(DefaultISCPageTask.ACTIVATION_CONTEXT_KEY);
		// Only the first target is used; if it is null, root stays 0 and homeParms stays null.
		IManageableElement target = (IManageableElement) uiContext.getTargets().get(0);
		if (target != null) {
			setRoot(target.getObjectID());
			// For an object id of 42 this gives "root=42,hint=PROPERTIES", so _root must be set
			// before this line.
			setHomeParms("root=" + this._root + ",hint=PROPERTIES");
		}
	}

	public Locale getLocale() {
		return UIFacesUtils.getLocale(FacesContext.getCurrentInstance());
	}

	public void setLocale(Locale locale) {
	}

	/**
	 * Get root
	 * 
	 * @return root
	 */
	public long getRoot() {
		return _root;
	}

	/**
	 * Set root
	 * 
	 * @param root
	 *            root
	 */
	public void setRoot(long root) {
		_root = root;
	}

	/**
	 * Get home parms
	 * 
	 * @return homeParms
	 */
	public String getHomeParms() {
		return _homeParms;
	}

	/**
	 * Set home parms
	 * 
	 * @param homeParms
	 *            homeParms
	 */
	public void setHomeParms(String homeParms) {
		_homeParms = homeParms;
	}

}
