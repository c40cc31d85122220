/*
 * Binds the Float price per kWh of the shared AemPropertiesBean to a JSF component. Values go
 * through the bean's getter and setter, and the bean reference survives JSF state saving.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class AemPropPriceKWhValueBinding extends BaseValueBinding
{

   static final String copyright = "(C)Copyright Sample Vendor  2008, 2008";
   
	protected AemPropertiesBean _aemPropBean ;
	
	public AemPropPriceKWhValueBinding(AemPropertiesBean aemPropBean)
	{
		super(false, Float.class);
		this._aemPropBean = aemPropBean ;
	}

	public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException 
	{
		return(_aemPropBean.getPriceKWh());
	}
	
	public void setValue(FacesContext context, Object value)
	{
		// Float or null only. Null becomes -1 in the bean, so a group commit skips the price while
		// the getter shows an empty value. Other types are dropped.
		if((value instanceof Float) || value == null)
		_aemPropBean.setPriceKWh((Float)value);
	}

	public void restoreState(FacesContext context, Object state) 
	{
		// Reads the array built by saveState: base state at index 0, then the attached bean.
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
