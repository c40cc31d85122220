/*
 * Builds the monitor category's full-width section: a panel holding a localized explanation and a
 * navigator whose home is the AEM groups entry of the USMI model. Every widget setting is a
 * literal, so unlike MonitorSummaryComponent it needs no FacesContext or value bindings. Each call
 * to getUIComponent returns a new component tree.
 */
package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.usmi.console.summary.ISummaryComponent;
import com.ibm.usmi.console.widgets.UINavigator;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;

/**
 * Summary component with a navigator over the AEM groups.
 */
public class MonitorSummaryNavComponent implements ISummaryComponent {
    
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
    //////////////////////////////////////////////////////
    // Public Objects
    //////////////////////////////////////////////////////
    /**
     * Unique id for task component
     */
    public static final String COMPONENT_ID = MonitorSummaryNavComponent.class.getName();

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
        // FULL layout, while MonitorSummaryComponent in the same category uses LEFT.
        return LayoutType.FULL;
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
        // Home id given to the navigator below, so the navigator opens on this group entry.
        String AEM_GROUP = "GROUP:AEM_GROUPS";

        HtmlPanelBox container = new HtmlPanelBox();
        // These ids differ from the monitorContainerID family used by MonitorSummaryComponent,
        // which shares this category.
        container.setId("monitorNavContainerID");
        container.setLayout("pageDirection");
        container.setWidth("100%");
        // Spacing is set with an inline margin rather than the summaryContentColumn style class
        // the other monitor component uses.
        container.setStyle("margin-top: 7px;");
        
        HtmlOutputText explainText = new HtmlOutputText();
        explainText.setId("monitorNavExplainID");
        explainText.setStyleClass("fullwidth");
        explainText.setValue(AemStringFetcher.getString("MONITOR_SUMMARY_EXPLAIN", locale));
        container.getChildren().add(explainText);
        
        UINavigator navigator = new UINavigator();
        navigator.setId("monitorAemGroupID");
        navigator.setModelID("USMI");
        navigator.setNonNavigationTasksAllowed(true);
        // Launch policy with non-navigation tasks allowed. The context chooser and navigational
        // history are left out, while the properties view and expand thumbnail are kept.
        navigator.setNavigationPolicy("launch");
        navigator.setIncludePropertiesView(true);
        navigator.setIncludeContextChooser(false);
        navigator.setIncludeNavigationalHistory(false);
        navigator.setRows(4);
        navigator.setRendered(true);
        navigator.setWidth("100%");
        navigator.setHomeID(AEM_GROUP);
        navigator.setIncludeExpandThumbnail(true);

        container.getChildren().add(navigator);

        return container;
    }
    /* (non-Javadoc)
     * @see ISummaryComponent#getUISortWeight()
     */
    public int getUISortWeight() {
        // Same weight as MonitorSummaryComponent.
        return 2;
    }
}
