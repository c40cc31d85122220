/*
 * Binds a faces value to the voltage held by a SettingsPageBean, reading and writing it through
 * the bean's getter and setter. The bean reference is carried across requests by saving it with
 * the base binding state in a two-element array, which restoreState unpacks in the same order.
 */
package com.ibm.aem.console.settings;

import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class VoltageValueBinding extends BaseValueBinding {

	static final String copyright = "(C)Copyright Example Systems  2008, 2008";
	protected SettingsPageBean _aemSetBean;
	
	
    public VoltageValueBinding(SettingsPageBean bean)
    {
        super(false, Float.class);
        _aemSetBean = bean;

    }

    @Override
    public Object getValue(javax.faces.context.FacesContext context)
        throws javax.faces.el.EvaluationException, javax.faces.el.PropertyNotFoundException
    {
        return _aemSetBean.getVoltage();
    }

    @Override
    public void setValue(javax.faces.context.FacesContext context, Object value) {
    	// Values of any other type are dropped without an error, so the bean keeps its previous
    	// voltage; null passes the cast and reaches the setter.
    	if (value instanceof Float || value == null) {
    		_aemSetBean.setVoltage((Float)value);
    	}
        return;
    }

    @Override
    public void restoreState(FacesContext context, Object state)
    {
        // Index 0 holds the base state and index 1 the saved bean, as saveState wrote them;
        // changing the order in one method breaks the other.
        Object[] values = (Object[])state;
        int i = 0;
        super.restoreState(context, values[i++]);
        _aemSetBean = (SettingsPageBean)UIComponentBase.restoreAttachedState(context, values[i++]);
    }

    @Override
    public Object saveState(javax.faces.context.FacesContext context)
    {
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(super.saveState(context));
        list.add(UIComponentBase.saveAttachedState(context, _aemSetBean));
        return list.toArray();

    }

	
}
