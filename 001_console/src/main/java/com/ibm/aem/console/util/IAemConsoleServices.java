package com.ibm.aem.console.util;

import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.license.AEMLicenseServiceI;
import com.ibm.aem.polling.service.AEMServerServiceI;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.usmi.services.persistence.IPersistenceService;

/**
 * An interface for getting various internal services used by the AEM console.
 */
public interface IAemConsoleServices {
	/**
	 * Interface fields are implicitly public, static and final, so this constant is inherited by
	 * every implementing class.
	 */
	static final String copyright = "(C)Copyright Acme Systems  2008, 2008";
	
	/**
	 * Provides an instance of the persistence service.
	 */
	public IPersistenceService getPersistenceService ();


	/**
	 * Returns the AEM database service, through which direct access to AEM DB impls is
	 * provided.
	 */
	public AemDBServiceI getAemDBService();

	/**
	 * Returns the AEM license service, through which license state can be determined.
	 */
	public AEMLicenseServiceI getAemLicenseService();

	/**
	 * Returns the AEM Power Policy, through which power management can be configured.
	 */
	public IPowerPolicyService getPowerPolicyService(boolean runLocal);
	
	/**
	 * Returns the AEM Server service, through which AEM Server configuration and status
	 * can be determined.
	 */
	public AEMServerServiceI getAemServerService();

}
