/*
 * Stand-in for the console host: a navigator node for a manageable element; its unique id is the
 * element's moid.
 */
package com.ibm.usmi.console.navigator.model.ext;

import java.util.ArrayList;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public class UsmiMeNode extends NavNodeAdapter {

    /** The node type of manageable element nodes. */
    public static final String NODE_TYPE = "ManageableElement";

    private final IManageableElement element;

    public UsmiMeNode(IManageableElement element) {
        super(new NavNodeId(NODE_TYPE, Long.toString(element.getObjectID())));
        this.element = element;
    }

    public IManageableElement getElement() {
        return element;
    }

    /** The element's display name, or its moid. */
    @Override
    public String getLabel() {
        Property name = element.getProperty("DisplayName", NavLocale.current());
        return name != null && name.getDisplayValue() != null ? name.getDisplayValue() : super.getLabel();
    }

    public List<INavProperty> getProperties() {
        List<INavProperty> properties = new ArrayList<INavProperty>();
        for (String name : new String[] { "DisplayName", "ResourceType" }) {
            INavProperty property = getProperty(name);
            if (property != null) {
                properties.add(property);
            }
        }
        return properties;
    }

    /** The element's property of that name, or null. */
    public INavProperty getProperty(String id) {
        Property property = element.getProperty(id, NavLocale.current());
        return property == null ? null : new UsmiProperty(property);
    }
}
