package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.monitor.AemThresholds;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.usmi.console.summary.ISummaryComponent;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;

/**
 * The Automate tab has one component for displaying the AEM Manager Automation 
 * description and the number of thresholds in use.
 */
public class AutomateSummaryComponent implements ISummaryComponent {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    /**
     * The id is the fully qualified class name, so renaming or moving this class changes the id.
     */
    public static final String COMPONENT_ID = AutomateSummaryComponent.class.getName(); 

    /**
     * Holds no state. Each call to getUIComponent builds a fresh component tree.
     */
    public AutomateSummaryComponent() {
        
    }

    /**
     * @return automate summary component id
     */
    public String getComponentID() {
        return COMPONENT_ID;
    }
    
    /**
     * Get the UI component layout for placement within the header of a 
     * summary category tab.
     * 
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getLayout()
     */
    public ISummaryComponent.LayoutType getLayout() {
        return LayoutType.LEFT;
    }

    /**
     * Get the category ID that this Summary component belongs to.
     * 
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getParentCategoryID()
     */
    public String getParentCategoryID() {
        return AutomateSummaryCategory.CATEGORY_ID;
    }
	
    /**
     * Build the component for the summary area.
     *
     * @return UIComponent - the JSF component for the summary include area
     */
    public UIComponent getUIComponent(Locale locale) {
        
        // HtmlPanelBox: container for this Component
        HtmlPanelBox container = new HtmlPanelBox();
        // JSF needs ids to be unique within their naming container. The other summary components
        // here use their own ids for their outer boxes.
        container.setId("autoContainer");
        container.setLayout("pageDirection");
        container.setStyleClass("summaryContentColumn");
        container.setWidth("100%");
        
        // HtmlOutputText: automation description
        HtmlOutputText automationDesc = new HtmlOutputText();
        automationDesc.setId("autoDesc");
        // The empty argument array means the description text takes no substitutions.
        automationDesc.setValue(AemStringFetcher.getString("EVENT_AUTOMATION_DESC", 
        		locale, new Object[] {}));
        automationDesc.setStyleClass("fullwidth");
        automationDesc.setStyle("margin-top: 7px;");
        container.getChildren().add(automationDesc);
        
        // HtmlPanelBox: thresholds container
        HtmlPanelBox thresholdsContainer = new HtmlPanelBox();
        thresholdsContainer.setId("thresholdsContainerID");
        thresholdsContainer.setLayout("pageDirection");
        thresholdsContainer.setStyle("margin-top: 7px;");
        thresholdsContainer.setCellpadding("0");
        thresholdsContainer.setCellspacing("0");
        thresholdsContainer.setWidth("100%");
        
        // HtmlOutputText: thresholds text
        HtmlOutputText thresholdsText = new HtmlOutputText();
        thresholdsText.setId("thresholdsTextID");
        thresholdsText.setStyleClass("fullwidth");
        // The count is read once, when the tree is built, and stored as a fixed value. Unlike a
        // value binding, it is not re-read on later renders of the same tree.
        Object[] args = new Object[] {AemThresholds.getThresholdCount()};
        thresholdsText.setValue( AemStringFetcher.getString(
                                        "THRESHOLD_USE_COUNT", locale, args));
        thresholdsContainer.getChildren().add(thresholdsText);
        // With the pageDirection layout, children stack in the order they are added, so the
        // threshold count appears below the description.
        container.getChildren().add(thresholdsContainer);
        
        return container;
    }

    /**
     * @return the order of the summary component in the category display
     * 
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 4 orders this component within the Automate category. ConfigureSummaryCategory
        // shows that a larger weight sorts later.
        return 4;
    }
}
