/*
 * Stand-in for the console host: the base class of the precompiled page servlets. Jasper's base
 * calls _jspService for each request.
 */
package com.ibm.ws.jsp.runtime;

public abstract class HttpJspBase extends org.apache.jasper.runtime.HttpJspBase {

    private static final long serialVersionUID = 1L;

    public HttpJspBase() {
        super();
    }
}
