/*
 * Stand-in for the console host: shows and clears messages in the console message area. Plain
 * messages go to the JSF messages of the request (outside a JSF request, e.g. a task run from a
 * plain page, they wait in the portlet session as action messages); action messages wait in the
 * portlet session until the console form shows them.
 */
package com.ibm.usmi.console.portlet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.usmi.console.widgets.messagebox.ActionMessage;

public final class ErrorMessageHelper {

    private ErrorMessageHelper() {
    }

    public static void displayMessage(FacesContext context, String text) {
        if (context != null) {
            context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, text, null));
        } else if (ConsolePortletFilter.getCurrentRequest() != null) {
            displayMessage(ConsolePortletFilter.getCurrentRequest().getPortletSession(true),
                    ActionMessage.createActionMessage(text));
        }
    }

    public static void displayMessage(FacesContext context, Locale locale, LocalizedMessage message) {
        displayMessage(context, message.getText());
    }

    /** Keeps the message in the session until the console form shows it. */
    public static void displayMessage(PortletSession session, ActionMessage message) {
        ActionMessage.getPending(session).add(message);
    }

    /** Clears the request's messages and the session's waiting action messages. */
    public static void removeAllMessages(FacesContext context) {
        if (context == null) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        for (Iterator<?> it = context.getClientIdsWithMessages(); it.hasNext();) {
            ids.add((String) it.next());
        }
        for (String id : ids) {
            for (Iterator<?> it = context.getMessages(id); it.hasNext();) {
                it.next();
                it.remove();
            }
        }
        Object session = context.getExternalContext().getSession(false);
        if (session instanceof PortletSession) {
            ActionMessage.getPending((PortletSession) session).clear();
        }
    }

    /** Clears the session's waiting action messages and the current request's messages. */
    public static void removeAllMessages(PortletSession session) {
        if (session != null) {
            ActionMessage.getPending(session).clear();
        }
        removeAllMessages(FacesContext.getCurrentInstance());
    }
}
