/*
 * Stand-in for the console host: a tab of a resource's properties page; the host renders the
 * component tree the task returns for the target.
 */
package com.ibm.usmi.console.utils;

import com.ibm.usmi.services.manageableelement.IManageableElement;

public abstract class DefaultPropertyTabTask extends DefaultUserInterfaceTask {

    /** The body of the tab (a JSF component tree), or null when there is nothing to show. */
    public abstract Object getUIComponent(IManageableElement target, IManageableElement targetContext);
}
