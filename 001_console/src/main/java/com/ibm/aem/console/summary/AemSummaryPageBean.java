package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.license.AEMLicense;
import com.ibm.aem.common.polling.QueryData;
import com.ibm.aem.common.polling.ResourceInfo;
import com.ibm.aem.common.polling.UnitTypeConverter;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.TimeUtils;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.faces.application.Application;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

/**
 * Backing bean for the AEM summary page. It builds the license text, resource counts and top-5
 * tables, and can swap in TVT string output.
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2008, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class AemSummaryPageBean {

    static final String AEM_IMAGE_FILE = "/images/PWXTask32x32.gif";

    protected AemDBServiceI _aemDB;
    protected boolean _showSettingsLink = true;
    protected INavTask _aemPropsTask = null;
    protected List<INavNode> _aemPropsTarget = null;

    /**
     * Creates the aemSummary bean
     */
    public AemSummaryPageBean() {
        // The DB service must be set first because the settings-link check below is made through
        // it. The link flag is fixed for the life of this bean.
        _aemDB = AemConsoleActivator.getServices().getAemDBService();
        _showSettingsLink = _aemDB.canManage(ConsoleThreadContext.getCurrent());
        _aemPropsTask = new UsmiTask(
                UsmiService.Task.getByTaskID("com.ibm.aem.console.aemProps"));
        // check launch parameters for TVT params - if we have them, dump the MRI properties
        Locale tvtLocale = null;
        String tvtRelease = null;
        Map<String, String> launchParms = UsmcUIUtils.getLaunchParameters(FacesContext
                .getCurrentInstance());
        // Parameter names match case-insensitively. If several keys match, the last one iterated
        // wins.
        Iterator<String> i = launchParms.keySet().iterator();
        while (i.hasNext()) {
            String parmName = i.next();
            if (parmName.equalsIgnoreCase("tvtLocale")) {
                String parmValue = launchParms.get(parmName);
                int parmLength = parmValue.length();
                // "fr" gives a language-only locale. "fr_ca" or "fr-ca" gives language fr and
                // country CA. Any other form leaves tvtLocale null and skips the TVT output.
                if (parmLength == 2) {            
                    tvtLocale = new Locale(parmValue);
                } else if (parmLength == 5) {
                    char separatorChar = parmValue.charAt(2);
                    if ((separatorChar == '-') || (separatorChar == '_')) {
                        String language = parmValue.substring(0, 2);
                        String country = parmValue.substring(3, 5).toUpperCase();
                        tvtLocale = new Locale(language, country);
                    }
                }
            }
            if (parmName.equalsIgnoreCase("tvtRelease")) {
                tvtRelease = launchParms.get(parmName);
            }
        }
        // tvtRelease is used only when a locale was parsed.
        if (tvtLocale != null) {
            initTvtOutputGrid(tvtLocale, tvtRelease);
        }
    }

    public INavTask getAemPropsTask()
    {
        return _aemPropsTask;
    }

    public void setAemPropsTask(INavTask aemPropsTask)
    {
        _aemPropsTask = aemPropsTask;
    }

    public List<INavNode> getAemPropsTarget()
    {
        return _aemPropsTarget;
    }

    public void setAemPropsTarget(List<INavNode> aemPropsTarget)
    {
        _aemPropsTarget = aemPropsTarget;
    }

    /**
     * 
     * Returns the current locale.
     * 
     * @return current locale.
     */
    public Locale getLocale() {
        return UIFacesUtils.getLocale(FacesContext.getCurrentInstance());
    }

    /**
     * 
     * Does nothing; the locale always comes from the faces context.
     * 
     * @param locale
     *            ignored.
     */
    public void setLocale(Locale locale) {
    }

    /**
     * 
     * Returns the image for the summary page.
     * 
     * @return image for summary page.
     */
    public String getAemIcon() {
        return FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath()
                + AEM_IMAGE_FILE;
    }

    /**
     * 
     * AEM summary page has been requested to launch the AEM properties task
     * for the singular target of the task.
     * 
     */
    public void onShowAemProps()
    {
        IManageableElement target = null;
        // Acts only when exactly one target node is set. The node's unique id must be a decimal
        // number, since Long.parseLong throws otherwise.
        if (_aemPropsTarget != null && _aemPropsTarget.size() == 1) {
            long moid = Long.parseLong(_aemPropsTarget.get(0).getNodeId().getUniqueId());
            List<IManageableElement> meList = UsmiService.ManageableElement
                    .getByID(Collections.singletonList(moid));
            // The task is launched only when the id resolves to exactly one element.
            if (meList != null && meList.size() == 1) {
                target = meList.get(0);
            }
        }
        if (target != null) {
            try {
                ITask aemTask = UsmiService.Task.getByTaskID("com.ibm.aem.console.aemProps");
                UsmiService.Task.activateTask(aemTask, target, Collections.singletonList(target));
            } catch (MessageException mex) {
            }
        }
    }

    /**
     * Reads the moid attribute that getTop5Table puts on each link as a Long.
     */
    public void onResourceProps(ActionEvent event) {
        Long moid = (Long) event.getComponent().getAttributes().get("moid");
        NavUtil.launchResourceNavigator(moid.toString(), "PROPERTIES");
    }

    /**
     * 
     * Returns whether the AEM license is full/trial or expired.
     * 
     * @return the status of the AEM license.
     */
    public String getLicenseStatus() {  
        // Any Throwable, including a missing license, yields the key-error text instead of
        // breaking the page.
        try {
            AEMLicense licenseInfo = AemConsoleActivator.getServices().getAemLicenseService().getAEM41License();
            Locale locale = getLocale();
            // Each status value selects its own message key. Status 6 and any unlisted value fall
            // back to the not-found text.
            switch (licenseInfo.getStatus()) {
            case 1: {
                return AemStringFetcher.getString("LICENSE_FULL", locale, new Object[0]);
            }
            case 2: {
                return AemStringFetcher.getString("LICENSE_TRIAL", locale, new Object[] {
                        licenseInfo.getExpirationDate(locale), licenseInfo.getRemainingDays() });
            }
            case 3: {
                return AemStringFetcher.getString("LICENSE_TRIAL_EXPIRED", locale, new Object[] {
                        licenseInfo.getExpirationDate(locale) });
            }
            case 4: {
                return AemStringFetcher.getString("LICENSE_BETA", locale, new Object[] {
                        licenseInfo.getExpirationDate(locale), licenseInfo.getRemainingDays() });
            }
            case 5: {
                return AemStringFetcher.getString("LICENSE_BETA_EXPIRED", locale, new Object[] {
                        licenseInfo.getExpirationDate(locale) });
            }
            case 7: {
                return AemStringFetcher.getString("LICENSE_KEY_ERROR", locale, new Object[0]);
            }
            case 6:
            default: {
                return AemStringFetcher.getString("LICENSE_NOT_FOUND", locale, new Object[0]);
            }
            }
        } catch (Throwable t) {
            // if we get an exception, just return an error
            return AemStringFetcher.getString("LICENSE_KEY_ERROR", getLocale(), new Object[0]);
        }
    }

    /**
     * 
     * Get a string indicating the number of resources managed by AEM since the beginning of today.
     * 
     * @return the usage status for the mgmt panel of the summary page.
     */
    public String getLicenseUsageInfo() {
        try {
            // Counts resources with management active from the start of today. A failed query
            // gives an empty string so the page still renders.
            int mgmtCount = _aemDB.getQueryCount(QueryData.QueryCountType.RESOURCES_WITH_MANAGAMENT_ACTIVE, TimeUtils.getBeginningOfTodaySeconds(), TimeUtils.getTimeSeconds(-1));
            return AemStringFetcher.getString("POWER_MGMT_USE_COUNT", getLocale(), new Object[] {mgmtCount});
        } catch (Exception e) {
            // on failure, just return a blank string
            return "";
        }
    }

    /**
     * Determine whether to show 'view license details' link for home page
     * 
     * @return 'View license details' link should be visible
     */
    public boolean getShowLicenseHomePageLink() {
        AEMLicense licenseInfo = AemConsoleActivator.getServices().getAemLicenseService().getAEM41License();
        // The link is hidden only for license type 2.
        if (licenseInfo.getLicenseType() == 2) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns an html table for the summary page with the number of resources with power capping
     * and power saver active, currently and since the beginning of today.
     * 
     * @return the resource count table for the summary page.
     */
    public HtmlPanelGrid getConfigResourceTable() {
        Locale locale = getLocale();
        HtmlPanelGrid resourceTable = new HtmlPanelGrid();
        resourceTable.setId("configResourceTableID");
        resourceTable.setCellpadding("0");
        resourceTable.setCellspacing("0");
        // Children fill the two columns row by row, so the add order fixes the layout. First row:
        // headings. Second row: power cap now, then today. Third row: power saver now, then today.
        resourceTable.setColumns(2);
        resourceTable.setWidth("100%");

        // create the column headings
        HtmlOutputText currentText = new HtmlOutputText();
        currentText.setId("configCurrentlyLabelID");
        currentText.setStyleClass("fullwidth");
        currentText.setValue(AemStringFetcher.getString("CURRENTLY", locale, new Object[0]));
        currentText.setStyle("margin-top: 20px; font-weight: bold;");
        resourceTable.getChildren().add(currentText);

        HtmlOutputText manage24Text = new HtmlOutputText();
        manage24Text.setId("configLast24LabelID");
        manage24Text.setStyleClass("fullwidth");
        manage24Text.setValue(AemStringFetcher.getString("WITHIN_24_HOURS", locale, new Object[0]));
        manage24Text.setStyle("margin-top: 20px; font-weight: bold; ");
        resourceTable.getChildren().add(manage24Text);

        // All four queries run before any value is added. If one throws, the table keeps just its
        // heading row.
        try {
            // query for active managed resources currently with policy active
            int powerCapCurrent = _aemDB.getQueryCount(QueryData.QueryCountType.RESOURCES_WITH_POWER_CAP_ACTIVE);

            // query for active managed resources within the time range.
            int powerCapToday =  _aemDB.getQueryCount(QueryData.QueryCountType.RESOURCES_WITH_POWER_CAP_ACTIVE, TimeUtils.getBeginningOfTodaySeconds(), TimeUtils.getTimeSeconds(-1));

            // query for active managed resources currently with saver policy active
            int powerSaverCurrent = _aemDB.getQueryCount(QueryData.QueryCountType.RESOURCES_WITH_POWER_SAVER_ACTIVE);

            // query for active managed resources within the time range.
            int powerSaverToday =  _aemDB.getQueryCount(QueryData.QueryCountType.RESOURCES_WITH_POWER_SAVER_ACTIVE, TimeUtils.getBeginningOfTodaySeconds(), TimeUtils.getTimeSeconds(-1));

            // create the actual values for the table - two uses of each label needed
            HtmlOutputText pCapLabelText = new HtmlOutputText();
            pCapLabelText.setId("configPCapID1");
            pCapLabelText.setStyleClass("fullwidth");
            pCapLabelText.setValue(AemStringFetcher.getString("POWER_CAP_COUNT_VALUE", getLocale(), new Object[] {powerCapCurrent}));
            resourceTable.getChildren().add(pCapLabelText);

            HtmlOutputText pCapLabelText2 = new HtmlOutputText();
            pCapLabelText2.setId("configPCapID2");
            pCapLabelText2.setStyleClass("fullwidth");
            pCapLabelText2.setValue(AemStringFetcher.getString("POWER_CAP_COUNT_VALUE", getLocale(), new Object[] {powerCapToday}));
            resourceTable.getChildren().add(pCapLabelText2);

            HtmlOutputText pSaveLabelText = new HtmlOutputText();
            pSaveLabelText.setId("configPowerSaveID1");
            pSaveLabelText.setStyleClass("fullwidth");
            pSaveLabelText.setValue(AemStringFetcher.getString("POWER_SAVER_COUNT_VALUE", getLocale(), new Object[] {powerSaverCurrent}));
            resourceTable.getChildren().add(pSaveLabelText);

            HtmlOutputText pSaveLabelText2 = new HtmlOutputText();
            pSaveLabelText2.setId("configPowerSaveID2");
            pSaveLabelText2.setStyleClass("fullwidth");
            pSaveLabelText2.setValue(AemStringFetcher.getString("POWER_SAVER_COUNT_VALUE", getLocale(), new Object[] {powerSaverToday}));
            resourceTable.getChildren().add(pSaveLabelText2);
        } catch (Exception e) { // the table keeps only its headings
        }
        return resourceTable;
    }

    /**
     * 
     * Returns html representing the top5 managed power resources by value since the beginning
     * of today
     * 
     * @return the top 5 managed power resources table for today.
     */
    public HtmlPanelBox getStatusPower24Hours() {
        return getTop5Table(QueryData.QueryType.TOP5_HIGH_AVG_INPUT_POWER_VALUES, TimeUtils.getBeginningOfTodaySeconds(),
                "powerToday", "WITHIN_24_HOURS");
    }

    /**
     * 
     * Returns html representing the top5 managed power resources by value within the last 
     * 30 days
     * 
     * @return the top 5 managed power resources table for the last 30 days
     */
    public HtmlPanelBox getStatusPower30Days() {
        return getTop5Table(QueryData.QueryType.TOP5_HIGH_AVG_INPUT_POWER_VALUES, TimeUtils.getPreviousDaysSeconds(30),
                "power30", "WITHIN_30_DAYS");
    }

    /**
     * 
     * Returns html representing the top5 managed temperature resources by value since the
     * beginning of today
     * 
     * @return the top 5 managed temperature resources table for today.
     */
    public HtmlPanelBox getStatusTemp24Hours() {
        return getTop5Table(QueryData.QueryType.TOP5_HIGH_AMBIENT_TEMP_VALUES, TimeUtils.getBeginningOfTodaySeconds(),
                "todayTemp", "WITHIN_24_HOURS");
    }

    /**
     * 
     * Returns html representing the top5 managed temperature resources by value within the last 
     * 30 days
     * 
     * @return the top 5 managed temperature resources table for the last 30 days.
     */
    public HtmlPanelBox getStatusTemp30Days() {
        return getTop5Table(QueryData.QueryType.TOP5_HIGH_AMBIENT_TEMP_VALUES, TimeUtils.getPreviousDaysSeconds(30),
                "temp30", "WITHIN_30_DAYS");
    }

    /**
     * 
     * Returns html representing a top 5 table, for a single column, based on the data provided.
     * 
     * @param queryType
     *            the type of data required.
     * @param beginTime
     *            the starting time for the data.
     * @param prefix
     *            the prefix for all the html values generated.
     * @param columnHeadingKey
     *            the string key of the column heading.
     * @return the panel box holding the table.
     */
    public HtmlPanelBox getTop5Table(QueryData.QueryType queryType, int beginTime, String prefix,
            String columnHeadingKey) {
        Application app = FacesContext.getCurrentInstance().getApplication();
        Locale locale = getLocale();

        HtmlPanelBox top5Container = new HtmlPanelBox();
        top5Container.setId(prefix + "top5TableID");
        top5Container.setCellpadding("0");
        top5Container.setCellspacing("0");
        top5Container.setLayout("pageDirection");
        top5Container.setWidth("85%");

        // add a column heading for this table
        HtmlOutputText top5HeadingText = new HtmlOutputText();
        top5HeadingText.setId(prefix + "top5HeadingTextID");
        top5HeadingText.setValue(AemStringFetcher.getString(columnHeadingKey, locale, new Object[0]));
        top5Container.getChildren().add(top5HeadingText);

        try {
            // each entry of top5Info holds the data for one resource, such as its moid,
            // unit type and value.
            List<ResourceInfo> top5Info = _aemDB.getQueryData(queryType, beginTime, TimeUtils
                    .getTimeSeconds(-1));
            // At most five rows are shown. With five or fewer entries every one becomes a link.
            // With more, only four links are shown and the fifth row summarizes the rest. For 8
            // entries, 4 links are shown and the "other" row reports 4 remaining, using the fifth
            // entry's value. An empty list leaves only the heading.
            int linksToShow = top5Info.size();
            if (linksToShow > 5) {
                linksToShow = 4; // show a 4-row table plus the "other" row
            }
            Iterator<ResourceInfo> iter = top5Info.iterator();
            ResourceInfo ri;
            for (int resourcesShown = 0; resourcesShown < linksToShow; resourcesShown++) {
                // get the data for this resource and display a line of the table
                ri = iter.next();
                long moid = ri.getMoid();
                String valueKey = getValueKey(ri.getUnitType());
                String emrName = ConsoleUtils.getManageableElementName(moid);
                // Names longer than 20 characters are cut to their first 15 and passed to the
                // TRUNCATED_NAME format. A 25-character name keeps its first 15.
                if (emrName.length() > 20) {
                    emrName = AemStringFetcher.getString("TRUNCATED_NAME", locale, new Object[] {emrName.substring(0, 15)});
                }
                HtmlCommandLink top5Link = new HtmlCommandLink();
                // The row index keeps link ids unique within this prefix. The prefix keeps them
                // unique across the four tables on the page.
                top5Link.setId(prefix + "top5LinkID" + resourcesShown);
                top5Link.setValue(AemStringFetcher.getString(valueKey, locale, new Object[] {
                        ri.getValueAsFloat(), emrName }));

                // Immediate links run the listener in the apply-request-values phase, before
                // validation of other inputs on the page.
                top5Link.setImmediate(true);
                top5Link.setActionListener(app.createMethodBinding(
                        "#{aemSummary.onResourceProps}", new Class[] { ActionEvent.class }));
                top5Link.setStyleClass("summaryLink");
                top5Link.setStyle("standardIndent");
                // onResourceProps reads this attribute back when the link is clicked.
                top5Link.getAttributes().put("moid", moid);
                top5Container.getChildren().add(top5Link);
            }
            // determine if there are any extra rows to display and add an 'other' entry if necessary
            int remaining = top5Info.size() - linksToShow;
            // remaining is nonzero only when more than five entries were returned. The iterator
            // then stands on the fifth entry, which supplies the unit type and value shown in the
            // "other" row.
            if (remaining != 0) {
                // the next entry supplies the unit type and value for the 'other' row
                ri = iter.next();
                String otherKey = getOtherKey(ri.getUnitType());
                HtmlOutputText otherDescription = new HtmlOutputText();
                otherDescription.setId(prefix + "top5OtherID");
                otherDescription.setValue(AemStringFetcher.getString(otherKey, locale,
                        new Object[] { ri.getValueAsFloat(), remaining }));
                otherDescription.setStyle("standardIndent");
                top5Container.getChildren().add(otherDescription);
            }
        } catch (Exception e) { // just don't add the data for this column
        }
        return top5Container;
    }

    /**
     * 
     * Returns the AEM resource string key associated with the unit type provided.
     * 
     * @param unitType
     *            the unit type of interest
     * @return the string key associated with the unit type, or null if the unit type is not
     *         supported.
     */
    private String getValueKey(UnitTypeConverter.UnitType unitType) {
        if (unitType == UnitTypeConverter.UnitType.WATTS) {
            return "TOP_5_POWER_VALUE";
        } else if (unitType == UnitTypeConverter.UnitType.CELSIUS) {
            return "TOP_5_TEMP_VALUE";
        } else if (unitType == UnitTypeConverter.UnitType.FAHRENHEIT) {
            return "TOP_5_TEMP_F_VALUE";
        } else if (unitType == UnitTypeConverter.UnitType.BTUHOURS) {
            return "TOP_5_POWER_BTU_VALUE";
        } else {
            return null;
        }
    }

    /**
     * 
     * Returns the AEM resource string key associated with the unit type provided for the 'Other'
     * entry on the top5 table.
     * 
     * @param unitType
     *            the unit type of interest
     * @return the string key associated with the unit type for the 'Other' entry, or null if the
     *         unit type is not supported.
     */
    private String getOtherKey(UnitTypeConverter.UnitType unitType) {
        if (unitType == UnitTypeConverter.UnitType.WATTS) {
            return "TOP_5_POWER_OTHER_VALUE";
        } else if (unitType == UnitTypeConverter.UnitType.CELSIUS) {
            return "TOP_5_TEMP_OTHER_VALUE";
        } else if (unitType == UnitTypeConverter.UnitType.FAHRENHEIT) {
            return "TOP_5_TEMP_F_OTHER_VALUE";
        } else if (unitType == UnitTypeConverter.UnitType.BTUHOURS) {
            return "TOP_5_POWER_BTU_OTHER_VALUE";
        } else {
            return null;
        }
    }

    public boolean isShowSettingsLink() {
        return _showSettingsLink;
    }

    public void setShowSettingsLink(boolean showSettingsLink) {
        this._showSettingsLink = showSettingsLink;
    }

    /**
     * Launches the settings task without a target. Returning null keeps JSF on the current view.
     */
    public String onSettings(ActionEvent event) {
        ITask settingsTask = UsmiService.Task
                .getByTaskID("com.ibm.aem.console.aemSettings");
        if (settingsTask != null) {
            try {
                UsmiService.Task.activateTask(settingsTask, null, null);
            } catch (MessageException mex) {
            }
        }
        return null;
    }
 
    /**
     * Builds one output row per MRI string for the given TVT locale and release. Once set, this
     * grid replaces the explanation text.
     */
    private void initTvtOutputGrid(Locale tvtLocale, String tvtRelease) {
        _tvtOutputGrid = new HtmlPanelGrid();
        Vector<String>  mriStrings = ConsoleUtils.dumpMriInfo(tvtLocale, tvtRelease);
        Iterator<String> i = mriStrings.iterator();
        HtmlOutputText mriString;
        while (i.hasNext()) {
            mriString = new HtmlOutputText();
            mriString.setValue(i.next());
            _tvtOutputGrid.getChildren().add(mriString);
        }
    }
       
    private HtmlPanelGrid _tvtOutputGrid = null;
    
    /**
     * The explanation grid is always built by getExplainText, so values written back by the
     * binding are ignored.
     */
    public void setExplainText(HtmlPanelGrid explainText) {
    }
    
    public HtmlPanelGrid getExplainText() {
        // Without TVT parameters, a fresh grid holding the localized summary explanation is
        // returned on each call.
        if (_tvtOutputGrid == null) {
            HtmlPanelGrid explainTextGrid = new HtmlPanelGrid();
            explainTextGrid.setId("explainTextGrid");
            explainTextGrid.setColumns(1);
            HtmlOutputText explainText = new HtmlOutputText();
            explainText.setId("aemDesc");
            explainText.setStyleClass("outputText");
            explainText.setValue(AemStringFetcher.getString("AEM_SUMMARY_EXPLAIN", getLocale(), new Object[0]));
            explainTextGrid.getChildren().add(explainText);
            return explainTextGrid;
        } else {
            return _tvtOutputGrid;
        }
    }
  
}
