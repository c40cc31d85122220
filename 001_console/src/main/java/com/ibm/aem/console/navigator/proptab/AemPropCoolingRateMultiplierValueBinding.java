/*
 * Binds the Float cooling-rate multiplier of the shared AemPropertiesBean to a JSF component.
 * getValue and setValue go through the bean's getter and setter, and the bean reference is carried
 * through JSF state saving.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class AemPropCoolingRateMultiplierValueBinding extends BaseValueBinding
{

static final String copyright = "(C)Copyright Sample Vendor  2008, 2008";
   
	protected AemPropertiesBean _aemPropBean ;
	
	public AemPropCoolingRateMultiplierValueBinding(AemPropertiesBean aemPropBean)
	{
		// Float.class matches what getValue returns from the bean.
		super(false, Float.class);
		this._aemPropBean = aemPropBean ;
	}

	public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException 
	{
		return(_aemPropBean.getCoolingRateMultiplier());
	}
	
	public void setValue(FacesContext context, Object value)
	{
		// Only a Float or null is forwarded. The bean stores null as -1, so its getter reports
		// null again; any other type is silently dropped.
		if((value instanceof Float) || value == null)
		_aemPropBean.setCoolingRateMultiplier((Float)value);
	}

	public void restoreState(FacesContext context, Object state) 
	{
		// The state is the two-element array built by saveState: index 0 holds the base state and
		// index 1 the attached bean. Both methods must keep this order.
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
