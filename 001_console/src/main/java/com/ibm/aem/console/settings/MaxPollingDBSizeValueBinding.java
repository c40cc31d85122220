/*
 * An Integer-typed binding that holds a SettingsPageBean and saves and restores it with the
 * component state. No value moves between component and bean in either direction: reads give null
 * and writes are discarded. The state array order is base state first, then the bean.
 */
package com.ibm.aem.console.settings;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class MaxPollingDBSizeValueBinding extends BaseValueBinding {

	final static String copyright = "(C)Copyright Example Vendor  2008, 2008";

	protected SettingsPageBean _aemSetBean;
	
	public MaxPollingDBSizeValueBinding(SettingsPageBean aemSetBean) 							
	{
		super(false, Integer.class);
		_aemSetBean = aemSetBean;
	}
	
	public Object getValue(FacesContext context) 
		throws EvaluationException,	PropertyNotFoundException
	{
		// Always null, whatever the bean holds.
		return null;
	}
	
	/**
	 * Every value, of any type, is dropped, and the bean is not touched.
	 */
	public void setValue(FacesContext context, Object value)
	{
	}
	
	public void restoreState(FacesContext context, Object state) 
	{
		int i = 0;
		Object[] values = (Object[])state;
    	// Must read slots in the order saveState writes them: base state, then bean.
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
