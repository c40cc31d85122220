/*
 * Stand-in for the console host: the user's session as the thread context hands it out.
 */
package com.ibm.sysmgmt.utils;

public interface ISession {

    void setAttribute(String key, Object value);
}
