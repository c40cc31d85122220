/*
 * Stand-in for the console host: a navigator property with its label in a resource bundle (the
 * text of its id) and, optionally, a task it links to.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.Locale;

public class NavProperty implements INavProperty {

    private final String id;
    private final Object value;
    private final int type;
    private final ClassLoader loader;
    private final String bundle;
    private int valueState;
    private INavTask task;

    public NavProperty(String id, Object value, int type, ClassLoader loader, String bundle) {
        this.id = id;
        this.value = value;
        this.type = type;
        this.loader = loader;
        this.bundle = bundle;
    }

    public String getId() {
        return id;
    }

    public String getLabel(Locale locale) {
        return NavLocale.text(id, locale, loader, bundle);
    }

    public Object getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public int getValueState() {
        return valueState;
    }

    public void setValueState(int valueState) {
        this.valueState = valueState;
    }

    public INavTask getTask() {
        return task;
    }

    /** The property renders as a link that launches the task. */
    public void setTask(INavTask task) {
        this.task = task;
    }
}
