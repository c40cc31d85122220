/*
 * Stand-in for the console host: a task offered by the navigator (toolbar, menus, links).
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;

public interface INavTask {

    void setTargets(List<INavNode> targetContext, List<INavNode> targets);

    void setDataParameters(List<Property> parameters);
}
