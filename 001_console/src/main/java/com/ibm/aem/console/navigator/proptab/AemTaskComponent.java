package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.EnergyManagedResource.ResourceType;
import com.ibm.aem.common.resource.ServerCapabilities;
import com.ibm.aem.console.util.AemConsoleConstants;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.el.MethodBinding;

/**
 * Builds the one-column Tasks box of the properties tab: links that launch a task on the resource,
 * or open the resource navigator on the resources related to it ("RELATIONSHIP:source:relationship:
 * target": the source is the resource's own type as the caller names it, the relationship a
 * RelationshipType name where one applies, the target a ResourceType name).
 */
public class AemTaskComponent extends AemTabComponent {
	static final String copyright = "(C)Copyright Sample Corp.  2008, 2008";

	public static final String TASK_TABLE = "_aemProps_TaskTbl";
	public static final String ID_LINK = "Link";

	static final String CONTAINS = "Contains";
	static final String POWERING = EnergyManagedResource.RelationshipType.POWERING.name();
	static final String POWERED_BY = "PoweredBy";
	static final String METERING = EnergyManagedResource.RelationshipType.METERING.name();
	static final String COOLED_BY = "CooledBy";
	static final String ANY_TYPE = "ManagedElement";

	protected HtmlPanelGrid _taskTable;

	AemResource _aemRes;

	public AemTaskComponent(AemDBServiceI aemDB, AemResource aemResource, String prefix, Locale locale) {
		super(aemDB, prefix, locale);
		_aemRes = aemResource;
		_taskTable = new HtmlPanelGrid();
		_taskTable.setId(_prefix + TASK_TABLE);
		_taskTable.setColumns(1);
		_taskTable.setCellpadding("3");
		_taskTable.setCellspacing("0");
		_taskTable.setBorder(0);
	}

	@Override
	public UIComponent getComponent() {
		// Null when no link was added, so the tab leaves the Tasks box out.
		return hasContent() ? _taskTable : null;
	}

	public void addCostCalcLink() {
		addTaskLink("costCalc", "COST_CALCULATOR_LINK", AemConsoleConstants.TASK_COST_CALCULATOR);
	}

	public void addSavingsCalcLink() {
		addTaskLink("savingsCalc", "CALCULATE_ENERGY_SAVINGS", AemConsoleConstants.TASK_SAVINGS_CALCULATOR);
	}

	public void addTrendDataLink() {
		if (_aemRes.supportsTrendData()) {
			addTaskLink("trendData", "TREND_DATA_LINK", AemConsoleConstants.TASK_TREND_DATA);
		}
	}

	/** Shown only when the user may set the resource's power cap. */
	public void addPowerCappingLink(ServerCapabilities serverCaps) {
		if (serverCaps.canUserSetPowerCap()) {
			addPowerCappingLinkForce();
		}
	}

	public void addPowerCappingLinkForce() {
		addTaskLink("powerCapping", "POWER_CAP_LINK", AemConsoleConstants.TASK_POWER_CAPPING);
	}

	/** Shown only when the resource has a static or dynamic power saver. */
	public void addPowerSavingsLink(ServerCapabilities serverCaps) {
		if (serverCaps.isPowerSaverCapable() || serverCaps.isPowerSavingsCapable()) {
			addPowerSavingsLinkForce();
		}
	}

	public void addPowerSavingsLinkForce() {
		addTaskLink("powerSaving", "POWER_SAVER_LINK", AemConsoleConstants.TASK_POWER_SAVING);
	}

	public void addConfigPDULink() {
		addTaskLink("configDevice", "CONFIGURE_DEVICE_LINK", AemConsoleConstants.TASK_CONFIGURE_DEVICE);
	}

	public void addCoolConfigLink() {
		addTaskLink("configCooling", "CONFIGURE_COOLING_DEVICE_LINK",
				AemConsoleConstants.TASK_CONFIGURE_COOLING_DEVICE);
	}

	public void addEditSensorLink() {
		addTaskLink("editSensor", "EDIT_SENSOR_LINK", AemConsoleConstants.TASK_EDIT_SENSOR_DIRECT);
	}

	public void addPowerOutletOnLink() {
		addTaskLink("outletOn", "POWER_OUTLET_ON_LINK", AemConsoleConstants.TASK_POWER_OUTLET_ON);
	}

	public void addPowerOutletOffLink() {
		addTaskLink("outletOff", "POWER_OUTLET_OFF_LINK", AemConsoleConstants.TASK_POWER_OUTLET_OFF);
	}

	public void addRebootOutletLink() {
		addTaskLink("outletReboot", "REBOOT_OUTLET", AemConsoleConstants.TASK_REBOOT_OUTLET);
	}

	public void addListOutletGroupsLink() {
		if (_aemRes.containsOutlets()) {
			addRelatedLink("listOutletGroups", "LIST_OUTLET_GROUPS_LINK", "PowerUnit", CONTAINS,
					ResourceType.IPDU_OUTLET_GROUP.name());
		}
	}

	public void addListPowerDomainsLink() {
		addRelatedLink("listPowerDomains", "LIST_POWER_DOMAINS_LINK", "SystemChassis", CONTAINS,
				ResourceType.BLADE_CENTER_POWER_DOMAIN.name());
	}

	public void addListOutletsLink(String cimType) {
		if (_aemRes.containsOutlets()) {
			addRelatedLink("listOutlets", "LIST_OUTLETS_LINK", cimType, CONTAINS, ResourceType.IPDU_OUTLET.name());
		}
	}

	public void addListSensorsLink(String cimType) {
		if (_aemRes.containsSensors()) {
			addRelatedLink("listSensors", "LIST_SENSORS_LINK", cimType, CONTAINS, ResourceType.SENSOR.name());
		}
	}

	public void addListPoweringPowerUnitsLink(String cimType) {
		addRelatedLink("listPoweringUnits", "LIST_POWERING_POWER_UNITS_LINK", cimType, POWERED_BY,
				ResourceType.IPDU.name());
	}

	public void addListPoweringOutletsLink(String cimType) {
		addRelatedLink("listPoweringOutlets", "LIST_POWERING_OUTLETS_LINK", cimType, POWERING,
				ResourceType.IPDU_OUTLET.name());
	}

	public void addListMeteringSensorsLink(String cimType) {
		addRelatedLink("listMeteringSensors", "LIST_METERING_SENSORS_LINK", cimType, METERING,
				ResourceType.SENSOR.name());
	}

	public void addListCoolingDevicesLink(String cimType) {
		addRelatedLink("listCoolingDevices", "LIST_COOLING_DEVICES_LINK", cimType, COOLED_BY,
				ResourceType.COOLING_UNIT.name());
	}

	/** The resources that share a power source with this one. */
	public void addPowerZoneLink() {
		addRelatedLink("powerZone", "POWER_ZONE_LINK", ANY_TYPE, "PowerZone", ANY_TYPE);
	}

	/** The resources that share a cooling unit with this one. */
	public void addCoolingZoneLink() {
		addRelatedLink("coolingZone", "COOLING_ZONE_LINK", ANY_TYPE, "CoolingZone", ANY_TYPE);
	}

	protected void addTaskLink(String idName, String labelId, String taskID) {
		addLink(idName, labelId, new AemTaskMethodBinding(taskID, _aemRes.getMe(), _aemRes.getTargetContext()));
	}

	protected void addRelatedLink(String idName, String labelId, String source, String relationship, String target) {
		addLink(idName, labelId, new RelatedResourcesMethodBinding(_aemRes.getMoid(), source, relationship, target));
	}

	protected void addLink(String idName, String labelId, MethodBinding action) {
		HtmlCommandLink link = new HtmlCommandLink();
		link.setId(_prefix + "_aemProps_" + idName + ID_LINK);
		link.setValue(AemStringFetcher.getString(labelId, _locale));
		// Immediate links run in the apply-request-values phase, so no input elsewhere on the page
		// can keep them from launching.
		link.setImmediate(true);
		link.setActionListener(action);
		_taskTable.getChildren().add(link);
		_hasContent = true;
	}
}
