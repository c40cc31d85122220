/*
 * Stand-in for the console host: a node of the live-data metric tree.
 */
package com.ibm.usmi.services.metric;

public interface ILiveDataNode {
}
