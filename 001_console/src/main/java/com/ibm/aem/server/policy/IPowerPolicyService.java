package com.ibm.aem.server.policy;

import com.ibm.aem.common.policy.PowerPolicy;

import java.util.List;

/**
 * The power-policy service: the power policies, their targets and their listeners. An OSGi
 * service, found by this interface's name. Lists are never null.
 */
public interface IPowerPolicyService {

    /** Every policy (PowerCappingPolicy and SystemPowerModePolicy objects). */
    List<PowerPolicy> getAllPolicies();

    /** The policy of an id, or null. */
    PowerPolicy getPolicy(String policyID);

    /** The ids of the policies applied to a system. */
    List<String> getPoliciesForSystem(long moid);

    /** The id of the policy applied to a group, or null. */
    String getPolicyForGroup(long groupMoid);

    /** The moids a policy is applied to. */
    List<Long> getTargetsForPolicy(String policyID);

    void registerListener(IPolicyListener listener);

    void deregisterListener(IPolicyListener listener);
}
