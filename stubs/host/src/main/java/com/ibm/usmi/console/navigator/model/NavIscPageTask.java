/*
 * Stand-in for the console host: a navigator task that opens a console page, e.g. the properties
 * page of the resource in the parameter "root".
 */
package com.ibm.usmi.console.navigator.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.ibm.sysmgmt.resource.collection.Property;

public class NavIscPageTask implements INavTask {

    private final String hint;
    private final String navElementId;
    private final Map<String, String> params;
    private final ClassLoader loader;
    private final String bundle;
    private List<INavNode> targets = new ArrayList<INavNode>();
    private List<Property> dataParameters = new ArrayList<Property>();

    public NavIscPageTask(String hint, String navElementId, Map<String, String> params, boolean newWindow,
            ClassLoader loader, String bundle) {
        this.hint = hint;
        this.navElementId = navElementId;
        this.params = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        this.loader = loader;
        this.bundle = bundle;
    }

    public String getHint() {
        return hint;
    }

    public String getNavElementId() {
        return navElementId;
    }

    /** The page parameters. */
    public Map<String, String> getParameters() {
        return params;
    }

    /** The label: the bundle text of the hint. */
    public String getLabel(Locale locale) {
        return NavLocale.text(hint, locale, loader, bundle);
    }

    public void setTargets(List<INavNode> targetContext, List<INavNode> targets) {
        this.targets = targets;
    }

    public List<INavNode> getTargets() {
        return targets;
    }

    public void setDataParameters(List<Property> parameters) {
        this.dataParameters = parameters;
    }

    public List<Property> getDataParameters() {
        return dataParameters;
    }
}
