/*
 * Stand-in for the console host: the GUI service of a console page request. Dialogs go into the
 * current view (the "dialog" facet of the page's console form, rendered first inside it, so its
 * buttons post back with the page; a page without a console form shows none); pages are opened by
 * redirecting the browser.
 */
package com.ibm.usmi.console.host;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UsmcForm;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;

public class FacesGuiService implements INavGuiService {

    /** The host's resource navigator page (parameters root and hint). */
    public static final String NAVIGATOR_PAGE = "/faces/host/navigator.jsp";

    public FacesGuiService() {
    }

    /** Opens the page of the navigation element with the parameters as its query. */
    public void launchPage(String navElementId, Hashtable<String, String> params) {
        String path;
        if (NavUtil.RESOURCE_NAVIGATOR_ELEMENT.equals(navElementId)) {
            path = NAVIGATOR_PAGE;
        } else {
            String view = PluginRegistry.get().getView(navElementId);
            if (view == null) {
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
                        "No page is registered for " + navElementId);
                return;
            }
            path = "/faces" + view;
        }
        StringBuilder url = new StringBuilder(path);
        if (params != null) {
            char separator = '?';
            for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
                url.append(separator).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
                separator = '&';
            }
        }
        redirect(url.toString());
    }

    /** Shows the dialog (title and content component) on this response. */
    @SuppressWarnings("unchecked")
    public void showDialog(String title, Object content) {
        FacesContext context = FacesContext.getCurrentInstance();
        if (context == null) {
            throw new IllegalStateException("A dialog can only be shown during a page request");
        }
        hideDialog();
        HtmlPanelGrid dialog = new HtmlPanelGrid();
        dialog.setId("hostDialog");
        dialog.setColumns(1);
        dialog.setStyleClass("dialog");
        dialog.setStyle("border: 1px solid #888888; margin: 8px; padding: 4px;");
        HtmlOutputText heading = new HtmlOutputText();
        heading.setId("hostDialogTitle");
        heading.setStyle("font-weight: bold;");
        heading.setValue(title);
        dialog.getChildren().add(heading);
        if (content instanceof UIComponent) {
            dialog.getChildren().add(content);
        }
        UsmcForm form = (UsmcForm) UIFacesUtils.findComponentInRoot(UsmcForm.class);
        if (form != null) {
            form.getFacets().put(UsmcForm.DIALOG_FACET, dialog);
        } else {
            // The page's console form is not built yet: it takes the dialog when it renders.
            context.getExternalContext().getRequestMap().put(UsmcForm.PENDING_DIALOG, dialog);
        }
    }

    /** Removes the dialog from the current view. */
    public void hideDialog() {
        FacesContext context = FacesContext.getCurrentInstance();
        if (context == null || context.getViewRoot() == null) {
            return;
        }
        UsmcForm form = (UsmcForm) UIFacesUtils.findComponentInRoot(UsmcForm.class);
        if (form != null) {
            form.getFacets().remove(UsmcForm.DIALOG_FACET);
        }
    }

    /** Leaves the page for the console's index. */
    public void closePage() {
        redirect("/");
    }

    /** Sends the browser to the path (under the web application) and ends this response. */
    private static void redirect(String path) {
        FacesContext context = FacesContext.getCurrentInstance();
        if (context == null) {
            throw new IllegalStateException("Pages can only be opened during a page request");
        }
        ExternalContext external = context.getExternalContext();
        try {
            external.redirect(external.getRequestContextPath() + path);
        } catch (IOException e) {
            throw new FacesException(e);
        }
        context.responseComplete();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
