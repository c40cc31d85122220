/*
 * Stand-in for the console host: a task that shows a dialog through the GUI service.
 */
package com.ibm.usmi.console.utils;

import javax.faces.component.UIComponent;

import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public abstract class DefaultDialogTask extends DefaultUserInterfaceTask {

    /** The dialog's content for the context. */
    protected abstract UIComponent getDialog(IUserInterfaceActivationContext context);

    /** Shows the dialog, titled with the task title. */
    public void execute(IUserInterfaceActivationContext context) {
        UIComponent dialog = getDialog(context);
        if (dialog != null) {
            getGuiService().showDialog(getTitle(ThreadContextService.getLocale()), dialog);
        }
    }
}
