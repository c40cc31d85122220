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

    /** The type of a policy ("groupCap", "sysCap" or "sysSav"), or null for an unknown id. */
    String getPolicyType(String policyID);

    /** The description of a policy, or null for an unknown id. */
    String getPolicyDescription(String policyID);

    /**
     * Creates a policy of the type (a PowerCappingPolicy for "groupCap" and "sysCap", a
     * SystemPowerModePolicy for "sysSav"); the policy's id is ignored.
     *
     * @return the new policy's id
     */
    String createPolicy(String type, PowerPolicy policy, String description);

    /** Changes the name and settings of the policy of the policy's id, and its description. */
    void modifyPolicy(PowerPolicy policy, String description);

    /**
     * Applies a policy to targets (groups for group capping, systems otherwise).
     *
     * @return the targets that can't take the policy, left out
     * @throws IllegalArgumentException for an unknown policy id
     */
    List<Long> applyPolicy(String policyID, List<Long> targets);

    void registerListener(IPolicyListener listener);

    void deregisterListener(IPolicyListener listener);
}
