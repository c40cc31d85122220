/*
 * Stand-in for the console host: a named property of a resource, a task parameter or a metric
 * definition. Name and value come back exactly as given.
 */
package com.ibm.sysmgmt.resource.collection;

import java.io.Serializable;
import java.util.Date;

public class Property implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_STRING = 1;
    public static final int TYPE_DATE = 3;
    public static final int TYPE_INT = 7;
    public static final int TYPE_FLOAT = 13;
    public static final int TYPE_BOOLEAN = 15;

    private final String name;
    private final Object value;
    private final int type;
    private boolean hidden;

    /** A property whose type code follows the value's class. */
    public Property(String name, Object value) throws ResourceCollectionException {
        this(name, value, typeOf(value));
    }

    public Property(String name, Object value, int type) throws ResourceCollectionException {
        if (name == null) {
            throw new ResourceCollectionException("A property needs a name");
        }
        this.name = name;
        this.value = value;
        this.type = type;
    }

    private static int typeOf(Object value) {
        if (value instanceof Date) {
            return TYPE_DATE;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short) {
            return TYPE_INT;
        }
        if (value instanceof Float || value instanceof Double) {
            return TYPE_FLOAT;
        }
        if (value instanceof Boolean) {
            return TYPE_BOOLEAN;
        }
        return TYPE_STRING;
    }

    public String getName() {
        return name;
    }

    /** The string form of the value, or null without a value. */
    public String getValue() {
        return value == null ? null : value.toString();
    }

    /** The value as given. */
    public Object getValueObject() {
        return value;
    }

    public String getDisplayValue() {
        return getValue();
    }

    public boolean hasDisplayValue() {
        return false;
    }

    public String getDisplayName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        return name + "=" + getValue();
    }
}
