/*
 * A JSF method binding that, when invoked, opens the resource navigator on a home resource with a
 * relationship hint built from three strings. The four fields are written by saveState and read
 * back by restoreState, so the binding survives view-state save and restore. Both methods must
 * keep the same field order.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;

/** Supports launching the resource navigator for related resources
*/
public class RelatedResourcesMethodBinding extends BaseMethodBinding
{
	static final String copyright = "(C)Copyright IBM Corp.  2008, 2008"; 

	
    /**
     * The moid is passed to the navigator as a decimal string.
     */
    long _moid;                // the "home" resource for the link
    String _source;
    String _relationship;
    String _target;
    IManageableElement _me;
    IManageableElement _targetContext;

	   
    /**
     * Stores the arguments as given, with no null checks; a null string later shows up as "null"
     * in the hint.
     */
    public RelatedResourcesMethodBinding(long moid, String source, String relationship, String target)
	{
		_moid = moid;
		_source = source;
		_relationship = relationship;
		_target = target;
	}

	/** Forward the launch request to the resource navigator
	  * @param context the context
	  * @param parms the parameters (ignored)
	  * @return null
	*/
    public Object invoke (FacesContext context, Object [] parms) throws EvaluationException, MethodNotFoundException
    {
	   // Builds "RELATIONSHIP:source:relationship:target"; for example, source "Server",
	   // relationship "poweredBy" and target "Outlet" give "RELATIONSHIP:Server:poweredBy:Outlet".
	   StringBuffer navHint = new StringBuffer("RELATIONSHIP:");
		navHint.append(_source);
		navHint.append(":");
		navHint.append(_relationship);
		navHint.append(":");
		navHint.append(_target);
		
        // The call parameters are not used; the binding always returns null after launching.
        NavUtil.launchResourceNavigator(String.valueOf(_moid), navHint.toString());

        return null;
    }

    @Override
    public void restoreState(FacesContext context, java.lang.Object state)
    {
		Object[] values = (Object[])state;
		int i = 0;
        // Reads slots in the order saveState writes them: the superclass state first, then moid,
        // source, relationship and target, with i advancing one slot per read.
        super.restoreState(context, values[i++]);
        
        _moid = ((Long) UIComponentBase.restoreAttachedState(context, values[i++])).longValue();
        _source = (String) UIComponentBase.restoreAttachedState(context, values[i++]);
        _relationship = (String) UIComponentBase.restoreAttachedState(context, values[i++]);
        _target = (String) UIComponentBase.restoreAttachedState(context, values[i++]);
    }

    @Override
    public java.lang.Object saveState(FacesContext context)
    {
        ArrayList<Object> list = new ArrayList<Object>();
        
        list.add(super.saveState(context));
        // The moid is boxed as a Long so it can be stored as attached state; restoreState casts it
        // back and unboxes it.
        list.add(UIComponentBase.saveAttachedState(context, Long.valueOf(_moid)));
        list.add(UIComponentBase.saveAttachedState(context, _source));
        list.add(UIComponentBase.saveAttachedState(context, _relationship));
        list.add(UIComponentBase.saveAttachedState(context, _target));
        // Returned as an Object array because restoreState casts the state to Object[] and indexes
        // it by position.
        return list.toArray();
    }
}
