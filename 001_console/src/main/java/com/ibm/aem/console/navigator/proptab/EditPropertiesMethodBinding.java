/*
 * Builds the OK/Apply/Cancel button row for a property edit dialog and handles clicks on those
 * buttons. getButtons lays the buttons out in a single-row grid, and gives each button its own
 * binding over the same properties bean. When a button fires, invoke hides the dialog through the
 * GUI service held in the thread context. It then commits the bean or applies it to group members,
 * depending on which button id fired. saveState and restoreState keep the bean with the binding's
 * state across requests, so the bean is still there when the click comes back.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.util.ArrayList;
import java.util.Locale;

import javax.faces.component.UIComponentBase;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.event.ActionEvent;

/**
 * Supports action for saving of edits to properties.
 */
public class EditPropertiesMethodBinding extends BaseMethodBinding {
    static final String copyright = "(C)Copyright Sample Corp.  2008, 2008";

    /**
     * These ids are compared in invoke to decide what a click does, so renaming one changes which
     * action runs.
     */
    public static final String BUTTONS_ID      = "aemProps_editButtons";
    public static final String OK_BUTTON_ID    = "aemProps_editOKButton";
    public static final String APPLY_BUTTON_ID = "aemProps_editApplyButton";
    public static final String CANCEL_BUTTON_ID= "aemProps_editCancelButton";

    /**
     * The bean that edits are saved from. Each button's binding holds it, and restoreState
     * replaces it.
     */
    protected AemPropertiesBean _aemPropBean;
    
    public EditPropertiesMethodBinding (AemPropertiesBean aemPropBean) {
        _aemPropBean = aemPropBean;
    }

    @Override
    public Object invoke (FacesContext context,
                          Object parms[])
                              throws EvaluationException,
                                     MethodNotFoundException {
        // parms[0] must be the ActionEvent. The id of the component that fired it selects the
        // action below.
        ActionEvent ae = (ActionEvent) parms[0];
        String compID = ae.getComponent().getId();

        ConsoleThreadContext threadContext = ConsoleThreadContext.getCurrent();
        // With no thread context the dialog is not hidden, but the save below still runs.
        if (threadContext != null) {
            INavGuiService guiService = (INavGuiService)
                    threadContext.getAttribute(INavGuiService.class.getName());

            guiService.hideDialog();
        }

        // Cancel matches neither branch, so nothing is saved; it only gets the dialog hidden
        // above.
        if (compID.equals(OK_BUTTON_ID)) {
            _aemPropBean.commit();
        } else if (compID.equals(APPLY_BUTTON_ID)) {
            _aemPropBean.applyToGroupMembers();
        }

        // The caller gets nothing back; all the work happens through side effects on the dialog
        // and the bean.
        return null;
    }

    public static HtmlPanelGrid getButtons (Locale  locale,
                                            AemPropertiesBean aemPropBean) {
        FacesContext context = FacesContext.getCurrentInstance();

        // A bean whose moid resolves to a group gets three buttons (save to group, save to
        // members, cancel), and any other bean gets two (OK, cancel). The column count equals the
        // button count so they all sit in one row.
        boolean groupResource = (UsmiService.Group.getByOID(aemPropBean.getMoid()) != null);
        int columnCount = groupResource ? 3 : 2;

        HtmlPanelGrid buttons = new HtmlPanelGrid();
        buttons.setId(BUTTONS_ID);
        buttons.setColumns(columnCount);
        buttons.setCellpadding("3");
        buttons.setCellspacing("0");
        buttons.setBorder(0);

        if (!groupResource) {
            //*** OK Button ***
            HtmlCommandExButton okButton =
                    UsmcUIUtils.createAjaxifiedPanelDialogButton(
                                    context,
                                    0,
                                    OK_BUTTON_ID,
                                    AemStringFetcher.getString("OK", locale, new Object[0]),
                                    new EditPropertiesMethodBinding(aemPropBean),
                                    true);
            buttons.getChildren().add(okButton);
        } else {
            //*** Save to Group Button ***
            HtmlCommandExButton okButton =
                    UsmcUIUtils.createAjaxifiedPanelDialogButton(
                                    context,
                                    0,
                                    OK_BUTTON_ID,
                                    AemStringFetcher.getString("SAVE_TO_GROUP", locale, new Object[0]),
                                    new EditPropertiesMethodBinding(aemPropBean),
                                    true);
            // The group's save button reuses OK_BUTTON_ID under a different label, so invoke
            // treats it as a commit.
            buttons.getChildren().add(okButton);

            //*** Apply Button ***
            HtmlCommandExButton applyButton =
                    UsmcUIUtils.createAjaxifiedPanelDialogButton(
                                    context,
                                    0,
                                    APPLY_BUTTON_ID,
                                    AemStringFetcher.getString("SAVE_TO_MEMBERS", locale, new Object[0]),
                                    new EditPropertiesMethodBinding(aemPropBean),
                                    true);
            // APPLY_BUTTON_ID makes invoke call applyToGroupMembers instead of commit.
            buttons.getChildren().add(applyButton);
        }

        //*** Cancel Button ***
        HtmlCommandExButton cancelButton =
                UsmcUIUtils.createAjaxifiedPanelDialogButton(
                                context,
                                1,
                                CANCEL_BUTTON_ID,
                                AemStringFetcher.getString("CANCEL", locale, new Object[0]),
                                new EditPropertiesMethodBinding(aemPropBean),
                                true);
        // Cancel also has a binding, so that invoke runs on cancel and closes the dialog.
        buttons.getChildren().add(cancelButton);

        return buttons;
    }

    @Override
    public void restoreState (FacesContext context,
                              Object state) {
        Object values[] = (Object []) state;
        int i = 0;

        // Entries are read in the order saveState wrote them: the base state first, then the bean.
        // Both methods must change together.
        super.restoreState(context, values[i++]);
        _aemPropBean = (AemPropertiesBean) UIComponentBase.restoreAttachedState(context, values[i++]);
    }

    @Override
    public Object saveState (FacesContext context) {
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(super.saveState(context));
        // The bean goes through saveAttachedState so that restoreAttachedState can rebuild it from
        // the saved view.
        list.add(UIComponentBase.saveAttachedState(context, _aemPropBean));
        return list.toArray();
    }
}
