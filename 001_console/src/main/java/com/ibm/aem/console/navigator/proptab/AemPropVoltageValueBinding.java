/*
 * Binds the Float voltage of the shared AemPropertiesBean to a JSF component. It reads and writes
 * through the bean and keeps the bean reference across JSF state save and restore.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class AemPropVoltageValueBinding extends BaseValueBinding
{

static final String copyright = "(C)Copyright Sample Vendor  2008, 2008";

	protected AemPropertiesBean _aemPropBean ;
	
	public AemPropVoltageValueBinding(AemPropertiesBean aemPropBean)
	{
		super(false, Float.class);
		this._aemPropBean = aemPropBean ;
	}

	public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException 
	{
		return(_aemPropBean.getVoltage());
	}
	
	public void setValue(FacesContext context, Object value)
	{
		// Float or null only. Null is stored as -1 by the bean and read back as null. At commit,
		// voltage is applied only to sensors and outlet groups.
		if((value instanceof Float) || value == null)
		_aemPropBean.setVoltage((Float)value);
	}

	public void restoreState(FacesContext context, Object state) 
	{
		// The element order, base state and then bean, must match what saveState produces.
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
