package com.ibm.aem.console.config.manageEnergy.policy;

import com.ibm.aem.console.config.manageEnergy.energyPolicyProperties.EnergyPolicyPropertiesTargetsCollection;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;

/**
 * Navigator model extension of the power policies: the list of the policies, and the targets of
 * one policy (its id the first parameter).
 */
public class PowerPoliciesNavModelExtension extends NavModelExtensionAdapter {

    private static final String[] COLLECTION_IDS = {
        PowerPoliciesListCollection.POWER_POLICIES_LIST_COLLECTION_ID,
        EnergyPolicyPropertiesTargetsCollection.ENERGY_POLICY_TARGETS_COLLECTION_ID };

    public String[] getCollectionIds() {
        return COLLECTION_IDS;
    }

    /**
     * A new collection for the id, or null for an id this extension does not serve.
     */
    public INavCollection getCollection(String collectionId, String[] parms) throws NavException {
        if (PowerPoliciesListCollection.POWER_POLICIES_LIST_COLLECTION_ID.equals(collectionId)) {
            return new PowerPoliciesListCollection();
        }
        if (EnergyPolicyPropertiesTargetsCollection.ENERGY_POLICY_TARGETS_COLLECTION_ID.equals(collectionId)
                && parms != null && parms.length > 0) {
            return new EnergyPolicyPropertiesTargetsCollection(parms[0]);
        }
        return null;
    }
}
