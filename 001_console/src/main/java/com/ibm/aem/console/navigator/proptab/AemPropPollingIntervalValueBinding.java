/*
 * Binds the Integer polling interval of the shared AemPropertiesBean to a JSF component. Values
 * pass through the bean's getter and setter, and the bean reference is saved and restored with the
 * component state.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class AemPropPollingIntervalValueBinding extends BaseValueBinding
{

	static final String copyright = "(C)Copyright Sample Vendor  2008, 2008";

	protected AemPropertiesBean _aemPropBean ;
	
	public AemPropPollingIntervalValueBinding(AemPropertiesBean aemPropBean)
	{
		super(false, Integer.class);
		this._aemPropBean = aemPropBean ;
	}

	public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException 
	{
		return _aemPropBean.getPollingInterval();
	}
	
	public void setValue(FacesContext context, Object value)
	{
		// Null is allowed through. The bean stores it as -1 and its getter returns null, and a
		// group commit treats -1 as "no change" and sends nothing. Other types are dropped.
		if((value instanceof Integer) || value == null)
		_aemPropBean.setPollingInterval((Integer)value);
	}
	
	public void restoreState(FacesContext context, Object state) 
	{
		// Index 0 is the base state and index 1 the bean, in the order saveState wrote them.
		Object[] values = (Object[]) state;
		int index = 0;
		super.restoreState(context, values[index++]);
		_aemPropBean = (AemPropertiesBean) UIComponentBase.restoreAttachedState(context, values[index++]);
	}
	
	public Object saveState(FacesContext context)
	{
		List<Object> list = new ArrayList<Object>();
		list.add(super.saveState(context));
		list.add(UIComponentBase.saveAttachedState(context, _aemPropBean));
		return list.toArray();
	}
	
}
