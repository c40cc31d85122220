/*
 * Supplies the Active Energy Manager property tab for a managed element and builds its JSF page.
 * `getUIComponent` looks up the resource and asks it for highlights, details and tasks grids. Each
 * grid is wrapped in a titled box, and the boxes are stacked in a content panel followed by a row
 * of buttons. The edit button opens a dialog through `AemPropertiesEditMethodBinding`, and the
 * configure button starts a separate configure task. The other methods give the console this
 * task's id, title, description, category and the criteria for which resources it targets.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.NavImage;
import com.ibm.usmi.console.utils.DefaultPropertyTabTask;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

/**
 *  Class to provide property tab info for Active Energy Manager devices
 */

public class AemPropertiesTab extends DefaultPropertyTabTask {
	static final String copyright =
		"(C)Copyright Sample Systems  2008, 2008"; //$NON-NLS-1$

	/**
	 * Resource path of the icon shown beside the highlights heading; it is resolved to a served
	 * file name in `getHighlightsComponent`.
	 */
	static final String HIGHLIGHTS_IMAGE_FILE = "/com/ibm/aem/console/highlight_obj.gif"; //$NON-NLS-1$

	/**
	 * Fixed component ids with a common prefix; each is set on exactly one component built below,
	 * so the ids stay distinct within the page.
	 */
	private static final String PAGE_ID = "aemProps_page"; //$NON-NLS-1$
	private static final String PAGE_CONTENT_ID = "aemProps_pageContent"; //$NON-NLS-1$
	private static final String RIGHT_COLUMN_ID = "aemProps_rightColumn"; //$NON-NLS-1$
	private static final String HIGHLIGHTS_ID = "aemProps_highlights"; //$NON-NLS-1$
	private static final String HIGHLIGHTS_HEAD_TBL_OUT_ID = "aemProps_highlightHeadOut"; //$NON-NLS-1$
	private static final String HIGHLIGHTS_HEAD_TBL_IN_ID = "aemProps_highlightHeadIn"; //$NON-NLS-1$
	private static final String HIGHLIGHTS_IMAGE_ID = "aemProps_highlightsImage"; //$NON-NLS-1$
	private static final String HIGHLIGHTS_HEADER_ID = "aemProps_highlightsHeader"; //$NON-NLS-1$
	private static final String DETAILS_ID = "aemProps_details"; //$NON-NLS-1$
	private static final String DETAILS_HEADER_ID = "aemProps_detailsHeader"; //$NON-NLS-1$
	private static final String TASKS_ID = "aemProps_tasks"; //$NON-NLS-1$
	private static final String TASKS_HEADER_ID = "aemProps_tasksHeader"; //$NON-NLS-1$
	private static final String TASKS_HEAD_TBL_ID = "aemProps_tasksHeadTbl"; //$NON-NLS-1$
	private static final String TASKS_OUT_TBL_ID = "aemProps_tasksOut"; //$NON-NLS-1$

	private static final String BUTTONS_ID = "aemProps_buttons"; //$NON-NLS-1$
	private static final String EDIT_BUTTON_ID = "aemProps_editButton"; //$NON-NLS-1$
	private static final String CONFIGURE_BUTTON_ID = "aemProps_configButton"; //$NON-NLS-1$

	/*
	 * Object that contains the services and utilities to get/set data for devices in Active Energy Manager
	 */
	protected AemDBServiceI _aemDB = AemConsoleActivator.getServices().getAemDBService();

	@Override
	public String getDescription(Locale locale) {
		return AemStringFetcher.getString("AEM_PROPERTIES_DESC", locale);
	}

	/**
	 * Which resources this tab applies to is decided by the database service, using the properties
	 * list-criteria type.
	 */
	@Override
	public ResourceListCriteria getTargetSpec() {
		return _aemDB.getResourceListCriteria(EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_PROPERTIES);
	}

	@Override
	public String getTaskID() {
		return "com.ibm.aem.console.aemProperties";
	}
	
	/**
	 * Places the task under a fixed energy menu category; this method is not marked as an
	 * override.
	 */
	public String getCategory() {
		return "EnergyRootMenu";
	}

	@Override
	public String getTitle(Locale locale) {
		return AemStringFetcher.getString("ACTIVE_ENERGY", locale);
	}

	/**
	 * Returns null when the resource cannot be found or has no details, so a page is built only
	 * for resources that have details.
	 */
	@Override
	public Object getUIComponent(IManageableElement me,
			IManageableElement targetContext) {
		HtmlPanelGrid page = null;
		Locale locale = ThreadContextService.getLocale();

		AemResource aemResource = AemResource.getInstance(me, targetContext);

		if (aemResource != null) {
			HtmlPanelGrid highlights = (HtmlPanelGrid) aemResource.getHighlights();
			HtmlPanelGrid details = (HtmlPanelGrid) aemResource.getDetails();
			HtmlPanelGrid tasks = (HtmlPanelGrid) aemResource.getTasks();
			// Details are required; highlights and tasks are optional and are only added when
			// present.
			if (details != null) {
				HtmlPanelBox content = new HtmlPanelBox();
				content.setWidth("100%");
				content.setId(PAGE_CONTENT_ID);
				content.setValign("top");

				// The right column contains the highlights and details
				HtmlPanelGrid rightColumn = new HtmlPanelGrid();
				rightColumn.setId(RIGHT_COLUMN_ID);
				rightColumn.setColumns(1);
				// When there are highlights, details get their own bold heading and a top margin
				// to set them apart; without highlights the bare details grid is added with no
				// heading.
				if (highlights != null) {
					rightColumn.getChildren().add(getHighlightsComponent(highlights, locale));
					rightColumn.getChildren().add(getDetailsComponent(details, locale));
				} else {
					rightColumn.getChildren().add(details);
				}
				content.getChildren().add(rightColumn);

				// The tasks, if any, follow the right column in the content box
				if (tasks != null) {
					content.getChildren().add(getTasksComponent(tasks, locale));
				}

				// Add the content panel grid to the page
				page = new HtmlPanelGrid();
				// The page is a grid with the content box first and the buttons grid after it.
				page.setId(PAGE_ID);
				page.getChildren().add(content);

				// Add the buttons table to the page
				page.getChildren().add(getButtons(aemResource, _aemDB, locale));
			}
		}

		// Still null here unless the details branch above ran.
		return page;
	}

	/**
	 * Builds a one-column table with horizontal rules. Its first row is a pale header (icon and
	 * bold "highlights" text), and its second row is the caller's highlights grid.
	 */
	private UIComponent getHighlightsComponent(HtmlPanelGrid highlights, Locale locale) {
		HtmlPanelGrid highlightsTable = new HtmlPanelGrid();
		highlightsTable.setId(HIGHLIGHTS_ID);
		highlightsTable.setBorder(1);
		highlightsTable.setCellspacing("0");
		highlightsTable.setCellpadding("0");
		highlightsTable.setRules("rows");
		highlightsTable.setStyle("border-color: #cccccc;");

		// Create the highlights header
		HtmlPanelGrid headerOuterTable = new HtmlPanelGrid();
		headerOuterTable.setId(HIGHLIGHTS_HEAD_TBL_OUT_ID);
		headerOuterTable.setBgcolor("#ffffe7");
		headerOuterTable.setWidth("100%");
		headerOuterTable.setCellpadding("0");
		headerOuterTable.setCellspacing("0");

		HtmlPanelGrid headerInnerTable = new HtmlPanelGrid();
		headerInnerTable.setId(HIGHLIGHTS_HEAD_TBL_IN_ID);
		// Two columns put the icon and the heading text side by side in one row.
		headerInnerTable.setColumns(2);
		headerInnerTable.setBgcolor("#ffffe7");

		HtmlGraphicImageEx highlightsImage = new HtmlGraphicImageEx();
		highlightsImage.setId(HIGHLIGHTS_IMAGE_ID);

		// The resource path is turned into an image path and then a file name the console can
		// serve. The value is marked server-relative so it is resolved against the server root.
		highlightsImage.setValue(NavUtil.getImageFileName(NavImage.getImagePath(HIGHLIGHTS_IMAGE_FILE)));
		highlightsImage.setServerRelative("true");
		headerInnerTable.getChildren().add(highlightsImage);

		HtmlOutputText highLightsHeader = new HtmlOutputText();
		highLightsHeader.setId(HIGHLIGHTS_HEADER_ID);
		highLightsHeader.setStyle("font-weight:bold;");
		highLightsHeader.setValue(AemStringFetcher.getString("HIGHLIGHTS", locale));
		headerInnerTable.getChildren().add(highLightsHeader);

		headerOuterTable.getChildren().add(headerInnerTable);
		// The header goes in before the highlights, so it renders as the top row.
		highlightsTable.getChildren().add(headerOuterTable);

		// Add the highlights table to the highlights panel grid
		highlightsTable.getChildren().add(highlights);

		return highlightsTable;
	}

	/**
	 * Returns a grid holding a bold heading and then the given details grid; it is only used when
	 * highlights exist above it.
	 */
	private UIComponent getDetailsComponent(HtmlPanelGrid details, Locale locale) {
		HtmlPanelGrid detailsTable = new HtmlPanelGrid();
		detailsTable.setId(DETAILS_ID);
		detailsTable.setStyle("margin-top:15px;");

		HtmlOutputText detailsHeader = new HtmlOutputText();
		detailsHeader.setId(DETAILS_HEADER_ID);
		detailsHeader.setStyle("font-weight:bold;");
		detailsHeader.setValue(AemStringFetcher.getString("DISPLAY_MESSAGE_DETAILS_BUTTON", locale));

		detailsTable.getChildren().add(detailsHeader);

		// Add the details table to the details panel grid
		detailsTable.getChildren().add(details);

		return detailsTable;
	}

	/**
	 * Builds a bordered table like the highlights box. Its first row is a blue-grey header
	 * labelled "tasks", and its second row is a grey full-width table wrapping the caller's tasks
	 * grid.
	 */
	private UIComponent getTasksComponent(HtmlPanelGrid tasks, Locale locale) {
		HtmlPanelGrid tasksTable = new HtmlPanelGrid();
		tasksTable.setId(TASKS_ID);
		tasksTable.setBorder(1);
		tasksTable.setCellspacing("0");
		tasksTable.setCellpadding("0");
		tasksTable.setRules("rows");
		tasksTable.setStyle("border-color: #cccccc;");

		HtmlPanelGrid tasksHeaderTable = new HtmlPanelGrid();
		tasksHeaderTable.setId(TASKS_HEAD_TBL_ID);
		tasksHeaderTable.setBgcolor("#dcdfef");
		tasksHeaderTable.setBorder(0);
		tasksHeaderTable.setWidth("100%");

		HtmlOutputText tasksHeader = new HtmlOutputText();
		tasksHeader.setId(TASKS_HEADER_ID);
		tasksHeader.setValue(AemStringFetcher.getString("TASKS", locale));
		tasksHeaderTable.getChildren().add(tasksHeader);
		tasksTable.getChildren().add(tasksHeaderTable);

		HtmlPanelGrid tasksOuterTable = new HtmlPanelGrid();
		tasksOuterTable.setId(TASKS_OUT_TBL_ID);
		tasksOuterTable.setBgcolor("#f7f7f7");
		tasksOuterTable.setWidth("100%");
		tasksOuterTable.setCellpadding("0");
		tasksOuterTable.setCellspacing("0");
		tasksOuterTable.getChildren().add(tasks);
		tasksTable.getChildren().add(tasksOuterTable);
		return tasksTable;
	}

	/**
	 * Creates one column per supported action, so the buttons sit in a single row. For example,
	 * edit allowed and configure not gives 1 column with only the edit button; neither allowed
	 * gives 0 columns and an empty grid.
	 */
	protected static HtmlPanelGrid getButtons(AemResource aemResource, AemDBServiceI aemDB, Locale locale) {
		int columnCount = 0;
		boolean supportsEdit = aemResource.canEdit();
		boolean supportsConfigure = aemResource.canConfigure();

		if (supportsEdit) columnCount++;
		if (supportsConfigure) columnCount++;

		FacesContext fc = FacesContext.getCurrentInstance();

		HtmlPanelGrid buttons = new HtmlPanelGrid();
		buttons.setId(BUTTONS_ID);
		buttons.setColumns(columnCount);
		buttons.setCellpadding("3");
		buttons.setCellspacing("0");
		buttons.setBorder(0);

		if (supportsEdit) {
			// The edit button opens a panel dialog whose contents come from
			// `AemPropertiesEditMethodBinding`. That binding stores the database service and the
			// resource's moid, and keeps them through its save and restore state.
			HtmlCommandExButton editButton = UsmcUIUtils.createPanelDialogLaunchButton(fc, EDIT_BUTTON_ID,
					AemStringFetcher.getString("EDIT_DOTS", locale), new AemPropertiesEditMethodBinding(
							aemDB, aemResource.getMoid()), true);
			// Immediate means the action runs in the apply-request-values phase, so the dialog
			// opens without validating or updating other inputs on the page.
			editButton.setImmediate(true);
			buttons.getChildren().add(editButton);
		}

		if (supportsConfigure) {
			HtmlCommandButton configureButton = new HtmlCommandButton();
			configureButton.setId(CONFIGURE_BUTTON_ID);
			configureButton.setTitle(AemStringFetcher.getString("CONFIGURE_DOTS", locale));
			configureButton.setValue(AemStringFetcher.getString("CONFIGURE_DOTS", locale));

			// The configure button launches the configure-device task for the same element and
			// target context that this tab was built for.
			configureButton.setActionListener(
					new AemTaskMethodBinding("com.ibm.aem.console.configureDevice", aemResource.getMe(), aemResource.getTargetContext()));

			buttons.getChildren().add(configureButton);
		}

		return buttons;
	}
}
