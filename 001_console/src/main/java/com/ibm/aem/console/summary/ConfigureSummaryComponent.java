package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.usmi.console.summary.ISummaryComponent;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import java.util.Locale;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * Manage summary content. It renders only for users who can manage, using the same check as
 * ConfigureSummaryCategory.
 */
public class ConfigureSummaryComponent implements ISummaryComponent {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    public static final String COMPONENT_ID = ConfigureSummaryComponent.class.getName(); 

    /**
     * Set once in the constructor from the current thread's user, so the result is fixed for the
     * life of this instance.
     */
    protected boolean _showComponent = true;
    
    /**
     * Create the Manage summary component, which shows the resources using AEM.
     */
    public ConfigureSummaryComponent() 
    {
        // Show this component only if the current user can manage.
        _showComponent = AemConsoleActivator.getServices().getAemDBService()
                .canManage(ConsoleThreadContext.getCurrent());
    }
    
    /**
     * @return this component's id
     * 
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getComponentID()
     */
    public String getComponentID() {
        return COMPONENT_ID;
    }
    
    public LayoutType getLayout() {
        return LayoutType.LEFT;
    }
    
    public String getParentCategoryID() {
        return ConfigureSummaryCategory.CATEGORY_ID;
    }

    /**
     * Precondition: a JSF request must be active unless the user is unauthorized, because only the
     * authorized path reads FacesContext.
     */
    public UIComponent getUIComponent(Locale locale) {

        // Only users who can manage see the content
        if (!_showComponent) {
            // do not render "Manage Resources Using AEM" info to unauthorized users
            return new HtmlPanelBox();
        }
        
        // FacesContext.getCurrentInstance returns null outside a JSF request, and this line would
        // then throw NullPointerException.
        Application app = FacesContext.getCurrentInstance().getApplication();
        
        // HtmlPanelBox: container for this Component
        HtmlPanelBox container = new HtmlPanelBox();
        // The ids are distinct from the other summary components' ids (autoContainer,
        // licenseContainerID).
        container.setId("configContainerID");
        container.setLayout("pageDirection");
        container.setStyleClass("summaryContentColumn");
        container.setWidth("100%");
        
        // HtmlOutputText: description text
        HtmlOutputText explainText = new HtmlOutputText();
        explainText.setId("configExplain");
        explainText.setStyleClass("fullwidth");
        // The explanation text takes no format arguments.
        explainText.setValue(AemStringFetcher.getString (
                "MANAGE_SUMMARY_EXPLAIN", locale, new Object[] {}));
        container.getChildren().add(explainText);
        
        // HtmlPanelBox: configResources container
        HtmlPanelBox usageContainer = new HtmlPanelBox();
        // The inner box adds a 7px top margin and zero cell padding and spacing to separate the
        // usage text from the explanation. The same pattern is used in the other summary
        // components.
        usageContainer.setId("configResUsageContainerID");
        usageContainer.setLayout("pageDirection");
        usageContainer.setStyle("margin-top: 7px;");
        usageContainer.setCellpadding("0");
        usageContainer.setCellspacing("0");
        usageContainer.setWidth("100%");
        
        // HtmlOutputText: configResourceText text
        HtmlOutputText resourcesUsingText = new HtmlOutputText();
        resourcesUsingText.setId("configResourceTextID");
        resourcesUsingText.setStyleClass("fullwidth");
        resourcesUsingText.setValue( AemStringFetcher.getString(
                "RESOURCES_USING_AEM_DESC", locale, new Object[] {}));
        usageContainer.getChildren().add(resourcesUsingText);
        container.getChildren().add(usageContainer);
        
        // resource table supplied by the aemSummary bean
        ValueBinding vb = app.createValueBinding("#{aemSummary.configResourceTable}");
        // The cast requires aemSummary.configResourceTable to yield an HtmlPanelGrid. Any other
        // type throws ClassCastException here.
        HtmlPanelGrid resourceTable = (HtmlPanelGrid)vb.getValue(FacesContext.getCurrentInstance());
        // Added last, so with pageDirection the table sits below the usage text.
        container.getChildren().add(resourceTable);
        
        return container;
    }

    /**
     * @return the order of the summary component in the category display
     * 
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getUISortWeight()
     */
    public int getUISortWeight() {

        // Weight 3 orders this component within the Manage category.
        return 3;

    }

}
