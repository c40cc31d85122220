/*
 * Stand-in for the console host: rebuilds a collection's saved columns from their byte form.
 */
package com.ibm.usmi.console.navigator.model;

public interface INavTableColumnConstructor {

    INavTableColumnDescriptor newTableColumnDescriptor(byte[] bytes);
}
