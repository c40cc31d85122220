/*
 * Shows the bean's power unit as an Integer code and converts a submitted code back through
 * GlobalSettingsAccess.PowerUnitType.convert. A component therefore works with plain numbers while
 * the bean holds the unit type. Saved state is the base state followed by the bean, restored in
 * that order.
 */
package com.ibm.aem.console.settings;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

public class PowerUnitsValueBinding extends BaseValueBinding {

	final static String copyright = "(C)Copyright Example Vendor  2008, 2008";

	protected SettingsPageBean _aemSetBean;
	
	public PowerUnitsValueBinding(SettingsPageBean aemSetBean) 							
	{
		super(false, Integer.class);
		_aemSetBean = aemSetBean;
	}
	
	public Object getValue(FacesContext context) 
		throws EvaluationException,	PropertyNotFoundException
	{
		// Uses the unit's getUnitType code, boxed as an Integer. The bean must hold a unit,
		// because a null unit would throw when getUnitType is called.
		return new Integer(_aemSetBean.getPowerUnits().getUnitType());
	}
	
	public void setValue(FacesContext context, Object value)
	{
		// Unlike the simple bindings, null is not forwarded: only an Integer is converted, and
		// anything else leaves the unit unchanged.
		if (value instanceof Integer)
			_aemSetBean.setPowerUnits(GlobalSettingsAccess.PowerUnitType.convert((Integer)value));
	}
	
	public void restoreState(FacesContext context, Object state) 
	{
		int i = 0;
		Object[] values = (Object[])state;
    	// Slot 0 is the base state and slot 1 the bean, matching saveState.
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
