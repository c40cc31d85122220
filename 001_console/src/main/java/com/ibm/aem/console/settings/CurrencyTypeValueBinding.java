/*
 * Binds a String page value to the currency type on a SettingsPageBean. On write, the
 * BROWSER_DEFAULT option is turned into an empty string before it reaches the bean. Reads return
 * the bean's value without mapping it back. State saving stores the base state and then the bean,
 * and restoring reads them back in that order.
 */
package com.ibm.aem.console.settings;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class CurrencyTypeValueBinding extends BaseValueBinding {

	final static String copyright = "(C)Copyright Example Vendor  2008, 2008";

	/**
	 * Option value that setValue stores in the bean as an empty string rather than as this
	 * literal.
	 */
	public static final String BROWSER_DEFAULT = "browserDefault";

	private SettingsPageBean _aemSetBean;
	
	public CurrencyTypeValueBinding(SettingsPageBean aemSetBean) 							
	{
		super(false, String.class);
		_aemSetBean = aemSetBean;
	}
	
	public Object getValue(FacesContext context) 
		throws EvaluationException,	PropertyNotFoundException
	{
		return _aemSetBean.getCurrencyType();
	}
	
	public void setValue(FacesContext context, Object value)
	{
		// Non-String values, null included, are ignored, so the bean keeps its previous currency
		// type.
		if (value instanceof String) {
			String currencyType = (String) value;
			// For example, "browserDefault" is stored as "", while any other string, such as
			// "USD", passes through unchanged.
			if (currencyType.equals(BROWSER_DEFAULT))
				currencyType = "";
			_aemSetBean.setCurrencyType(currencyType);
		}
	}
	
	public void restoreState(FacesContext context, Object state) 
	{
		int i = 0;
		Object[] values = (Object[])state;
    	// Index order must mirror saveState: base state at 0, attached bean at 1.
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
