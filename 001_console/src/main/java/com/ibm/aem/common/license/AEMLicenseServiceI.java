package com.ibm.aem.common.license;

/**
 * The licence service: tells the state of the product's licence. An OSGi service, found by this
 * interface's name.
 */
public interface AEMLicenseServiceI {

    /** The current licence (never null). */
    AEMLicense getAEM41License();
}
