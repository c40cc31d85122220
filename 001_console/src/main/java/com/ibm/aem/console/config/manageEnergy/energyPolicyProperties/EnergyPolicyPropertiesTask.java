package com.ibm.aem.console.config.manageEnergy.energyPolicyProperties;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.usmi.console.navigator.model.NavIscPageTask;

import java.util.Collections;

/**
 * The properties task of a power policy: opens the policy's properties page (its settings and its
 * targets).
 */
public class EnergyPolicyPropertiesTask extends NavIscPageTask {

    public static final String PAGE_UID = "com.ibm.aem.console.energyPolicyProperties.Nav";

    public EnergyPolicyPropertiesTask(String policyID) {
        super("PROPERTIES", PAGE_UID, Collections.singletonMap(AemConsoleConstants.KEY_POLICY_ID, policyID), false,
                EnergyPolicyPropertiesTask.class.getClassLoader(), AemStringFetcher.getBundle());
    }
}
