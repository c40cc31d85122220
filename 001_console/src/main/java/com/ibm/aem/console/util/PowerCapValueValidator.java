/*
 * Checks the power cap value against the range set by the wizard's unit selector: 0 to
 * Integer.MAX_VALUE for wattsDC, and 0 to 100 for any other selection. The policy type decides
 * which selector is read. Only for policies other than groupCap, a hidden field value of
 * disallowCapping skips the check. A value out of range raises a ValidatorException with a
 * localized message.
 */
package com.ibm.aem.console.util;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard.EnergyPolicyEditorTypePageBean;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.widgets.validators.NumberValidator;

import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlInputHidden;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

/*
 * Validator used for the power cap value on Power Capping Wizard.
 * 
 * If the policy type is Group Cap or System Cap, check the units selector and 
 * properly validate the integer accordingly.
 */
public class PowerCapValueValidator extends NumberValidator
{

	static final String copyright = "(C)Copyright Example Vendor  2008, 2008";
	
	public void validate(FacesContext context, UIComponent comp, Object value) throws ValidatorException {
		boolean validatePwrCapInput = true;
		
		// Now get policy type to get selector.
		String policyType = EnergyPolicyEditorTypePageBean.getInstance().getSelectedPolicyType();
		
		UIComponent powerCapTypeComp;
		
		// The group cap path never reads the allow/disallow field, so its value is always checked
		// when the selector exists.
		if (policyType.equals("groupCap")) {
			powerCapTypeComp = context.getViewRoot().findComponent("form1:energyPolicyEditorWizard_wizard:settingsPanel:grpCap_selPwrCapType");
		}
		else {
			powerCapTypeComp = context.getViewRoot().findComponent("form1:energyPolicyEditorWizard_wizard:settingsPanel:sysCap_selPwrCapType");
			
			UIComponent allowDisallowPwrCapComp = context.getViewRoot().findComponent("form1:energyPolicyEditorWizard_wizard:settingsPanel:allowDisallowPwrCap");
			HtmlInputHidden allowDisallowPwrCapInput = (HtmlInputHidden) allowDisallowPwrCapComp;
			String allowDisallowPwrCapVal = (String) allowDisallowPwrCapInput.getValue();
			if (allowDisallowPwrCapVal.equals("disallowCapping")) {
				validatePwrCapInput = false;
			}
		}
		
		// If the selector component is absent from the view, no range check is made.
		if (powerCapTypeComp != null && validatePwrCapInput) {
			HtmlSelectOneMenu powerCapTypeSelect = (HtmlSelectOneMenu)powerCapTypeComp;
			String powerCapType = (String) powerCapTypeSelect.getValue();
			
			int minVal;
			int maxVal;
			
			if (powerCapType.equals("wattsDC")) {
				minVal = 0;
				maxVal = Integer.MAX_VALUE;
			}
			else {
				minVal = 0;
				maxVal = 100;
			}
		    String stringValue = value.toString();
	        // The value is parsed again from its string form, so a non-integer string raises
	        // NumberFormatException rather than ValidatorException.
	        int intValue = Integer.parseInt(stringValue);
	        
	        if (intValue < minVal || intValue > maxVal) {
	        	// error
	        	String min = Integer.toString(minVal);
	        	String max = Integer.toString(maxVal);

				Locale locale = ThreadContextService.getLocale();
				// Message arguments are the entered text, then the minimum, then the maximum.
				String msg = AemStringFetcher.getString("POWER_CAPPING_CAP_VALUE_NOT_VALID", locale, new Object[]{stringValue, min, max});
				FacesMessage facesMsg = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, msg);
				
				throw new ValidatorException(facesMsg);
	        }
		}
		
		
	}
	
	/**
	 * Returns the client id of the current view root.
	 */
	public String getViewId() {
		return FacesContext.getCurrentInstance().getViewRoot().getClientId(FacesContext.getCurrentInstance());
	}
}
