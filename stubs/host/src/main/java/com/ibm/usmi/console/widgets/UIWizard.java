/*
 * Stand-in for the console host: the wizard widget over a page set (value binding "pageSet").
 * Its children are the pages' content, one per page in the page set's order. It shows one page at
 * a time: the steps (table of contents), the page's title and description, its content, and Back,
 * Next, Finish (on the last page) and Cancel buttons. Only the page shown takes part in a post
 * back. Next and Finish leave a page once its values are applied and its validate gives VALID;
 * leaving a page calls its performPostProcessing, entering one its performPreProcessing; hidden
 * pages are skipped. Finish then calls the finish action; Cancel (like Back, without applying the
 * page's values) calls the cancel action. Actions are method expressions without arguments;
 * their outcome is not used (they open the next page themselves).
 */
package com.ibm.usmi.console.widgets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIUtils;

public class UIWizard extends UIPanel implements NamingContainer {

    public static final String COMPONENT_TYPE = "com.ibm.usmi.console.UIWizard";

    private static final String BACK = "back";
    private static final String NEXT = "next";
    private static final String FINISH = "finish";
    private static final String CANCEL = "cancel";

    private String finishAction;
    private String cancelAction;
    /** The index of the page shown; -1 until the first page is entered. */
    private int current = -1;
    private String pressed;

    public UIWizard() {
        setRendererType(null);
    }

    public String getFinishAction() { return finishAction; }
    public void setFinishAction(String finishAction) { this.finishAction = finishAction; }
    public String getCancelAction() { return cancelAction; }
    public void setCancelAction(String cancelAction) { this.cancelAction = cancelAction; }

    /** The pages of the page set, in step order. */
    public List<IWizardPage> getPages() {
        AbstractWizardPageSet pageSet = (AbstractWizardPageSet) UIUtils.valueOf(this, "pageSet", null);
        return pageSet == null ? new ArrayList<IWizardPage>() : pageSet.getPages();
    }

    /** The index of the page shown; the first visible page is entered on first use. */
    public int getCurrent() {
        if (current < 0) {
            current = step(-1, 1);
            if (current >= 0) {
                getPages().get(current).performPreProcessing();
            }
        }
        return current;
    }

    /** The next visible page from the index in the direction, or the index when there is none. */
    private int step(int from, int direction) {
        List<IWizardPage> pages = getPages();
        for (int i = from + direction; i >= 0 && i < pages.size(); i += direction) {
            if (!pages.get(i).isHidden()) {
                return i;
            }
        }
        return from;
    }

    private void moveTo(int index) {
        if (index != getCurrent()) {
            getPages().get(current).performPostProcessing();
            current = index;
            getPages().get(current).performPreProcessing();
        }
    }

    /** The content of the page shown, or null. */
    private UIComponent content() {
        int i = getCurrent();
        return i >= 0 && i < getChildCount() ? (UIComponent) getChildren().get(i) : null;
    }

    public void processDecodes(FacesContext context) {
        if (!isRendered()) {
            return;
        }
        Map<?, ?> params = context.getExternalContext().getRequestParameterMap();
        pressed = null;
        for (String button : new String[] { BACK, NEXT, FINISH, CANCEL }) {
            if (params.containsKey(getClientId(context) + NamingContainer.SEPARATOR_CHAR + button)) {
                pressed = button;
            }
        }
        if (CANCEL.equals(pressed)) {
            invoke(context, cancelAction);
            context.renderResponse();
        } else if (BACK.equals(pressed)) {
            moveTo(step(getCurrent(), -1));
            context.renderResponse();
        } else if (content() != null) {
            content().processDecodes(context);
        }
    }

    public void processValidators(FacesContext context) {
        if (isRendered() && content() != null) {
            content().processValidators(context);
        }
    }

    public void processUpdates(FacesContext context) {
        if (!isRendered() || content() == null) {
            return;
        }
        content().processUpdates(context);
        if ((NEXT.equals(pressed) || FINISH.equals(pressed)) && !context.getRenderResponse()
                && getPages().get(getCurrent()).validate(true) == PageStatus.VALID) {
            if (NEXT.equals(pressed)) {
                moveTo(step(current, 1));
            } else {
                getPages().get(current).performPostProcessing();
                invoke(context, finishAction);
            }
        }
        pressed = null;
    }

    private static void invoke(FacesContext context, String action) {
        if (action != null) {
            context.getApplication().createMethodBinding(action, new Class[0]).invoke(context, new Object[0]);
        }
    }

    public boolean getRendersChildren() {
        return true;
    }

    public void encodeBegin(FacesContext context) throws IOException {
        if (isRendered()) {
            ResponseWriter writer = context.getResponseWriter();
            writer.startElement("div", this);
            writer.writeAttribute("id", getClientId(context), null);
            writer.writeAttribute("class", "wizard", null);
        }
    }

    public void encodeChildren(FacesContext context) throws IOException {
        int shown = getCurrent();
        if (!isRendered() || shown < 0) {
            return;
        }
        ResponseWriter writer = context.getResponseWriter();
        List<IWizardPage> pages = getPages();
        writer.startElement("ol", this);
        writer.writeAttribute("class", "wizardSteps", null);
        for (int i = 0; i < pages.size(); i++) {
            if (!pages.get(i).isHidden()) {
                writer.startElement("li", this);
                writer.startElement(i == shown ? "b" : "span", this);
                writer.writeText(pages.get(i).getWizardTOCTitle(), null);
                writer.endElement(i == shown ? "b" : "span");
                writer.endElement("li");
            }
        }
        writer.endElement("ol");
        writer.startElement("h2", this);
        writer.writeAttribute("id", getClientId(context) + SEPARATOR_CHAR + "title", null);
        writer.writeText(pages.get(shown).getWizardTitle(), null);
        writer.endElement("h2");
        writer.startElement("p", this);
        writer.writeText(pages.get(shown).getWizardDescription(), null);
        writer.endElement("p");
        if (content() != null) {
            UIUtils.encodeAll(context, content());
        }
        writer.startElement("div", this);
        writer.writeAttribute("class", "wizardButtons", null);
        boolean last = step(shown, 1) == shown;
        button(context, BACK, "Back", step(shown, -1) != shown);
        button(context, NEXT, "Next", !last);
        button(context, FINISH, "Finish", last);
        button(context, CANCEL, "Cancel", true);
        writer.endElement("div");
    }

    private void button(FacesContext context, String name, String label, boolean shown) throws IOException {
        if (shown) {
            ResponseWriter writer = context.getResponseWriter();
            writer.startElement("input", this);
            writer.writeAttribute("type", "submit", null);
            writer.writeAttribute("name", getClientId(context) + SEPARATOR_CHAR + name, null);
            writer.writeAttribute("id", getClientId(context) + SEPARATOR_CHAR + name, null);
            writer.writeAttribute("value", label, null);
            writer.endElement("input");
        }
    }

    public void encodeEnd(FacesContext context) throws IOException {
        if (isRendered()) {
            context.getResponseWriter().endElement("div");
        }
    }
}
