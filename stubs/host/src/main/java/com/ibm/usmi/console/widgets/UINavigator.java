/*
 * Stand-in for the console host: the navigator widget, a table of the nodes of the collection it is
 * homed on. The home id is a collection id of the plug-in's navigator model extensions (columns
 * from the collection, a link for a property with a task, the nodes' property tasks and the
 * collection's tasks on each node as links, its global tasks above the table),
 * "GROUP:<groupId>" (the members of a host group; a name opens the resource's properties), or
 * "RESOURCE_NAVIGATOR" with home parameters "root=<moid>,hint=PROPERTIES" (the property tab of
 * the root element: initialPropertiesViewTaskID's, or every property tab task that fits it).
 */
package com.ibm.usmi.console.widgets;

import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIComponentBase;
import javax.faces.component.UIPanel;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.faces.utils.UIUtils;
import com.ibm.usmi.console.host.ManageableElements;
import com.ibm.usmi.console.host.PluginRegistry;
import com.ibm.usmi.console.host.TaskLauncher;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavIscPageTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.utils.DefaultPropertyTabTask;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;

public class UINavigator extends UIComponentBase {

    public static final String COMPONENT_TYPE = "com.ibm.usmi.console.UINavigator";
    public static final String COMPONENT_FAMILY = "com.ibm.usmi.console.Navigator";
    /** Home id of the resource navigator. */
    public static final String RESOURCE_NAVIGATOR = "RESOURCE_NAVIGATOR";

    private static final String LINKS_FACET = "links";
    private static final String[] GROUP_COLUMNS = { "DisplayName", "ResourceType" };
    private static final String[] GROUP_LABELS = { "Name", "Type" };

    private String modelID;
    private String homeID;
    private String homeParms;
    private String hint;
    private String width;
    private String initialPropertiesViewTaskID;
    private String navigationPolicy;
    private String selectionPolicy;
    private boolean nonNavigationTasksAllowed;
    private boolean includePropertiesView;
    private boolean includeContextChooser;
    private boolean includeNavigationalHistory;
    private boolean includeExpandThumbnail;
    private int rows;

    /** The collection shown and the home it was built for (kept with the view). */
    private INavCollection collection;
    private String builtFor;

    public UINavigator() {
        setRendererType(null);
    }

    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    public String getModelID() { return (String) UIUtils.valueOf(this, "modelID", modelID); }
    public void setModelID(String modelID) { this.modelID = modelID; }
    public String getHomeID() { return (String) UIUtils.valueOf(this, "homeID", homeID); }
    public void setHomeID(String homeID) { this.homeID = homeID; }
    public String getHomeParms() { return (String) UIUtils.valueOf(this, "homeParms", homeParms); }
    public void setHomeParms(String homeParms) { this.homeParms = homeParms; }
    public String getHint() { return (String) UIUtils.valueOf(this, "hint", hint); }
    public void setHint(String hint) { this.hint = hint; }
    public String getWidth() { return (String) UIUtils.valueOf(this, "width", width); }
    public void setWidth(String width) { this.width = width; }
    public String getInitialPropertiesViewTaskID() {
        return (String) UIUtils.valueOf(this, "initialPropertiesViewTaskID", initialPropertiesViewTaskID);
    }
    public void setInitialPropertiesViewTaskID(String id) { this.initialPropertiesViewTaskID = id; }
    public String getNavigationPolicy() { return navigationPolicy; }
    public void setNavigationPolicy(String navigationPolicy) { this.navigationPolicy = navigationPolicy; }
    public String getSelectionPolicy() { return selectionPolicy; }
    public void setSelectionPolicy(String selectionPolicy) { this.selectionPolicy = selectionPolicy; }
    public boolean isNonNavigationTasksAllowed() { return nonNavigationTasksAllowed; }
    public void setNonNavigationTasksAllowed(boolean allowed) { this.nonNavigationTasksAllowed = allowed; }
    public boolean isIncludePropertiesView() { return includePropertiesView; }
    public void setIncludePropertiesView(boolean include) { this.includePropertiesView = include; }
    public boolean isIncludeContextChooser() { return includeContextChooser; }
    public void setIncludeContextChooser(boolean include) { this.includeContextChooser = include; }
    public boolean isIncludeNavigationalHistory() { return includeNavigationalHistory; }
    public void setIncludeNavigationalHistory(boolean include) { this.includeNavigationalHistory = include; }
    public boolean isIncludeExpandThumbnail() { return includeExpandThumbnail; }
    public void setIncludeExpandThumbnail(boolean include) { this.includeExpandThumbnail = include; }
    public int getRows() { return rows; }
    public void setRows(int rows) { this.rows = rows; }

    /** The collection on show (built on first render), or null when the home is not a collection. */
    public INavCollection getCollection() {
        return collection;
    }

    public boolean getRendersChildren() {
        return true;
    }

    public void encodeBegin(FacesContext context) throws IOException {
        if (!isRendered()) {
            return;
        }
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("div", this);
        writer.writeAttribute("id", getClientId(context), null);
        writer.writeAttribute("class", "navigator", null);
        if (getWidth() != null) {
            writer.writeAttribute("style", "width: " + getWidth() + ";", null);
        }
    }

    @SuppressWarnings("unchecked")
    public void encodeChildren(FacesContext context) throws IOException {
        if (!isRendered()) {
            return;
        }
        String home = getHomeID() == null ? "" : getHomeID();
        String parms = getHomeParms() == null ? "" : getHomeParms();
        Locale locale = UIFacesUtils.getLocale(context);
        UIPanel links = new UIPanel();
        links.setId(getId() + "_links");
        getFacets().put(LINKS_FACET, links);
        if (RESOURCE_NAVIGATOR.equals(home)) {
            encodeResource(context, parms);
        } else if (home.startsWith(UIContextChooser.GROUP_PREFIX)) {
            IManageableElement group = ManageableElements.get().getGroup(home.substring(UIContextChooser.GROUP_PREFIX.length()));
            List<IManageableElement> members = group == null ? new ArrayList<IManageableElement>()
                    : ManageableElements.get().getMembers(group.getObjectID());
            encodeGroup(context, members);
        } else {
            String key = home + "|" + parms;
            if (collection == null || !key.equals(builtFor)) {
                destroyCollection();
                collection = PluginRegistry.get().getCollection(home,
                        parms.length() == 0 ? new String[0] : parms.split(","));
                builtFor = key;
            }
            if (collection == null) {
                context.getResponseWriter().writeText("Nothing to show for " + home + ".", null);
            } else {
                encodeCollection(context, collection, locale);
            }
        }
    }

    public void encodeEnd(FacesContext context) throws IOException {
        if (isRendered()) {
            context.getResponseWriter().endElement("div");
        }
    }

    /** The property tab(s) of the root element, built once per root. */
    @SuppressWarnings("unchecked")
    private void encodeResource(FacesContext context, String parms) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        for (String part : parms.split(",")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                values.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        IManageableElement root = null;
        try {
            root = ManageableElements.get().getElement(Long.parseLong(values.get("root")));
        } catch (NumberFormatException e) {
            root = null;
        }
        if (root == null) {
            context.getResponseWriter().writeText("No resource to show.", null);
            return;
        }
        String key = RESOURCE_NAVIGATOR + "|" + parms + "|" + getInitialPropertiesViewTaskID();
        if (!key.equals(builtFor)) {
            getChildren().clear();
            for (DefaultPropertyTabTask tab : propertyTabs(root)) {
                Object ui = tab.getUIComponent(root, null);
                if (ui instanceof UIComponent) {
                    getChildren().add(ui);
                }
            }
            builtFor = key;
        }
        writeHeading(context, new UsmiMeNode(root).getLabel());
        for (Object kid : getChildren()) {
            UIUtils.encodeAll(context, (UIComponent) kid);
        }
    }

    /** The tab named by initialPropertiesViewTaskID, else every property tab task fitting the element. */
    private List<DefaultPropertyTabTask> propertyTabs(IManageableElement root) {
        List<DefaultPropertyTabTask> tabs = new ArrayList<DefaultPropertyTabTask>();
        String id = getInitialPropertiesViewTaskID();
        List<ITask> tasks = id != null ? Collections.singletonList(PluginRegistry.get().getTask(id))
                : PluginRegistry.get().getTasks();
        for (ITask task : tasks) {
            if (task instanceof DefaultPropertyTabTask) {
                DefaultPropertyTabTask tab = (DefaultPropertyTabTask) task;
                if (id != null || tab.getTargetSpec() == null || tab.getTargetSpec().matches(root)) {
                    tabs.add(tab);
                }
            }
        }
        return tabs;
    }

    private void encodeGroup(FacesContext context, List<IManageableElement> members) throws IOException {
        ResponseWriter writer = startTable(context, GROUP_LABELS);
        for (IManageableElement member : members) {
            UsmiMeNode node = new UsmiMeNode(member);
            writer.startElement("tr", this);
            for (String column : GROUP_COLUMNS) {
                writer.startElement("td", this);
                String text = format(property(node, column), null);
                if ("DisplayName".equals(column)) {
                    encodeLink(context, text, new OpenResource(member.getObjectID()));
                } else {
                    writer.writeText(text, null);
                }
                writer.endElement("td");
            }
            writer.endElement("tr");
        }
        endTable(context, members.isEmpty());
    }

    private void encodeCollection(FacesContext context, INavCollection shown, Locale locale) throws IOException {
        List<INavTableColumnDescriptor> columns = shown.getTableColumnDescriptors();
        if (columns == null) {
            columns = shown.getDefaultTableColumnDescriptors();
        }
        if (columns == null) {
            columns = new ArrayList<INavTableColumnDescriptor>();
        }
        String[] labels = new String[columns.size() + 1];
        for (int i = 0; i < columns.size(); i++) {
            labels[i] = columns.get(i).getLabel(locale);
        }
        labels[columns.size()] = "Tasks";
        encodeCollectionTasks(context, shown, null, locale);
        ResponseWriter writer = startTable(context, labels);
        List<INavNode> nodes = shown.getAllNodes();
        for (INavNode node : nodes) {
            writer.startElement("tr", this);
            for (INavTableColumnDescriptor column : columns) {
                writer.startElement("td", this);
                INavProperty value = property(node, column.getId());
                if (value != null && value.getTask() != null) {
                    encodeLink(context, format(value, locale), new LaunchTask(value.getTask()));
                } else {
                    writer.writeText(format(value, locale), null);
                }
                writer.endElement("td");
            }
            writer.startElement("td", this);
            List<INavTask> tasks = node.getPropertiesTasks(null);
            for (INavTask task : tasks == null ? new ArrayList<INavTask>() : tasks) {
                encodeLink(context, label(task, locale), new LaunchTask(task));
                writer.write(" ");
            }
            encodeCollectionTasks(context, shown, node, locale);
            writer.endElement("td");
            writer.endElement("tr");
        }
        endTable(context, nodes.isEmpty());
    }

    /**
     * The collection's enabled tasks on the node as links (its global tasks for a null node); a
     * link asks the collection again when clicked, as the console's menus do.
     */
    private void encodeCollectionTasks(FacesContext context, INavCollection shown, INavNode node, Locale locale)
            throws IOException {
        List<INavTask> tasks = CollectionTask.tasks(shown, node);
        for (int i = 0; i < tasks.size(); i++) {
            if (!(tasks.get(i) instanceof UsmiTask) || ((UsmiTask) tasks.get(i)).isEnabled()) {
                encodeLink(context, label(tasks.get(i), locale), new CollectionTask(shown, node, i));
                context.getResponseWriter().write(" ");
            }
        }
    }

    private ResponseWriter startTable(FacesContext context, String[] labels) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("table", this);
        writer.writeAttribute("class", "navigatorTable", null);
        writer.writeAttribute("border", "1", null);
        writer.writeAttribute("cellspacing", "0", null);
        writer.writeAttribute("cellpadding", "3", null);
        writer.writeAttribute("width", "100%", null);
        writer.startElement("tr", this);
        for (String label : labels) {
            writer.startElement("th", this);
            writer.writeText(label == null ? "" : label, null);
            writer.endElement("th");
        }
        writer.endElement("tr");
        return writer;
    }

    private void endTable(FacesContext context, boolean empty) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        writer.endElement("table");
        if (empty) {
            writer.startElement("div", this);
            writer.writeText("No items to show.", null);
            writer.endElement("div");
        }
    }

    private void writeHeading(FacesContext context, String text) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("h3", this);
        writer.writeText(text, null);
        writer.endElement("h3");
    }

    /** A command link (kept in the links facet, so it posts back) that runs the action. */
    @SuppressWarnings("unchecked")
    private void encodeLink(FacesContext context, String text, ActionListener action) throws IOException {
        UIComponent links = getFacet(LINKS_FACET);
        HtmlCommandLink link = new HtmlCommandLink();
        link.setId(getId() + "_link" + links.getChildren().size());
        link.setValue(text);
        link.addActionListener(action);
        links.getChildren().add(link);
        UIUtils.encodeAll(context, link);
    }

    private static INavProperty property(INavNode node, String id) {
        try {
            return node.getProperty(id);
        } catch (NavException e) {
            return null;
        }
    }

    /** The display text of a property value. */
    private static String format(INavProperty property, Locale locale) {
        Object value = property == null || property.getValueState() == INavProperty.VALUE_STATE_NONE ? null
                : property.getValue();
        Locale l = locale == null ? Locale.getDefault() : locale;
        if (value instanceof Date) {
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, l).format((Date) value);
        }
        if (value instanceof Number) {
            NumberFormat format = property.getType() == 33 ? NumberFormat.getPercentInstance(l)
                    : NumberFormat.getNumberInstance(l);
            format.setMaximumFractionDigits(2);
            return format.format(value);
        }
        return value == null ? "" : value.toString();
    }

    /** The label of a navigator task. */
    private static String label(INavTask task, Locale locale) {
        if (task instanceof NavIscPageTask) {
            return ((NavIscPageTask) task).getLabel(locale);
        }
        if (task instanceof UsmiTask && ((UsmiTask) task).getTask() != null
                && ((UsmiTask) task).getTask().getDisplayInfo() != null) {
            return ((UsmiTask) task).getTask().getDisplayInfo().getTitle(locale);
        }
        return "Open";
    }

    private void destroyCollection() {
        if (collection != null) {
            try {
                collection.destroy();
            } catch (NavException e) {
                // The old collection is dropped either way.
            }
            collection = null;
        }
    }

    /** Launches a collection task (see encodeCollectionTasks). */
    private static final class CollectionTask implements ActionListener {

        private final INavCollection collection;
        private final INavNode node;
        private final int index;

        CollectionTask(INavCollection collection, INavNode node, int index) {
            this.collection = collection;
            this.node = node;
            this.index = index;
        }

        /** The collection's tasks on the node selected alone, or its global tasks for a null node. */
        static List<INavTask> tasks(INavCollection collection, final INavNode node) {
            INavCollectionSelection selection = new INavCollectionSelection() {
                public int getNodeCount() { return node == null ? 0 : 1; }
                public int getLinkCount() { return 0; }
                public List<INavNode> getNodeContext() {
                    return node == null ? new ArrayList<INavNode>() : Collections.singletonList(node);
                }
            };
            try {
                List<INavTask> tasks = node == null ? collection.getGlobalTasks(selection) : collection.getTasks(selection);
                return tasks == null ? new ArrayList<INavTask>() : tasks;
            } catch (NavException e) {
                return new ArrayList<INavTask>();
            }
        }

        public void processAction(ActionEvent event) {
            List<INavTask> tasks = tasks(collection, node);
            if (index < tasks.size()) {
                TaskLauncher.launch(tasks.get(index));
            }
        }
    }

    /** Launches a navigator task. */
    private static final class LaunchTask implements ActionListener {

        private final INavTask task;

        LaunchTask(INavTask task) {
            this.task = task;
        }

        public void processAction(ActionEvent event) {
            TaskLauncher.launch(task);
        }
    }

    /** Opens the resource navigator on a resource's properties. */
    private static final class OpenResource implements ActionListener {

        private final long moid;

        OpenResource(long moid) {
            this.moid = moid;
        }

        public void processAction(ActionEvent event) {
            NavUtil.launchResourceNavigator(Long.toString(moid), "PROPERTIES");
        }
    }
}
