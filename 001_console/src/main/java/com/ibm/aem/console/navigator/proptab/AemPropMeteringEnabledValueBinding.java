/*
 * Binds the metering-enabled flag, held as a String, between a JSF component and the shared
 * AemPropertiesBean. Later, commit enables polling only when this string equals "true". The bean
 * reference travels with the JSF component state.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class AemPropMeteringEnabledValueBinding extends BaseValueBinding
{
	
	static final String copyright = "(C)Copyright Sample Vendor  2008, 2008";
	private AemPropertiesBean _aemPropBean;
	
	public AemPropMeteringEnabledValueBinding(AemPropertiesBean aemPropBean)
	{
		super(false, String.class);
		this._aemPropBean = aemPropBean;
	}
	
	public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException
	{
		return(_aemPropBean.getMeteringEnabled());
	}
	
	public void setValue(FacesContext context, Object value)
	{
		// Only a String passes. Unlike the Float and Integer bindings, null is dropped, so a flag
		// that has been set cannot be reset to null through this binding.
		if(value instanceof String)
		_aemPropBean.setMeteringEnabled((String)value);
	}
	public void restoreState(FacesContext context, Object state)
	{
		// The array layout comes from saveState: base state first, then the attached bean. Both
		// methods must agree on it.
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
