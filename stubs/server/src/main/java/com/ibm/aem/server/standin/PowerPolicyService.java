/*
 * Stand-in for the energy-management server: the power-policy service.
 */
package com.ibm.aem.server.standin;

import com.ibm.aem.server.policy.IPowerPolicyService;

public class PowerPolicyService implements IPowerPolicyService {
}
