/*
 * Stand-in for the console host: a task that opens a URL.
 */
package com.ibm.usmi.console.utils;

public abstract class DefaultURLTask extends DefaultUserInterfaceTask {

    private final String url;

    public DefaultURLTask(String url) {
        this.url = url;
    }

    /** The URL the task opens. */
    public String getURL() {
        return url;
    }

    @Override
    public int isTargeted() {
        return 2;
    }
}
