/*
 * Stand-in for the console host: a discovery module's console part (its screens and names).
 */
package com.ibm.usmi.console.advanceddiscovery;

public interface IDiscoveryConsole {

    String getBackingBeanName();

    String getDisplayName();

    /** May be null. */
    String getModuleName();

    String getServerModuleName();

    /** May be null. */
    String[] getScreenIds();

    String[] getScreenNames();
}
