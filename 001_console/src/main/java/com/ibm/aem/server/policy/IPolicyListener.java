package com.ibm.aem.server.policy;

/**
 * Told when a power policy changes. The power-policy service may call it on any thread.
 */
public interface IPolicyListener {

    /** What happened to a policy; POLICY_TARGETS_CHANGED: its targets changed, not its settings. */
    enum PolicyActionType { POLICY_CREATED, POLICY_DELETED, POLICY_MODIFIED, POLICY_TARGETS_CHANGED }

    /**
     * @param type what happened
     * @param policyID the policy's id
     * @param oid the target concerned, 0 if none
     */
    void actionOccurred(PolicyActionType type, String policyID, long oid);
}
