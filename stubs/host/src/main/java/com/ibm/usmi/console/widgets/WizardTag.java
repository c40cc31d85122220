/*
 * Stand-in for the console host: the wizard tag, creating a UIWizard; pageSet is a value
 * expression, finishAction and cancelAction are method expressions.
 */
package com.ibm.usmi.console.widgets;

import javax.faces.component.UIComponent;

public class WizardTag extends BaseComponentTag {

    private String finishAction;
    private String cancelAction;

    public String getComponentType() {
        return UIWizard.COMPONENT_TYPE;
    }

    public void setPageSet(String pageSet) { put("pageSet", pageSet); }
    public void setFinishAction(String finishAction) { this.finishAction = finishAction; }
    public void setCancelAction(String cancelAction) { this.cancelAction = cancelAction; }

    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        ((UIWizard) component).setFinishAction(finishAction);
        ((UIWizard) component).setCancelAction(cancelAction);
    }

    public void release() {
        super.release();
        finishAction = null;
        cancelAction = null;
    }
}
