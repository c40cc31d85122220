/*
 * Stand-in for the console host: the context chooser, a list of the resources a task can target
 * (those its target spec selects) or, without a task, the members of the home group
 * ("GROUP:<groupId>"); one (selectionPolicy "single") or several can be chosen. The value is the
 * chosen resources as a List<INavNode> of UsmiMeNodes; a posted selection updates it.
 */
package com.ibm.usmi.console.widgets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import com.ibm.usmi.console.faces.utils.UIUtils;
import com.ibm.usmi.console.host.ManageableElements;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;

public class UIContextChooser extends UIInput {

    public static final String COMPONENT_TYPE = "com.ibm.usmi.console.UIContextChooser";
    /** Prefix of a home id naming a host group. */
    public static final String GROUP_PREFIX = "GROUP:";

    private static final String POSTED = ":posted";

    private String modelID;
    private String homeID;
    private String description;
    private String selectionPolicy;
    private String navigationPolicy;
    private boolean includeRun;
    private String onChangeAfterRefresh;

    public UIContextChooser() {
        setRendererType(null);
    }

    public String getModelID() { return (String) UIUtils.valueOf(this, "modelID", modelID); }
    public void setModelID(String modelID) { this.modelID = modelID; }
    public String getHomeID() { return (String) UIUtils.valueOf(this, "homeID", homeID); }
    public void setHomeID(String homeID) { this.homeID = homeID; }
    public String getDescription() { return (String) UIUtils.valueOf(this, "description", description); }
    public void setDescription(String description) { this.description = description; }
    public String getSelectionPolicy() { return (String) UIUtils.valueOf(this, "selectionPolicy", selectionPolicy); }
    public void setSelectionPolicy(String selectionPolicy) { this.selectionPolicy = selectionPolicy; }
    public String getNavigationPolicy() { return (String) UIUtils.valueOf(this, "navigationPolicy", navigationPolicy); }
    public void setNavigationPolicy(String navigationPolicy) { this.navigationPolicy = navigationPolicy; }
    public boolean isIncludeRun() { return includeRun; }
    public void setIncludeRun(boolean includeRun) { this.includeRun = includeRun; }
    public String getOnChangeAfterRefresh() { return onChangeAfterRefresh; }

    /** Script run after the selection changes. */
    public void setOnChangeAfterRefresh(String onChangeAfterRefresh) {
        this.onChangeAfterRefresh = onChangeAfterRefresh;
    }

    /** The task the resources are chosen for (value binding "task"), or null. */
    public INavTask getTask() {
        return (INavTask) UIUtils.valueOf(this, "task", null);
    }

    /** The resources that can be chosen. */
    public List<IManageableElement> getChoices() {
        INavTask task = getTask();
        ITask target = task instanceof UsmiTask ? ((UsmiTask) task).getTask() : null;
        if (target != null && target.getDisplayInfo() != null && target.getDisplayInfo().getTargetSpec() != null) {
            return ManageableElements.get().getTargets(target.getDisplayInfo().getTargetSpec());
        }
        String home = getHomeID();
        if (home != null && home.startsWith(GROUP_PREFIX)) {
            IManageableElement group = ManageableElements.get().getGroup(home.substring(GROUP_PREFIX.length()));
            return group == null ? new ArrayList<IManageableElement>()
                    : ManageableElements.get().getMembers(group.getObjectID());
        }
        return ManageableElements.get().getTargets(null);
    }

    public void decode(FacesContext context) {
        String clientId = getClientId(context);
        Map<?, ?> params = context.getExternalContext().getRequestParameterMap();
        if (params.containsKey(clientId + POSTED)) {
            String[] chosen = (String[]) context.getExternalContext().getRequestParameterValuesMap().get(clientId);
            setSubmittedValue(chosen == null ? new String[0] : chosen);
        }
    }

    /** The posted moids as the chosen nodes. */
    protected Object getConvertedValue(FacesContext context, Object submittedValue) {
        List<Long> moids = new ArrayList<Long>();
        for (String moid : (String[]) submittedValue) {
            try {
                moids.add(Long.valueOf(moid));
            } catch (NumberFormatException e) {
                // Not a moid of this chooser: ignored.
            }
        }
        List<INavNode> nodes = new ArrayList<INavNode>();
        for (IManageableElement element : UsmiService.ManageableElement.getByID(moids)) {
            nodes.add(new UsmiMeNode(element));
        }
        return nodes;
    }

    public boolean getRendersChildren() {
        return true;
    }

    public void encodeBegin(FacesContext context) throws IOException {
        if (!isRendered()) {
            return;
        }
        String clientId = getClientId(context);
        boolean single = "single".equalsIgnoreCase(getSelectionPolicy());
        Set<String> selected = new HashSet<String>();
        Object value = getSubmittedValue() == null ? getValue() : null;
        if (getSubmittedValue() instanceof String[]) {
            // Posted but not applied (an immediate action): the posted choice stays checked.
            selected.addAll(java.util.Arrays.asList((String[]) getSubmittedValue()));
        } else if (value instanceof List) {
            for (Object node : (List<?>) value) {
                selected.add(((INavNode) node).getNodeId().getUniqueId());
            }
        }
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("div", this);
        writer.writeAttribute("id", clientId, null);
        writer.writeAttribute("class", "contextChooser", null);
        if (getDescription() != null) {
            writer.startElement("div", this);
            writer.writeText(getDescription(), null);
            writer.endElement("div");
        }
        writer.startElement("input", this);
        writer.writeAttribute("type", "hidden", null);
        writer.writeAttribute("name", clientId + POSTED, null);
        writer.writeAttribute("value", "true", null);
        writer.endElement("input");
        List<IManageableElement> choices = getChoices();
        for (IManageableElement element : choices) {
            String moid = Long.toString(element.getObjectID());
            writer.startElement("label", this);
            writer.writeAttribute("style", "display: block;", null);
            writer.startElement("input", this);
            writer.writeAttribute("type", single ? "radio" : "checkbox", null);
            writer.writeAttribute("name", clientId, null);
            writer.writeAttribute("value", moid, null);
            if (selected.contains(moid)) {
                writer.writeAttribute("checked", "checked", null);
            }
            if (getOnChangeAfterRefresh() != null) {
                writer.writeAttribute("onclick", getOnChangeAfterRefresh(), null);
            }
            writer.endElement("input");
            writer.writeText(" " + new UsmiMeNode(element).getLabel(), null);
            writer.endElement("label");
        }
        if (choices.isEmpty()) {
            writer.writeText("No resources to choose from.", null);
        }
        writer.endElement("div");
    }
}
