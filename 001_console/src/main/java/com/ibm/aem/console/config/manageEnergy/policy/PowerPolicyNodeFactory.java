package com.ibm.aem.console.config.manageEnergy.policy;

import com.ibm.aem.common.policy.PowerPolicy;
import com.ibm.aem.console.config.manageEnergy.energyPolicyProperties.EnergyPolicyPropertiesTargetsCollection;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.server.policy.IPowerPolicyService;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * <p>
 * <b>Description:</b> <br>
 * Factory class for the policies nodes.
 * </p>
 * 
 */
public class PowerPolicyNodeFactory {
	/**
	 * Guarded by the class lock only in getInstance; delete() clears it without that lock, and the
	 * next getInstance then builds and initializes a fresh factory.
	 */
	private static PowerPolicyNodeFactory instance = null;
    private Set<PowerPolicy> allPolicies = Collections.synchronizedSet(new HashSet<PowerPolicy>());
    private IPowerPolicyService _policyService;
    /**
     * Keyed by portlet session id, so registering a second collection with the same session id
     * replaces the first.
     */
    private Map<String, PowerPoliciesListCollection> _policyCollections = Collections.synchronizedMap(new HashMap<String, PowerPoliciesListCollection>());
    private Map<String, EnergyPolicyPropertiesTargetsCollection> _targetsCollections = Collections.synchronizedMap(new HashMap<String, EnergyPolicyPropertiesTargetsCollection>());
    private PowerPolicyListener _policyActionListener;

	private PowerPolicyNodeFactory() {
	}	
 
	/**
     * Initializes policies - waits for the policy service, loads the set of policies
     * and registers the policy listener
     */
    private void initialize() {    	
    	// Polls every 500 ms until the service is available. getInstance calls this while holding
    	// the class lock, so every first caller blocks here too. An interrupt is logged, the
    	// interrupt status is restored and waiting stops with an exception.
    	_policyService = AemConsoleActivator.getServices().getPowerPolicyService(true);
    	while (_policyService == null) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                if (Log.logger.isLoggable(Level.WARNING)) {
                    Log.logger.log(Level.WARNING, "error " + e);
                }
                Thread.currentThread().interrupt();
                instance = null;
                throw new IllegalStateException("Interrupted while waiting for the policy service", e);
            }
            _policyService = AemConsoleActivator.getServices().getPowerPolicyService(true);
        }
    	// The set is filled before the listener is registered, so it already holds the current
    	// policies when notifications start.
    	restorePolicies();
    	_policyActionListener = new PowerPolicyListener();
    	_policyService.registerListener(_policyActionListener);
    }
   
	/**
	 * Singleton
	 * 
	 * @return PowerPolicyNodeFactory
	 */
	public static PowerPolicyNodeFactory getInstance() {
		// Creation and initialize() run under one lock, so concurrent first callers wait until the
		// policies are loaded rather than seeing a half-built factory.
		synchronized (PowerPolicyNodeFactory.class) {
			if (instance == null) {
				instance = new PowerPolicyNodeFactory();
				instance.initialize();
				if (Log.logger.isLoggable(Level.FINER)) {
					Log.logger.logp(Level.FINER, "PowerPolicyNodeFactory", "getInstance", "New instance");
				}
			}
		}
		
		if (Log.logger.isLoggable(Level.FINER)) {
		    Log.logger.logp(Level.FINER, "PowerPolicyNodeFactory", "getInstance", "Exit");
		}
		
		return instance;
	}
	
	/**
	 * A new energy policy was created by the engine. Add a new policy node to the list of nodes
	 * and send the message to the Policy list - so that it's added to the GUI
	 * @param policyID
	 */
	public void createPolicy(String policyID) {
		// A null id, an id already in the set, or an id the service does not return leaves the set
		// unchanged and notifies no collection.
		if (policyID != null) {
			// create the policy instance and add it to the set
        	if (getPolicyByName(policyID) == null) {
	        	PowerPolicy policy = _policyService.getPolicy(policyID);
	            if (policy != null) {
	                allPolicies.add(policy);
	                // The 1000 ms pause follows every notification, including the last, whenever
	                // more than one collection is registered. With 3 collections this call blocks
	                // about 3 s.
	                int numCollections = _policyCollections.size();
		        	// send the collection updated message 
		            if (numCollections > 0) {        	        	        		
		        		for (PowerPoliciesListCollection collection : _policyCollections.values().toArray(new PowerPoliciesListCollection[0])) {
		        			collection.policyCreated(policy);
		    		        if (numCollections > 1) {
		    		        	// pause before notifying the next collection
				        		try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									if (Log.logger.isLoggable(Level.WARNING)) {
					                    Log.logger.log(Level.WARNING, "error " + e);
					                }		
								}
		    		        }				    	            	
		        		}
		        	}
		            if (Log.logger.isLoggable(Level.FINER)) {
		                Log.logger.logp(Level.FINER, this.getClass().getName(),
		                                "createPolicy", "Policy name = " + policy.getName());
		            }
	            }
        	}
		}
	}

	/**
	 * An energy policy was deleted by the engine. Remove the policy node to the list of nodes
	 * and send the message to the Policy list - so that it's removed from the GUI
     * @param policyID
	 * @return true if the policy was deleted
     */
	public boolean deletePolicy(String policyID) {
		// True only when the id was in the set. The service is not consulted, and the set entry is
		// removed whether or not any collection is registered.
		boolean success = false;
		if (policyID != null) {
			// remove the policy from the set
			PowerPolicy policy = getPolicyByName(policyID);
	        if (policy != null) {
	        	allPolicies.remove(policy);
	            int numCollections = _policyCollections.size();
	        	// send the collection updated message 
	            if (numCollections > 0) {        	        	        		
	        		for (PowerPoliciesListCollection collection : _policyCollections.values().toArray(new PowerPoliciesListCollection[0])) {
	        			collection.policyDeleted(policy);
	    		        if (numCollections > 1) {
	    		        	// pause before notifying the next collection
			        		try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								if (Log.logger.isLoggable(Level.WARNING)) {
				                    Log.logger.log(Level.WARNING, "error " + e);
				                }		
							}
	    		        }
	        		}
	        	}
	            success = true;
	            if (Log.logger.isLoggable(Level.FINER)) {
	                Log.logger.logp(Level.FINER, this.getClass().getName(),
	                                "deletePolicy", "Policy name = " + policy.getName());
	            }
	        }
	        
		}
        return success;
	}
	
	/**
	 * An energy policy was changed by the engine. Locate the required policy node and 
	 * update its properties
	 * @param policyID
	 * @param sendMsg - indicates if a real changed notification should be sent,
	 * or the notification is just for refresh.
	 * @return true if policy was changed
	 */
	public boolean changePolicy(String policyID, boolean sendMsg) {		
		boolean success = false;
		if (policyID != null) {
			PowerPolicy oldPolicy = getPolicyByName(policyID);
			// Fetched before the set is checked, so the service is queried even for ids the set
			// does not hold.
			PowerPolicy newPolicy = _policyService.getPolicy(policyID);
			// An id missing from the set is ignored even if the service knows it. If the service
			// no longer returns the policy, the old entry is dropped and false is returned.
			if (oldPolicy != null) {
				allPolicies.remove(oldPolicy);
				if (newPolicy != null) {
					allPolicies.add(newPolicy);
					int numCollections = _policyCollections.size();
					// notify all the policy collections that one of the policies changed
		        	// send the collection updated message 
		            if (numCollections > 0) {        	        	        		
		        		for (PowerPoliciesListCollection collection : _policyCollections.values().toArray(new PowerPoliciesListCollection[0])) {
		    		        collection.policyChanged(newPolicy, oldPolicy, sendMsg);
		    		        
		    		        // notify all the targets collections of the active policy update 
		    		        if (!_targetsCollections.isEmpty()) {		    		        	
		    		        	for (EnergyPolicyPropertiesTargetsCollection targetsCollection : _targetsCollections.values().toArray(new EnergyPolicyPropertiesTargetsCollection[0])) {
	                                targetsCollection.refresh();
	                                }
		    		        }
		    		        
		    		        if (numCollections > 1) {
		    		        	// pause before notifying the next collection
				        		try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									if (Log.logger.isLoggable(Level.WARNING)) {
					                    Log.logger.log(Level.WARNING, "error " + e);
					                }		
								}
		    		        }
		        		}	
		        		// Set only when at least one policy collection exists. With none, the set
		        		// is still updated but false is returned.
		        		success = true;
		        	}
		            
		            if (Log.logger.isLoggable(Level.FINER)) {
		                Log.logger.logp(Level.FINER, this.getClass().getName(),
		                                "changePolicy", "Policy name = " + newPolicy.getName());
		            }
				}
			}
		}
		return success;
	}
	
	/**
	 * Add a new collection to the collections list
	 * @param collection
	 */
	public void addPolicyCollection(PowerPoliciesListCollection collection) {
		_policyCollections.put(collection.getPortletSessionId(), collection);
		
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.logp(Level.FINER, this.getClass().getName(), "addPolicyCollection", "Collection added = " + collection.getPortletSessionId());
            Log.logger.logp(Level.FINER, this.getClass().getName(), "addPolicyCollection", "Number of collections added = " + _policyCollections.size());
        }
	}
	
	/**
	 * Remove a collection from the collections list
	 * @param collection
	 */
	public void removePolicyCollection(PowerPoliciesListCollection collection) {
		// Removes whatever collection is registered under this session id, even if it is a
		// different instance from the argument.
		_policyCollections.remove(collection.getPortletSessionId());
		
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.logp(Level.FINER, this.getClass().getName(), "removePolicyCollection", "Collection removed = " + collection.getPortletSessionId());
            Log.logger.logp(Level.FINER, this.getClass().getName(), "removePolicyCollection", "Number of collections remaining = " + _policyCollections.size());
        }
	}
	
	/**
	 * Add a new targets collection to the collections list
	 * @param collection
	 */
	public void addTargetsCollection(EnergyPolicyPropertiesTargetsCollection collection) {
		_targetsCollections.put(collection.getPortletSessionId(), collection);
		
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.logp(Level.FINER, this.getClass().getName(), "addTargetsCollection", "Targets collection added = " + collection.getPortletSessionId());
            Log.logger.logp(Level.FINER, this.getClass().getName(), "addTargetsCollection", "Number of target collections added = " + _targetsCollections.size());
        }
	}
	
	/**
	 * Remove a targets collection from the collections list
	 * @param collection
	 */
	public void removeTargetsCollection(EnergyPolicyPropertiesTargetsCollection collection) {
		_targetsCollections.remove(collection.getPortletSessionId());
		
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.logp(Level.FINER, this.getClass().getName(), "removeTargetsCollection", "Targets collection removed = " + collection.getPortletSessionId());
            Log.logger.logp(Level.FINER, this.getClass().getName(), "removeTargetsCollection", "Number of target collections remaining = " + _targetsCollections.size());
        }
	}	
	
	/**
     * Drops the singleton instance, clears the policies and deregisters the policy listener
     */
    public void delete() {        
    	// Registered policy and targets collections are not cleared here.
    	instance = null;
    	allPolicies.clear();    	
    	_policyService.deregisterListener(_policyActionListener);
    }
    
	/**
	 * Returns the policy by name from set of the policies
	 * 
	 * @param name
	 * @return null if the name doesn't represent a valid policy in the list 
	 */
	private PowerPolicy getPolicyByName(String name) {        
    	// Linear scan matching getPolicyID() against the name. The set is hashed on the policy
    	// objects, not on their ids.
    	synchronized (allPolicies) {
    	if (!allPolicies.isEmpty()) {
    		Iterator<PowerPolicy> iter = allPolicies.iterator();
    		while (iter.hasNext()) {
    			PowerPolicy policy = iter.next();
                if (policy.getPolicyID().equals(name)) {
                    return policy;
                }
            }
        }
    	}
        return null;        		
    }
	
	/**
	 * Set all the policies in the set of policies
	 */
	private void restorePolicies() {
		// Adds to the existing set without clearing it.
		List <PowerPolicy> policies = _policyService.getAllPolicies();
		Iterator <PowerPolicy> policiesIterator = policies.iterator();
		while (policiesIterator.hasNext()) {
			PowerPolicy policy = policiesIterator.next();
			allPolicies.add(policy);
		}
	}
}
