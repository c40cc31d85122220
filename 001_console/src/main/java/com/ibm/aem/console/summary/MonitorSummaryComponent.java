package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.usmi.console.faces.component.UIDefaultAction;
import com.ibm.usmi.console.faces.component.UIScript;
import com.ibm.usmi.console.summary.ISummaryComponent;
import com.ibm.usmi.console.widgets.UISimpleContextChooser;

import java.util.Locale;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

/** 
 * Summary component for the monitor task section.  This provides a target chooser
 * and a button that launches the AEM properties view for the selected target. 
 */
public class MonitorSummaryComponent implements ISummaryComponent {
    
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
    //////////////////////////////////////////////////////
    // Public Objects
    //////////////////////////////////////////////////////
    /**
     * Unique id for task component
     */
    public static final String COMPONENT_ID =
        MonitorSummaryComponent.class.getName();

    /* (non-Javadoc)
     * @see ISummaryComponent#getComponentID()
     */
    public String getComponentID() {
        return COMPONENT_ID;
    }
    /* (non-Javadoc)
     * @see ISummaryComponent#getLayout()
     */
    public LayoutType getLayout() {
        // This component uses LEFT, while MonitorSummaryNavComponent in the same category uses
        // FULL.
        return LayoutType.LEFT;
    }
    /* (non-Javadoc)
     * @see ISummaryComponent#getParentCategoryID()
     */
    public String getParentCategoryID() {
        return MonitorSummaryCategory.CATEGORY_ID;
    }
    
    /* (non-Javadoc)
     * @see ISummaryComponent#getUIComponent(java.util.Locale)
     */
    public UIComponent getUIComponent(Locale locale) {
        // This needs an active JSF request. Outside one, getCurrentInstance returns null and the
        // next line throws NullPointerException.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        Application app = facesContext.getApplication();

        // With pageDirection, the children stack vertically in the order they are added: the text,
        // the chooser, the button, then the script.
        HtmlPanelBox container = new HtmlPanelBox();
        container.setId("monitorContainerID");
        container.setLayout("pageDirection");
        container.setStyleClass("summaryContentColumn");
        container.setWidth("100%");
        
        // text description of the link
        HtmlOutputText explainText = new HtmlOutputText();
        explainText.setId("monitorExplainID");
        explainText.setStyleClass("fullwidth");
        explainText.setValue(AemStringFetcher.getString("AEM_PROPS_LINK_DESC", locale));
        container.getChildren().add(explainText);

        // UI widget for selecting a target to monitor
        UISimpleContextChooser resourceCC = new UISimpleContextChooser();
        resourceCC.setId("propsContextChooserID");
        resourceCC.setModelID("USMI");
        resourceCC.setIncludeRun(false);
        // Single selection means the bound aemPropsTarget receives one chosen target.
        resourceCC.setSelectionPolicy("single");
        
        // the task the chooser selects targets for
        resourceCC.setValueBinding("task",
         app.createValueBinding("#{aemSummary.aemPropsTask}"));
        
        // capture the selected target
         resourceCC.setValueBinding("value",
          app.createValueBinding("#{aemSummary.aemPropsTarget}"));
         // after the refresh, call the javascript function that enables the launch button
         resourceCC.setOnChangeAfterRefresh("onTargetChanged();");
         container.getChildren().add(resourceCC);
        
        // launch button
         HtmlCommandExButton button = new HtmlCommandExButton();
         button.setId("aemPropsButtonID");
         button.setType("submit");
         button.setValue(AemStringFetcher.getString("AEM_PROPS_BUTTON", locale));
         // The empty parameter array means onShowAemProps must take no arguments.
         MethodBinding buttonAction = app.createMethodBinding("#{aemSummary.onShowAemProps}",
          new Class[] {});
        button.setAction(buttonAction);
        // default action for the launch button
        UIDefaultAction action = new UIDefaultAction();
        action.setId("aemPropsButtonID_defaultAction");
        button.getChildren().add(action);
        // The button is attached before its client id is read below, because a JSF client id
        // depends on the component's enclosing naming containers.
        container.getChildren().add(button);
        
        // enable the button when a target has been selected
        String buttonId = 
            button.getClientId(FacesContext.getCurrentInstance());
        UIScript onTargetChangedScript = new UIScript();
        onTargetChangedScript.setId("monitorSumComp_onTgtChgScript");
        onTargetChangedScript.getAttributes().put("type", "text/javascript");
            // This defines the global function that the chooser calls after a refresh, so its name
            // must match the string passed to setOnChangeAfterRefresh. The button's client id is
            // fixed into the script text when this tree is built.
            onTargetChangedScript.setValue("function onTargetChanged() {" +
              "  document.getElementById('" +
              buttonId + "').disabled = false;" + "}");
        container.getChildren().add(onTargetChangedScript);
        
        return container;
    }
    /* (non-Javadoc)
     * @see ISummaryComponent#getUISortWeight()
     */
    public int getUISortWeight() {
        // MonitorSummaryNavComponent has the same weight 2 in the same category, so the weight
        // alone does not separate the two.
        return 2;
    }
}
