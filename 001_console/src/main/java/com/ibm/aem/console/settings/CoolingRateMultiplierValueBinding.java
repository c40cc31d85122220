/*
 * Connects a Float-valued page component to the cooling rate multiplier on a SettingsPageBean,
 * with reads and writes going straight to the bean's getter and setter. The bean reference is the
 * binding's only own state. saveState and restoreState must keep the same order: base state first,
 * then the bean.
 */
package com.ibm.aem.console.settings;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class CoolingRateMultiplierValueBinding extends BaseValueBinding {

	final static String copyright = "(C)Copyright Example Vendor  2008, 2008";

	protected SettingsPageBean _aemSetBean;
	
	public CoolingRateMultiplierValueBinding(SettingsPageBean aemSetBean) 							
	{
		super(false, Float.class);
		_aemSetBean = aemSetBean;
	}
	
	public Object getValue(FacesContext context) 
		throws EvaluationException,	PropertyNotFoundException
	{
		return _aemSetBean.getCoolingRateMultiplier();
	}
	
	public void setValue(FacesContext context, Object value)
	{
		// Only a Float or null reaches the bean, so the setter must accept null. Any other type is
		// ignored without error and leaves the current multiplier unchanged.
		if (value instanceof Float || value == null)
			_aemSetBean.setCoolingRateMultiplier((Float)value);
	}
	
	public void restoreState(FacesContext context, Object state) 
	{
		int i = 0;
		Object[] values = (Object[])state;
    	// Slot 0 holds the base-class state and slot 1 the attached bean, matching the order
    	// saveState adds them.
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
