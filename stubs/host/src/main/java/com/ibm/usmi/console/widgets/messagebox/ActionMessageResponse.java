/*
 * Stand-in for the console host: a response button of an ActionMessage; clicking it calls the
 * listener.
 */
package com.ibm.usmi.console.widgets.messagebox;

import java.io.Serializable;

import com.ibm.usmi.console.widgets.navigator.utils.NavSessionUIComponentBeanBasedActionListener;

public class ActionMessageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String buttonLabel;
    private NavSessionUIComponentBeanBasedActionListener listener;

    public ActionMessageResponse(String id, String buttonLabel) {
        this.id = id;
        this.buttonLabel = buttonLabel;
    }

    public String getId() {
        return id;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public NavSessionUIComponentBeanBasedActionListener getListener() {
        return listener;
    }

    public void setListener(NavSessionUIComponentBeanBasedActionListener listener) {
        this.listener = listener;
    }
}
