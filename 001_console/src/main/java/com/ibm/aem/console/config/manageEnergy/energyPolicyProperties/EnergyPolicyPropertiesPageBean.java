package com.ibm.aem.console.config.manageEnergy.energyPolicyProperties;

import com.ibm.aem.common.policy.PowerPolicy;
import com.ibm.aem.console.config.manageEnergy.policy.PowerPoliciesListCollection;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.faces.context.FacesContext;

/**
 * Page bean of the power policy properties page: the policy (its id a request parameter, kept in
 * the page on post back), its settings as label and value rows, and its targets' collection.
 */
public class EnergyPolicyPropertiesPageBean {

    private String _policyID;

    public EnergyPolicyPropertiesPageBean() {
        _policyID = (String) FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap()
                .get(AemConsoleConstants.KEY_POLICY_ID);
    }

    public Locale getLocale() {
        return UIFacesUtils.getLocale(FacesContext.getCurrentInstance());
    }

    public String getPolicyID() {
        return _policyID;
    }

    public void setPolicyID(String policyID) {
        _policyID = policyID;
    }

    public String getTargetsCollectionId() {
        return EnergyPolicyPropertiesTargetsCollection.ENERGY_POLICY_TARGETS_COLLECTION_ID;
    }

    /**
     * The policy's properties as {label, value} rows; none for an unknown policy.
     */
    public List<String[]> getDetails() throws NavException {
        List<String[]> rows = new ArrayList<String[]>();
        PowerPolicy policy = _policyID == null ? null
                : AemConsoleActivator.getServices().getPowerPolicyService(true).getPolicy(_policyID);
        if (policy != null) {
            for (INavProperty property : PowerPoliciesListCollection.createNode(policy, getLocale()).getProperties()) {
                if (property != null) {
                    rows.add(new String[] { property.getLabel(getLocale()), String.valueOf(property.getValue()) });
                }
            }
        }
        return rows;
    }
}
