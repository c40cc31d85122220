/*
 * Stand-in for the console host: how the console keeps a page's component tree between its
 * requests. The tree itself stays in the user's session (per view id) and a post back to the same
 * view gets it back as it was, with the bindings, listeners and dialog content the plug-in put in
 * it (many are built in Java and cannot be re-created from saved state); a GET builds a new view.
 */
package com.ibm.usmi.console.faces.application;

import java.io.IOException;

import javax.faces.application.StateManager;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

public class SessionViewStateManager extends StateManager {

    private static final String KEY = SessionViewStateManager.class.getName() + ":";

    public SessionViewStateManager() {
    }

    /** Decorating constructor, as JSF configuration may call it. */
    public SessionViewStateManager(StateManager previous) {
    }

    @SuppressWarnings("unchecked")
    public SerializedView saveSerializedView(FacesContext context) {
        UIViewRoot root = context.getViewRoot();
        if (root != null && !root.isTransient()) {
            context.getExternalContext().getSessionMap().put(KEY + root.getViewId(), root);
        }
        return new SerializedView(null, null);
    }

    public void writeState(FacesContext context, SerializedView state) throws IOException {
    }

    public UIViewRoot restoreView(FacesContext context, String viewId, String renderKitId) {
        Object request = context.getExternalContext().getRequest();
        if (request instanceof HttpServletRequest
                && "POST".equalsIgnoreCase(((HttpServletRequest) request).getMethod())) {
            return (UIViewRoot) context.getExternalContext().getSessionMap().get(KEY + viewId);
        }
        return null;
    }

    protected Object getTreeStructureToSave(FacesContext context) {
        return null;
    }

    protected Object getComponentStateToSave(FacesContext context) {
        return null;
    }

    protected UIViewRoot restoreTreeStructure(FacesContext context, String viewId, String renderKitId) {
        return null;
    }

    protected void restoreComponentState(FacesContext context, UIViewRoot viewRoot, String renderKitId) {
    }
}
