/*
 * Stand-in for the console host: a skip-page request that can print its trace.
 */
package com.ibm.ws.jsp.runtime;

import javax.servlet.jsp.SkipPageException;

public class WsSkipPageException extends SkipPageException {

    private static final long serialVersionUID = 1L;

    public void printStackTraceIfTraceEnabled() {
        if (Boolean.getBoolean("com.ibm.ws.jsp.trace")) {
            printStackTrace();
        }
    }
}
