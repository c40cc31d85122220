/*
 * Stand-in for the console host's extended JSF tags: scriptCollector, a container for the page's
 * content (a panel without markup of its own).
 */
package com.ibm.faces.taglib.html_extended;

import com.ibm.usmi.console.widgets.BaseComponentTag;

public class ScriptCollectorTag extends BaseComponentTag {

    public String getComponentType() {
        return "javax.faces.Panel";
    }
}
