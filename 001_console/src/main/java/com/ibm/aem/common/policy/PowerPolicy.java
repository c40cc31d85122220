package com.ibm.aem.common.policy;

/**
 * A named power policy (the base of the capping and power-mode policies).
 */
public abstract class PowerPolicy {

    private String _policyID;
    private String _name;

    protected PowerPolicy() {
    }

    public String getPolicyID() { return _policyID; }
    public void setPolicyID(String policyID) { _policyID = policyID; }

    public String getName() { return _name; }
    public void setName(String name) { _name = name; }
}
