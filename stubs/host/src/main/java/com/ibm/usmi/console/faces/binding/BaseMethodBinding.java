/*
 * Stand-in for the console host: base of the method bindings the plug-in writes in Java; they are
 * used as action listeners, so invoke receives the ActionEvent as its first parameter.
 */
package com.ibm.usmi.console.faces.binding;

import javax.faces.component.StateHolder;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

public abstract class BaseMethodBinding extends MethodBinding implements StateHolder {

    private boolean transientFlag;

    public BaseMethodBinding() {
    }

    @SuppressWarnings("rawtypes")
    public Class getType(FacesContext context) {
        return Object.class;
    }

    public Object saveState(FacesContext context) {
        return null;
    }

    public void restoreState(FacesContext context, Object state) {
    }

    public boolean isTransient() {
        return transientFlag;
    }

    public void setTransient(boolean transientFlag) {
        this.transientFlag = transientFlag;
    }
}
