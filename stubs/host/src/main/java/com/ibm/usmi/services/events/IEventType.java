/*
 * Stand-in for the console host: an event type a component can raise.
 */
package com.ibm.usmi.services.events;

public interface IEventType {
}
