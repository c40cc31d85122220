package com.ibm.aem.console.settings;

import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.event.ActionEvent;

/**
 * Handles the settings edit buttons, dispatching on the ID of the component that fired the action.
 */
public class EditSettingsMethodBinding extends BaseMethodBinding {

	final static String copyright = "(C)Copyright Example Vendor  2008, 2008";

	/** AEM Set module buttons container ID */
	public static final String BUTTONS_ID = "aemSet_editButtons";

	/** AEM Set module OK Button ID */
	public static final String OK_BUTTON_ID = "aemSet_editOKButton";

	/** AEM Set module Close Button ID */
	public static final String CANCEL_BUTTON_ID = "aemSet_editCancelButton";

	/** AEM Set module Apply Button ID */
	public static final String APPLY_BUTTON_ID = "aemSet_editApplyButton";

	/** AEM Set module Restore Defaults Button ID */
	public static final String RESTOREDEFAULTS_BUTTON_ID = "aemSet_editRestoreDefaultsButton";

	protected SettingsPageBean _aemSetBean;
	
	public EditSettingsMethodBinding(SettingsPageBean aemSetBean) 							
	{
		_aemSetBean = aemSetBean;
	}
	
	public Object invoke(FacesContext context, Object[] parms) 
		throws EvaluationException,	MethodNotFoundException
	{
		// The first parameter must be an ActionEvent, or the cast fails.
		ActionEvent ae = (ActionEvent) parms[0];
		String compID = ae.getComponent().getId();
		
		// Apply commits but keeps the page open.
		if (compID.equals(APPLY_BUTTON_ID)) {
			_aemSetBean.commit();
			return null;
		}
		
		// Restore Defaults also returns early, so the page stays open.
		if (compID.equals(RESTOREDEFAULTS_BUTTON_ID)) {
			_aemSetBean.restoreDefaults();
			return null;
		}
		
		// OK commits and then falls through to close the page, unless the commit failed; Cancel,
		// or any other ID, closes without committing.
		if (compID.equals(OK_BUTTON_ID) && !_aemSetBean.commit())
			return null;

        ConsoleThreadContext threadContext = ConsoleThreadContext.getCurrent();
        // Without a thread context the page is not closed.
        if (threadContext != null) {
	        INavGuiService guiService = (INavGuiService) threadContext.getAttribute(INavGuiService.class.getName());
	        guiService.closePage();
        }
        
        return null;
    }

	public void restoreState(FacesContext context, Object state) 
	{
		int i = 0;
		Object[] values = (Object[])state;
       	// Slots are read in the order saveState writes them, base state first.
       	super.restoreState(context, values[i++]);
       	_aemSetBean = (SettingsPageBean)UIComponentBase.restoreAttachedState(context, values[i++]);
	}
	
	public Object saveState(FacesContext context) 
	{
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(super.saveState(context));
        list.add(UIComponentBase.saveAttachedState(context, _aemSetBean));
        return list.toArray();
	}
}
