/*
 * Stand-in for the console host: a property (cell) of a navigator node.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.Locale;

public interface INavProperty {

    /** Value state: the property has no value. */
    int VALUE_STATE_NONE = 1;

    String getId();

    String getLabel(Locale locale);

    /** The value (String, number, Date, ...); may be null. */
    Object getValue();

    int getType();

    int getValueState();

    void setValueState(int state);

    /** The task the property links to, or null. */
    INavTask getTask();
}
