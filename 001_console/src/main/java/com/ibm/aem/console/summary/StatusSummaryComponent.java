package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.usmi.console.summary.ISummaryComponent;

import java.util.Locale;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/** 
 * Summary component for the status section of the page. Currently this
 * displays the top resources for high power and temperature over various time ranges.
 */
public class StatusSummaryComponent implements ISummaryComponent {
    
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
    //////////////////////////////////////////////////////
    // Public Objects
    //////////////////////////////////////////////////////
    /**
     * Unique id for status component
     */
    public static final String COMPONENT_ID =
        StatusSummaryComponent.class.getName();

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
        // This component is laid out on the left of the status category.
        return LayoutType.LEFT;
    }
    /* (non-Javadoc)
     * @see ISummaryComponent#getParentCategoryID()
     */
    public String getParentCategoryID() {
        return StatusSummaryCategory.CATEGORY_ID;
    }
    /* (non-Javadoc)
     * @see ISummaryComponent#getUIComponent(java.util.Locale)
     */
    public UIComponent getUIComponent(Locale locale) {
        // This needs an active JSF request. Outside one, getCurrentInstance returns null and the
        // next line throws NullPointerException.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        Application app = facesContext.getApplication();
        
        HtmlPanelBox container = new HtmlPanelBox();
        container.setId("statusContainerID");
        container.setLayout("pageDirection");
        container.setStyleClass("summaryContentColumn");
        container.setWidth("100%");

        // high power usage by resource
        
        HtmlOutputText highPowerText = new HtmlOutputText();
        highPowerText.setId("statusHighPowerTextID");
        highPowerText.setValue(AemStringFetcher.getString("TOP_POWER_RESOURCES",locale));
        // top margin set by inline style
        highPowerText.setStyle("margin-top: 20px;");
        container.getChildren().add(highPowerText);

        // In a two-column grid, children fill each row left to right in the order they are added,
        // so the 24-hour panel comes first and the 30-day panel sits beside it.
        HtmlPanelGrid highPowerTable = new HtmlPanelGrid();
        highPowerTable.setId("statusHighPowerTableID");
        highPowerTable.setCellpadding("0");
        highPowerTable.setCellspacing("5");
        highPowerTable.setColumns(2);
        highPowerTable.setWidth("100%");
        container.getChildren().add(highPowerTable);
        
        // this value binding returns a panel with the power data for the last 24 hours
        ValueBinding vbPower24Hours = app.createValueBinding("#{aemSummary.statusPower24Hours}");
        // The binding is evaluated now, while the tree is built, not at render time. It must yield
        // an HtmlPanelBox, because any other non-null type throws ClassCastException here.
        HtmlPanelBox power24HoursTable = (HtmlPanelBox)vbPower24Hours.getValue(FacesContext.getCurrentInstance());
        highPowerTable.getChildren().add(power24HoursTable);
        
        // this value binding returns a panel with the power data for the last 30 days
        ValueBinding vbPower30Days = app.createValueBinding("#{aemSummary.statusPower30Days}");
        // The same applies here: the bean value is read immediately and must be an HtmlPanelBox.
        HtmlPanelBox power30Days = (HtmlPanelBox)vbPower30Days.getValue(FacesContext.getCurrentInstance());
        highPowerTable.getChildren().add(power30Days);
        
        // high temperature data per resource
        
        HtmlOutputText highTempText = new HtmlOutputText();
        highTempText.setId("statusHighTempTextID");
        highTempText.setValue(AemStringFetcher.getString("HOTTEST_TEMERATURE_RESOURCES",locale));
        // top margin set by inline style
        highTempText.setStyle("margin-top: 20px;");
        container.getChildren().add(highTempText);

        
        // This grid mirrors the power grid, with two columns holding the 24-hour then the 30-day
        // panel.
        HtmlPanelGrid highTempTable = new HtmlPanelGrid();
        highTempTable.setId("statusHighTempTableID");
        highTempTable.setCellpadding("0");
        highTempTable.setCellspacing("5");
        highTempTable.setColumns(2);
        highTempTable.setWidth("100%");
        container.getChildren().add(highTempTable);

        // this value binding returns a panel with the temperature data for the last 24 hours
        ValueBinding vbTemp24Hours = app.createValueBinding("#{aemSummary.statusTemp24Hours}");
        // The value is read at build time, and the cast requires an HtmlPanelBox.
        HtmlPanelBox temp24HoursTable = (HtmlPanelBox)vbTemp24Hours.getValue(FacesContext.getCurrentInstance());
        highTempTable.getChildren().add(temp24HoursTable);
        
        // this value binding returns a panel with the temperature data for the last 30 days
        ValueBinding vbTemp30Days = app.createValueBinding("#{aemSummary.statusTemp30Days}");
        // The value is read at build time, and the cast requires an HtmlPanelBox. Adding this
        // panel second places it in the right-hand column.
        HtmlPanelBox temp30DaysTable = (HtmlPanelBox)vbTemp30Days.getValue(FacesContext.getCurrentInstance());
        highTempTable.getChildren().add(temp30DaysTable);
        
        return container;
    }
    /* (non-Javadoc)
     * @see ISummaryComponent#getUISortWeight()
     */
    public int getUISortWeight() {
        // This is the only weight shown within the status category.
        return 1;
    }
}
