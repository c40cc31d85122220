/*
 * Converts the power cap field of the energy policy editor wizard into an Integer. Before parsing,
 * it decides from the hidden allowDisallowPwrCap field whether a value is required. When the group
 * or system cap unit selector reads wattsDC and the global power units are BTU/hour, the parsed
 * integer is snapped to the BTU/hour value of a whole number of watts.
 */
package com.ibm.aem.console.util;

import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard.EnergyPolicyEditorSettingsPageBean;
import com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard.EnergyPolicyEditorTypePageBean;
import com.ibm.usmi.console.widgets.converters.UsmiIntegerConverter;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlInputHidden;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;

/*
 * Converter used for getting the properly typed power cap value on Power Capping Wizard.
 * 
 * If the policy type is Group Cap or System Cap, check the units selector and 
 * properly convert the integer accordingly.
 */
public class PowerCapValueConverter extends UsmiIntegerConverter
{

	static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
	
	/**
	 * Reads the settings bean rather than the view, and is true only for "allowCapping".
	 */
	public boolean isValueRequired() {
		String allowDisallowPwrCap = EnergyPolicyEditorSettingsPageBean.getInstance().getAllowDisallowPwrCap();
		
		if (allowDisallowPwrCap.equals("allowCapping")) {
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {

		UIComponent allowDisallowPwrCapComp = context.getViewRoot().findComponent("form1:energyPolicyEditorWizard_wizard:settingsPanel:allowDisallowPwrCap");
		HtmlInputHidden allowDisallowPwrCapInput = (HtmlInputHidden) allowDisallowPwrCapComp;
		String allowDisallowPwrCapVal = (String) allowDisallowPwrCapInput.getValue();
		if (allowDisallowPwrCapVal.equals("allowCapping")) {
			// The required flag is reset from the hidden field on every call, before the
			// superclass parses the value.
			this.setValueRequried(true);
		}
		else {
			this.setValueRequried(false);
		}
		
		Object returnObj = super.getAsObject(context, component, value);
		
		// Now get policy type to get selector.
		String policyType = EnergyPolicyEditorTypePageBean.getInstance().getSelectedPolicyType();
		
		UIComponent tempUI = null;
		// Any other policy type leaves tempUI null, so the value passes through unchanged.
		if (policyType.equals("groupCap")) {
			tempUI = context.getViewRoot().findComponent("form1:energyPolicyEditorWizard_wizard:settingsPanel:grpCap_selPwrCapType");
		}
		else if (policyType.equals("sysCap")){
			tempUI = context.getViewRoot().findComponent("form1:energyPolicyEditorWizard_wizard:settingsPanel:sysCap_selPwrCapType");
		}
		
		if (tempUI != null) {
			HtmlSelectOneMenu capTypeUIComp = (HtmlSelectOneMenu) tempUI;
			String capType = (String) capTypeUIComp.getValue();
			
			if (capType != null && capType.equals("wattsDC")) {
				GlobalSettingsAccess.PowerUnitType powerUnitType = GlobalSettingsAccess.getInstance().getPowerUnits();
				if (powerUnitType == GlobalSettingsAccess.PowerUnitType.BTUHOUR && returnObj instanceof Integer) {
					// Round the value to whole watts before converting back to BTU/hour
					Integer intObj = (Integer)returnObj;
					Float tempFloat = DataConverter.convertBTUHoursToWatts(intObj.floatValue());
					// Adding 0.5 and truncating rounds a non-negative value to the nearest watt;
					// for example, a conversion giving 293.6 becomes 294.1 and then 294.
					// Converting back is truncated by intValue, not rounded.
					tempFloat = tempFloat + 0.5f;
					int temp = tempFloat.intValue();
					tempFloat = DataConverter.convertWattsToBTUHours(temp);
					returnObj = new Integer(tempFloat.intValue());
				}
			}
		}
		
		return returnObj;
	}
}
