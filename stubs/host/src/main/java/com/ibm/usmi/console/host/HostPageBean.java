/*
 * Stand-in for the console host: the managed bean (hostPage, request scope) of the host's own
 * pages under /host: the property tab page, the resource navigator, a task run's status, the
 * dialog page and the event log. It reads the parameters of the page's GET request (kept in the
 * session for the page's post backs); the tab is bound to the page (binding), so the live tree
 * keeps it and its buttons post back.
 */
package com.ibm.usmi.console.host;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.utils.DefaultPropertyTabTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;

public class HostPageBean {

    private static final String RELATIONSHIP = "RELATIONSHIP:";

    private final FacesContext context = FacesContext.getCurrentInstance();
    private final Map<?, ?> params = pageParameters(context);
    private final Locale locale = UIFacesUtils.getLocale(context);
    private UIComponent tab;
    private boolean launched;

    public HostPageBean() {
    }

    // Property tab and navigator ------------------------------------------------------------

    /** The element of the target (tab page) or root (navigator) parameter, or null. */
    public IManageableElement getElement() {
        String moid = param(params.containsKey("root") ? "root" : "target");
        try {
            return moid == null ? null : ManageableElements.get().getElement(Long.parseLong(moid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The element's name. */
    public String getElementName() {
        IManageableElement element = getElement();
        return element == null ? "No resource" : HostPagesServlet.name(element, locale);
    }

    /** The tab on show: the task parameter's (else the tab parameter's, else the first tab of the element). */
    public DefaultPropertyTabTask getTabTask() {
        String id = param(params.containsKey("task") ? "task" : "tab");
        if (id != null) {
            ITask task = PluginRegistry.get().getTask(id);
            return task instanceof DefaultPropertyTabTask ? (DefaultPropertyTabTask) task : null;
        }
        List<DefaultPropertyTabTask> tabs = getTabTasks();
        return tabs.isEmpty() ? null : tabs.get(0);
    }

    /** The tab's title. */
    public String getTabTitle() {
        DefaultPropertyTabTask task = getTabTask();
        return task == null ? "No property tab" : task.getTitle(locale);
    }

    /** The tab's component tree for the element, built on the first request of the page. */
    @SuppressWarnings("unchecked")
    public UIComponent getTab() {
        if (tab == null) {
            HtmlPanelGroup group = new HtmlPanelGroup();
            DefaultPropertyTabTask task = getTabTask();
            IManageableElement element = getElement();
            Object ui = task == null || element == null || isRelationship() ? null
                    : task.getUIComponent(element, null);
            if (ui instanceof UIComponent) {
                group.getChildren().add(ui);
            } else {
                HtmlOutputText none = new HtmlOutputText();
                none.setValue("Nothing to show.");
                group.getChildren().add(none);
            }
            tab = group;
        }
        return tab;
    }

    public void setTab(UIComponent tab) {
        this.tab = tab;
    }

    /** The property tab tasks that take the element. */
    public List<DefaultPropertyTabTask> getTabTasks() {
        List<DefaultPropertyTabTask> tabs = new ArrayList<DefaultPropertyTabTask>();
        IManageableElement element = getElement();
        for (ITask task : element == null ? new ArrayList<ITask>() : PluginRegistry.get().getTasks()) {
            if (task instanceof DefaultPropertyTabTask) {
                DefaultPropertyTabTask tab = (DefaultPropertyTabTask) task;
                if (tab.getTargetSpec() == null || tab.getTargetSpec().matches(element)) {
                    tabs.add(tab);
                }
            }
        }
        return tabs;
    }

    /** Links (label, url) to the element's other tabs. */
    public List<Map<String, String>> getOtherTabs() {
        List<Map<String, String>> links = new ArrayList<Map<String, String>>();
        DefaultPropertyTabTask shown = getTabTask();
        for (DefaultPropertyTabTask task : getTabTasks()) {
            if (task != shown) {
                links.add(row("label", task.getTitle(locale), "url", navigatorUrl(getElement().getObjectID())
                        + "&tab=" + task.getTaskID()));
            }
        }
        return links;
    }

    /** Whether the navigator shows the related resources (hint RELATIONSHIP:src:rel:tgt). */
    public boolean isRelationship() {
        String hint = param("hint");
        return hint != null && hint.startsWith(RELATIONSHIP);
    }

    /** The relationship of the hint, as "src:rel:tgt". */
    public String getRelationshipHint() {
        return isRelationship() ? param("hint").substring(RELATIONSHIP.length()) : "";
    }

    /** The resources related to the root (moid, name, type, url of their properties). */
    public List<Map<String, String>> getRelated() {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        IManageableElement root = getElement();
        if (root == null || !isRelationship()) {
            return rows;
        }
        String[] parts = (getRelationshipHint() + "::").split(":", -1);
        for (Long moid : HostHooks.getRelated(root.getObjectID(), parts[0], parts[1], parts[2])) {
            IManageableElement element = ManageableElements.get().getElement(moid);
            Property type = element == null ? null : element.getProperty(ManageableElements.RESOURCE_TYPE, locale);
            rows.add(row("moid", String.valueOf(moid), "name", element == null ? String.valueOf(moid)
                    : HostPagesServlet.name(element, locale), "type", type == null ? "" : type.getValue(),
                    "url", navigatorUrl(moid)));
        }
        return rows;
    }

    // Status of a run ---------------------------------------------------------------------------

    /** The run of the run parameter, or null. */
    public ActivationContext getRun() {
        try {
            return TaskLauncher.getRun(Integer.parseInt(param("run")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getRunTitle() {
        ActivationContext run = getRun();
        return run == null ? "No such run" : run.getTask().getDisplayInfo().getTitle(locale);
    }

    /** Complete (-1), Failed (-2), In progress (another status) or No status. */
    public String getRunStatus() {
        Integer status = getRun() == null ? null : getRun().getStatus();
        if (status == null) {
            return "No status";
        }
        return (status == -1 ? "Complete" : status == -2 ? "Failed" : "In progress") + " (" + status + ")";
    }

    public List<ActivationContext.LogEntry> getRunLog() {
        return getRun() == null ? new ArrayList<ActivationContext.LogEntry>() : getRun().getLog();
    }

    // Dialog --------------------------------------------------------------------------------

    /** On the page's first request, launches the dialog task inside the page's form; renders nothing. */
    public String getDialogLaunch() {
        Object request = context.getExternalContext().getRequest();
        if (!launched && request instanceof HttpServletRequest
                && "GET".equals(((HttpServletRequest) request).getMethod())) {
            launched = true;
            HttpServletRequest http = (HttpServletRequest) request;
            List<IManageableElement> targets = HostPagesServlet.targets(http);
            if (targets == null) {
                targets = new ArrayList<IManageableElement>();
            }
            TaskLauncher.launch(PluginRegistry.get().getTask(param("task")), targets.isEmpty() ? null
                    : targets.get(0), targets.isEmpty() ? null : targets, HostPagesServlet.data(http));
        }
        return "";
    }

    // Event log -----------------------------------------------------------------------------

    public boolean isProblems() {
        return "true".equals(param(EventLogTask.PROBLEMS));
    }

    public String getEventLogTitle() {
        return isProblems() ? "Active Problems" : "Event Log";
    }

    /** The events (time, severity, resource, text, details), newest first; only critical and warning ones for problems. */
    public List<Map<String, String>> getEvents() {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
        for (String[] event : HostHooks.getEvents(locale)) {
            if (!isProblems() || "CRITICAL".equals(event[1]) || "WARNING".equals(event[1])) {
                rows.add(row("time", format.format(new Date(Long.parseLong(event[0]) * 1000L)), "severity", event[2],
                        "resource", event[3], "text", event[4], "details", event[5]));
            }
        }
        return rows;
    }

    // Helpers -------------------------------------------------------------------------------

    /** The GET request's parameters, kept in the session per page; on a post back, the kept ones. */
    @SuppressWarnings("unchecked")
    private static Map<?, ?> pageParameters(FacesContext context) {
        ExternalContext external = context.getExternalContext();
        String key = HostPageBean.class.getName() + ":" + context.getViewRoot().getViewId();
        Object request = external.getRequest();
        if (request instanceof HttpServletRequest && "POST".equals(((HttpServletRequest) request).getMethod())) {
            Object kept = external.getSessionMap().get(key);
            return kept instanceof Map ? (Map<?, ?>) kept : new HashMap<Object, Object>();
        }
        Map<?, ?> params = new HashMap<Object, Object>(external.getRequestParameterMap());
        external.getSessionMap().put(key, params);
        return params;
    }

    private String param(String name) {
        Object value = params.get(name);
        return value == null || value.toString().length() == 0 ? null : value.toString();
    }

    private String navigatorUrl(long moid) {
        return context.getExternalContext().getRequestContextPath() + FacesGuiService.NAVIGATOR_PAGE + "?root="
                + moid + "&hint=PROPERTIES";
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
