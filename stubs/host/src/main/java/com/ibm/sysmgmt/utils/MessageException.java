/*
 * Stand-in for the console host: a failure reported by a console service, e.g. a task launch.
 */
package com.ibm.sysmgmt.utils;

public class MessageException extends Exception {

    private static final long serialVersionUID = 1L;

    public MessageException(String message) {
        super(message);
    }
}
