/*
 * Carries one policy change onto its own thread, named after the policy id. In run, it calls the
 * node factory to create, delete or change that policy according to the action type.
 */
package com.ibm.aem.console.config.manageEnergy.policy;

import com.ibm.aem.server.policy.IPolicyListener;

/**
 * PowerPolicyListUpdater is used by PowerPolicyListener to run asynchronously updating Power Policy Lists
 */
public class PowerPolicyListUpdater extends Thread {
    
	private PowerPolicyNodeFactory _factory;
	private IPolicyListener.PolicyActionType _policyActionType;
	private String _policyID; 

	public PowerPolicyListUpdater(IPolicyListener.PolicyActionType policyActionType, String id)
	{
		_policyActionType = policyActionType;
		_policyID = id;
		// The factory instance is fetched at construction, before the thread is started.
		_factory = PowerPolicyNodeFactory.getInstance();
		setName("AEMPowerPolicyListUpdater " + _policyID);			
	}
	public void run() 
	{
		if (_policyActionType == IPolicyListener.PolicyActionType.POLICY_CREATED)
		{	
			_factory.createPolicy(_policyID);
		}
		else if (_policyActionType == IPolicyListener.PolicyActionType.POLICY_DELETED)
		{
			_factory.deletePolicy(_policyID);
		}
		else if (_policyActionType == IPolicyListener.PolicyActionType.POLICY_MODIFIED)
		{
			_factory.changePolicy(_policyID, true);
		}
		else
		{
			// Any other action type also calls changePolicy, but passes false instead of true.
			_factory.changePolicy(_policyID, false);
		}
	}
}
