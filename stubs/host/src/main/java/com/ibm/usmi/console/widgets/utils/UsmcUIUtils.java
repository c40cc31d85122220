/*
 * Stand-in for the console host: UI helpers: dialog buttons, the launch parameters of a page and
 * the portlet session of the request.
 */
package com.ibm.usmi.console.widgets.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.usmi.console.portlet.ConsolePortletFilter;

public class UsmcUIUtils {

    /** Button kind of createAjaxifiedPanelDialogButton: submits the dialog. */
    public static final int SUBMIT_BUTTON = 0;
    /** Button kind of createAjaxifiedPanelDialogButton: cancels (skips validation). */
    public static final int CANCEL_BUTTON = 1;

    private UsmcUIUtils() {
    }

    /**
     * A dialog button with that id and label; clicking it calls actionListener with the
     * ActionEvent. A cancel button is immediate.
     */
    public static HtmlCommandExButton createAjaxifiedPanelDialogButton(FacesContext context, int kind, String id,
            String label, MethodBinding actionListener, boolean ajax) {
        HtmlCommandExButton button = createPanelDialogLaunchButton(context, id, label, actionListener, ajax);
        button.setImmediate(kind == CANCEL_BUTTON);
        return button;
    }

    /** A button with that id and label that calls actionListener with the ActionEvent. */
    public static HtmlCommandExButton createPanelDialogLaunchButton(FacesContext context, String id, String label,
            MethodBinding actionListener, boolean ajax) {
        HtmlCommandExButton button = new HtmlCommandExButton();
        button.setId(id);
        button.setType("submit");
        button.setValue(label);
        button.setActionListener(actionListener);
        return button;
    }

    /** Asks for a re-render of the container: every post re-renders the whole page, so nothing to do. */
    public static void dynamicRefreshContainer(PortletSession session, String containerId) {
    }

    /** The parameters the page was launched with (the request parameters); never null. */
    public static Map<String, String> getLaunchParameters(FacesContext context) {
        Map<?, ?> params = Collections.emptyMap();
        if (context != null) {
            params = context.getExternalContext().getRequestParameterMap();
        } else if (ConsolePortletFilter.getCurrentRequest() != null) {
            params = ConsolePortletFilter.getCurrentRequest().getParameterMap();
        }
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            Object value = e.getValue();
            if (value instanceof String[]) {
                value = ((String[]) value).length > 0 ? ((String[]) value)[0] : "";
            }
            result.put(String.valueOf(e.getKey()), String.valueOf(value));
        }
        return result;
    }

    /** The portlet session of the request in progress, or null outside a request. */
    public static PortletSession getPortletSession() {
        PortletRequest request = ConsolePortletFilter.getCurrentRequest();
        return request == null ? null : request.getPortletSession();
    }

    /** Script of a dialog launch button's behaviour (none: the button posts the page). */
    public static String getBehaviorActionForDialogLaunchButton() {
        return "";
    }

    /** Script of a dialog launch button's target (none: the button posts the page). */
    public static String getTargetActionForDialogLaunchButton() {
        return "";
    }
}
