package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.faces.component.html.HtmlOutputLinkEx;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.usmi.console.summary.ISummaryComponent;

import java.util.Locale;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.context.FacesContext;

/**
 * License summary content: bound license status, a home page link with purchase text, and bound
 * usage text.
 */
public class LicenseSummaryComponent implements ISummaryComponent {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    public static final String COMPONENT_ID = LicenseSummaryComponent.class.getName(); 
    
    /**
     * @return the license summary component id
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
        return LicenseSummaryCategory.CATEGORY_ID;
    }

    /**
     * Build the component for the summary area.
     *
     * @return UIComponent - the JSF component for the summary include area
     */
    public UIComponent getUIComponent(Locale locale) {
        
        // FacesContext.getCurrentInstance returns null outside a JSF request, and this line would
        // then throw NullPointerException.
        Application app = FacesContext.getCurrentInstance().getApplication();
        
        // HtmlPanelBox: container for this Component
        HtmlPanelBox container = new HtmlPanelBox();
        container.setId("licenseContainerID");
        container.setLayout("pageDirection");
        container.setStyleClass("summaryContentColumn");
        container.setWidth("100%");
        
        // HtmlOutputText: license status text
        HtmlOutputText licenseStatusText = new HtmlOutputText();
        licenseStatusText.setId("licenseStatusID");
        // The value is bound rather than set, so the license status is read from the aemSummary
        // bean when the page renders, not when the tree is built.
        licenseStatusText.setValueBinding("value",app.createValueBinding("#{aemSummary.licenseStatus}"));
        container.getChildren().add(licenseStatusText);
        
        // HtmlOutputLinkEx: AEM home page for license information
        HtmlOutputLinkEx homeLink = new HtmlOutputLinkEx();
        HtmlOutputText title = new HtmlOutputText();
        title.setId("homeLinkTitleID");
        title.setStyleClass("outputText");
        title.setValue(AemStringFetcher.getString("AEM_HOME_PAGE", locale, new Object[] {}));
        // The nested output text supplies the visible link text.
        homeLink.getChildren().add(title);
        homeLink.setStyleClass("summaryLink");
        homeLink.setId("homeLinkID");
        homeLink.setValue("http://www.vendor.example/products/energy-manager/");
        homeLink.setStyle("margin-top: 7px;");
        // The link and the purchase text below share this rendered binding, so they appear or hide
        // together. Change both if either changes.
        homeLink.setValueBinding("rendered",app.createValueBinding("#{aemSummary.showLicenseHomePageLink}"));
        // _blank opens the home page in a new browser window, so the console page stays loaded.
        homeLink.setTarget("_blank");
        container.getChildren().add(homeLink);
        
        HtmlOutputText homeLinkText = new HtmlOutputText();
        homeLinkText.setId("homeLinkTextID");
        homeLinkText.setValue(AemStringFetcher.getString("HOME_TO_PURCHASE", locale, new Object[] {}));
        // Same condition as the home link, so this text never shows without its link.
        homeLinkText.setValueBinding("rendered",app.createValueBinding("#{aemSummary.showLicenseHomePageLink}"));
        container.getChildren().add(homeLinkText);
        
        // HtmlPanelBox: license usage container
        HtmlPanelBox usageContainer = new HtmlPanelBox();
        usageContainer.setId("usageContainerID");
        usageContainer.setLayout("pageDirection");
        usageContainer.setStyle("margin-top: 7px;");
        usageContainer.setCellpadding("0");
        usageContainer.setCellspacing("0");
        usageContainer.setWidth("100%");
        
        //  HtmlOutputText: license usage text
        HtmlOutputText usageText = new HtmlOutputText();
        usageText.setId("licenseUsageTextID");
        // Bound like the status text, so the usage information is evaluated at render time.
        usageText.setValueBinding("value",app.createValueBinding("#{aemSummary.licenseUsageInfo}"));
        usageContainer.getChildren().add(usageText);
        container.getChildren().add(usageContainer);
        
        return container;
    }

    /**
     * @return the order of the summary component in the category display
     * 
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getUISortWeight()
     */
    public int getUISortWeight() {
        // Weight 5 orders this component within the License category.
        return 5;
    }

}
