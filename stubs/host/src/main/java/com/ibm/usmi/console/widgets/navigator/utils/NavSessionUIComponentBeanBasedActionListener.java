/*
 * Stand-in for the console host: an action listener that also receives the navigator component
 * bean (none here, so null).
 */
package com.ibm.usmi.console.widgets.navigator.utils;

import java.io.Serializable;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public abstract class NavSessionUIComponentBeanBasedActionListener implements ActionListener, Serializable {

    private static final long serialVersionUID = 1L;

    public void processAction(ActionEvent event) throws AbortProcessingException {
        processAction(event, null);
    }

    public abstract void processAction(ActionEvent event, NavBaseUIComponentBean bean)
            throws AbortProcessingException;
}
