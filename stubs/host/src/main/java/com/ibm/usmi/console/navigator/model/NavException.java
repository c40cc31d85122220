/*
 * Stand-in for the console host: a failure of the navigator model.
 */
package com.ibm.usmi.console.navigator.model;

public class NavException extends Exception {

    private static final long serialVersionUID = 1L;

    public NavException(String message) {
        super(message);
    }

    public NavException(String message, Throwable cause) {
        super(message, cause);
    }
}
