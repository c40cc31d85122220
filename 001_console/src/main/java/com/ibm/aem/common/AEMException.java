package com.ibm.aem.common;

/**
 * A failure of the energy-management library, such as a failed write to persistent storage. The
 * message is a key of the message bundle (for example "PERSISTENT_STORAGE_ERROR").
 */
public class AEMException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param messageKey bundle key that names the failure
     */
    public AEMException(String messageKey) {
        super(messageKey);
    }
}
