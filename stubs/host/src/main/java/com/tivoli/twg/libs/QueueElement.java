/*
 * Stand-in for the console host's thread library: a unit of work for a QueueBatch.
 */
package com.tivoli.twg.libs;

public interface QueueElement {

    void process(int workType);
}
