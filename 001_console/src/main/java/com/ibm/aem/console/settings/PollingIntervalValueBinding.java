/*
 * Connects an Integer-valued page component to the polling interval on a SettingsPageBean, reading
 * and writing through its accessors with no conversion. The bean reference is the only extra
 * state, saved after the base state and restored in that order.
 */
package com.ibm.aem.console.settings;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class PollingIntervalValueBinding extends BaseValueBinding {

	final static String copyright = "(C)Copyright Example Vendor  2008, 2008";

	protected SettingsPageBean _aemSetBean;
	
	public PollingIntervalValueBinding(SettingsPageBean aemSetBean) 							
	{
		super(false, Integer.class);
		_aemSetBean = aemSetBean;
	}
	
	public Object getValue(FacesContext context) 
		throws EvaluationException,	PropertyNotFoundException
	{
		return _aemSetBean.getPollingInterval();
	}
	
	public void setValue(FacesContext context, Object value)
	{
		// Integer or null reaches the bean, so the setter must accept null. Other types are
		// dropped without error and the interval keeps its value.
		if (value instanceof Integer || value == null)
			_aemSetBean.setPollingInterval((Integer)value);
	}
	
	public void restoreState(FacesContext context, Object state) 
	{
		int i = 0;
		Object[] values = (Object[])state;
    	// Index 0 is the base state and index 1 the bean, the order saveState writes them.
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
