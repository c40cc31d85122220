/*
 * Binds the currency type of the shared AemPropertiesBean, as a String, to a JSF component. It
 * reads and writes through the bean and saves and restores the bean reference with the JSF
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

public class AemPropCurrencyTypeValueBinding extends BaseValueBinding
{
	static final String copyright = "(C)Copyright Sample Vendor  2008, 2008";
	private AemPropertiesBean _aemPropBean;

	public AemPropCurrencyTypeValueBinding(AemPropertiesBean aemPropBean)
	{
		super(false, String.class);
		this._aemPropBean = aemPropBean;
	}

	public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException
	{
		return _aemPropBean.getCurrencyType();
	}

	public void setValue(FacesContext context, Object value)
	{
		// Only a String is forwarded. Null and other types are ignored, so the bean keeps its
		// earlier currency and its null-to-empty-string path is never reached from here.
		if (value instanceof String) _aemPropBean.setCurrencyType((String) value);
	}

	public void restoreState(FacesContext context, Object state)
	{
		// saveState puts the base state at index 0 and the bean at index 1. Reading must follow
		// the same order.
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
