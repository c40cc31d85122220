/*
 * Shows a dialog for editing one resource's properties when a button invokes this binding. The
 * resource is looked up by the stored moid through the database service. Its details grid and the
 * shared edit buttons are placed in one panel, which is handed to the navigator GUI service to
 * display. Both fields are kept across requests by `saveState` and `restoreState`, which must read
 * and write them in the same order.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import java.util.ArrayList;
import java.util.Locale;

import javax.faces.component.UIComponentBase;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;

/**
 *  AemPropertiesEdit table method binding for EnergyProperties
 */

public class AemPropertiesEditMethodBinding extends BaseMethodBinding {
	static final String copyright =
		"(C)Copyright Sample Systems  2008, 2008"; //$NON-NLS-1$

	/**
	 * Component id of the panel shown in the dialog.
	 */
	public final static String PANEL_ID = "aemProps_editDialog";

	protected AemDBServiceI _aemDB;
	/**
	 * Id of the resource whose properties are edited; it is passed to both the resource lookup and
	 * the properties bean.
	 */
	long _moid;

	public AemPropertiesEditMethodBinding(AemDBServiceI aemDB, long moid) {
		_aemDB = aemDB;
		_moid = moid;
	}

	/**
	 * @see javax.faces.el.MethodBinding#invoke(FacesContext, Object[])
	 */
	@Override
	public Object invoke(FacesContext context, Object[] parms)
	throws EvaluationException, MethodNotFoundException {
		// The locale comes from the current thread, so labels follow the requesting user's locale.
		Locale locale = ThreadContextService.getLocale();

		HtmlPanelGrid editPanel = new HtmlPanelGrid();
		editPanel.setId(PANEL_ID);
		editPanel.setWidth("100%");

		// If no resource is found, no dialog is built or shown and the call just returns null.
		AemResource resource = AemResource.getInstance(_moid, _aemDB, locale);
		if (resource != null) {
			AemPropertiesBean aemPropBean = new AemPropertiesBean(_moid, locale);
			// The bean passed here is the same one given to the buttons below, so the property
			// table and its buttons work on one bean.
			HtmlPanelGrid propTable = (HtmlPanelGrid) resource.getDetails(aemPropBean);
			editPanel.getChildren().add(propTable);

			HtmlPanelGrid buttons = EditPropertiesMethodBinding.getButtons(locale, aemPropBean);
			editPanel.getChildren().add(buttons);

			// The dialog is shown only when a console thread context exists; without one the panel
			// is built and then dropped.
			ConsoleThreadContext threadContext = ConsoleThreadContext.getCurrent();
			if (threadContext != null) {
				INavGuiService guiService = (INavGuiService) threadContext.getAttribute(
						INavGuiService.class.getName());
				guiService.showDialog(AemStringFetcher.getString("EDIT_PROPERTIES", locale //$NON-NLS-1$
				), editPanel);
			}
		}
		// The binding only opens a dialog, so it returns no navigation outcome.
		return null;
	}

	@Override
	public void restoreState(FacesContext context, Object state) {
		// Reads the array in the order saveState wrote it: slot 0 is the superclass state, slot 1
		// the database service, slot 2 the moid.
		Object values[] = (Object[]) state;
		int i = 0;
		super.restoreState(context, values[i++]);
		this._aemDB = (AemDBServiceI) UIComponentBase.restoreAttachedState(context, values[i++]);
		this._moid = ((Long) UIComponentBase.restoreAttachedState(context, values[i++])).longValue();
	}

	/**
	 * Slot order (superclass, service, moid) must match `restoreState`; the moid is boxed as a
	 * `Long` because `restoreState` casts it back to `Long`.
	 */
	@Override
	public Object saveState(FacesContext context) {
		ArrayList<Object> list = new ArrayList<Object>();
		list.add(super.saveState(context));
		list.add(UIComponentBase.saveAttachedState(context, this._aemDB));
		list.add(UIComponentBase.saveAttachedState(context, Long.valueOf(this._moid)));
		return list.toArray();
	}
}
