/*
 * Stand-in for the console host: a message for the console message area that carries response
 * buttons. Pending messages are kept in the portlet session under SESSION_KEY; the console form
 * renders them once, with a button per response, and then clears them.
 */
package com.ibm.usmi.console.widgets.messagebox;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.portlet.PortletSession;

public class ActionMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Session attribute holding the {@code List<ActionMessage>} waiting to be shown. */
    public static final String SESSION_KEY = ActionMessage.class.getName() + ".pending";

    private final String text;
    private final List<ActionMessageResponse> responses = new ArrayList<ActionMessageResponse>();

    protected ActionMessage(String text) {
        this.text = text;
    }

    public static ActionMessage createActionMessage(String text) {
        return new ActionMessage(text);
    }

    public void addMessageResponse(ActionMessageResponse response) {
        responses.add(response);
    }

    public String getText() {
        return text;
    }

    public List<ActionMessageResponse> getResponses() {
        return responses;
    }

    /** The (synchronized) list of messages waiting in the session, created when absent. */
    @SuppressWarnings("unchecked")
    public static synchronized List<ActionMessage> getPending(PortletSession session) {
        List<ActionMessage> list = (List<ActionMessage>) session.getAttribute(SESSION_KEY);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<ActionMessage>());
            session.setAttribute(SESSION_KEY, list);
        }
        return list;
    }
}
