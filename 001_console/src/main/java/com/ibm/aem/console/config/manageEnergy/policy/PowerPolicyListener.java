package com.ibm.aem.console.config.manageEnergy.policy;

import com.ibm.aem.console.util.Log;
import com.ibm.aem.server.policy.IPolicyListener;

import java.util.logging.Level;

/**
 * PowerPolicyListener reacts to policy actions so that
 * Power Policy Lists in the GUI are updated automatically.
 */
public class PowerPolicyListener implements IPolicyListener
{
	
	/**
	 * Each event starts its own thread, so the notifying caller is not blocked. Two events for the
	 * same policy run on separate threads, with no ordering between them.
	 */
	public void actionOccurred(PolicyActionType type, String policyID, long oid) {
		// The guard skips building the message string when FINER logging is off.
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.logp(Level.FINER, this.getClass().getName(),
					"actionOccurred", "Policy action type = " + type.name() + " Policy ID = " + policyID);
		
		PowerPolicyListUpdater updater = new PowerPolicyListUpdater(type, policyID);
		updater.start();
	}
}
