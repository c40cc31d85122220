/*
 * Stand-in for the console host: the console form that wraps a page. Besides the page's content
 * (rendered by the standard form renderer) it renders, first, the dialog the GUI service put in its
 * "dialog" facet, then the action messages waiting in the session (their text and a button per
 * response, whose listener is called when clicked; they are shown once), and, last, the page's
 * JSF messages.
 */
package com.ibm.usmi.console.widgets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.portlet.PortletSession;

import com.ibm.usmi.console.faces.utils.UIUtils;
import com.ibm.usmi.console.widgets.messagebox.ActionMessage;
import com.ibm.usmi.console.widgets.messagebox.ActionMessageResponse;

public class UsmcForm extends HtmlForm {

    public static final String COMPONENT_TYPE = "com.ibm.usmi.console.UsmcForm";
    /** Facet holding the dialog on show. */
    public static final String DIALOG_FACET = "dialog";
    /** Request attribute holding a dialog shown before the form was built. */
    public static final String PENDING_DIALOG = UsmcForm.class.getName() + ".pendingDialog";
    /** Facet holding the action messages shown on the last response. */
    public static final String MESSAGES_FACET = "actionMessages";

    private static final String DIALOG_RENDERED = UsmcForm.class.getName() + ".dialogRendered";

    public UsmcForm() {
    }

    public void encodeBegin(FacesContext context) throws IOException {
        super.encodeBegin(context);
        if (!isRendered()) {
            return;
        }
        encodeDialog(context);
        buildActionMessages(context);
        UIComponent messages = getFacet(MESSAGES_FACET);
        if (messages != null) {
            UIUtils.encodeAll(context, messages);
        }
    }

    public void encodeEnd(FacesContext context) throws IOException {
        if (isRendered()) {
            encodeDialog(context);
            encodeFacesMessages(context);
        }
        super.encodeEnd(context);
    }

    /** Renders the dialog once per response (it may be shown while the page renders). */
    @SuppressWarnings("unchecked")
    private void encodeDialog(FacesContext context) throws IOException {
        UIComponent shown = (UIComponent) context.getExternalContext().getRequestMap().remove(PENDING_DIALOG);
        if (shown != null) {
            getFacets().put(DIALOG_FACET, shown);
        }
        UIComponent dialog = getFacet(DIALOG_FACET);
        String key = DIALOG_RENDERED + getClientId(context);
        if (dialog != null && context.getExternalContext().getRequestMap().put(key, Boolean.TRUE) == null) {
            UIUtils.encodeAll(context, dialog);
        }
    }

    /** Moves the action messages waiting in the session into the messages facet. */
    @SuppressWarnings("unchecked")
    private void buildActionMessages(FacesContext context) {
        Object session = context.getExternalContext().getSession(false);
        List<ActionMessage> pending = new ArrayList<ActionMessage>();
        if (session instanceof PortletSession) {
            List<ActionMessage> list = ActionMessage.getPending((PortletSession) session);
            synchronized (list) {
                pending.addAll(list);
                list.clear();
            }
        }
        if (pending.isEmpty()) {
            getFacets().remove(MESSAGES_FACET);
            return;
        }
        HtmlPanelGrid box = new HtmlPanelGrid();
        box.setId("usmcActionMessages");
        box.setColumns(1);
        box.setStyleClass("actionMessages");
        int m = 0;
        for (ActionMessage message : pending) {
            HtmlOutputText text = new HtmlOutputText();
            text.setId("usmcActionMessage" + m);
            text.setValue(message.getText());
            box.getChildren().add(text);
            int r = 0;
            for (ActionMessageResponse response : message.getResponses()) {
                HtmlCommandButton button = new HtmlCommandButton();
                button.setId("usmcActionMessage" + m + "_" + r++);
                button.setValue(response.getButtonLabel());
                button.setType("submit");
                if (response.getListener() != null) {
                    button.addActionListener(response.getListener());
                }
                box.getChildren().add(button);
            }
            m++;
        }
        getFacets().put(MESSAGES_FACET, box);
    }

    private void encodeFacesMessages(FacesContext context) throws IOException {
        Iterator<?> messages = context.getMessages();
        if (!messages.hasNext()) {
            return;
        }
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("ul", this);
        writer.writeAttribute("class", "messages", null);
        while (messages.hasNext()) {
            FacesMessage message = (FacesMessage) messages.next();
            writer.startElement("li", this);
            writer.writeAttribute("class", FacesMessage.SEVERITY_ERROR.compareTo(message.getSeverity()) <= 0
                    ? "errorMessage" : "infoMessage", null);
            writer.writeText(message.getSummary() == null ? "" : message.getSummary(), null);
            writer.endElement("li");
        }
        writer.endElement("ul");
    }
}
