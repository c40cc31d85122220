/*
 * Stand-in for the console host: how the navigator shows a node.
 */
package com.ibm.usmi.console.navigator.model;

public interface INavNodeStyle {
}
