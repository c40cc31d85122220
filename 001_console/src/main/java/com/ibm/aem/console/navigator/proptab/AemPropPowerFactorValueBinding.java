/*
 * Binds the Float power factor of the shared AemPropertiesBean to a JSF component. It reads and
 * writes through the bean and keeps the bean reference across JSF state saving.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class AemPropPowerFactorValueBinding extends BaseValueBinding
{

   static final String copyright = "(C)Copyright Sample Vendor  2008, 2008";
   
	protected AemPropertiesBean _aemPropBean ;
	
	public AemPropPowerFactorValueBinding(AemPropertiesBean aemPropBean)
	{
		super(false, Float.class);
		this._aemPropBean = aemPropBean ;
	}

	public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException 
	{
		return(_aemPropBean.getPowerFactor());
	}
	
	public void setValue(FacesContext context, Object value)
	{
		// Float or null only. For example, clearing the field sends null, the bean stores -1, and
		// getPowerFactor then returns null. Any other type is ignored.
		if((value instanceof Float) || value == null)
		_aemPropBean.setPowerFactor((Float)value);
	}

	public void restoreState(FacesContext context, Object state) 
	{
		// saveState fixes the layout: base state at index 0, attached bean at index 1. Changing
		// one method means changing the other.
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
