package com.ibm.aem.server.policy;

/**
 * The power-policy service: the power policies, their targets and their listeners. An OSGi
 * service, found by this interface's name.
 */
public interface IPowerPolicyService {
}
