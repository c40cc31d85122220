/*
 * Stand-in for the console host: what a precompiled page servlet tells of its origin.
 */
package com.ibm.ws.jsp.runtime;

public interface JspClassInformation {

    String[] getDependants();

    String getVersionInformation();

    boolean isDebugClassFile();
}
