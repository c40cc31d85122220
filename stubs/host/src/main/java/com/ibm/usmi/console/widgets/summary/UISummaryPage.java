/*
 * Stand-in for the console host: the summary widget of a page. Its sections are the summary
 * categories registered for the page (by sort weight), each holding the summary components that
 * name it as parent (by weight; layout FULL spans the section, the others share a row); a task
 * component also lists, as links, the visible summary tasks that name it as parent (by weight).
 * A link activates its task through the task service. The tree is built on the first render, from
 * categories and components made anew for it, since they may decide by the user who asks.
 */
package com.ibm.usmi.console.widgets.summary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.component.UIComponentBase;
import javax.faces.component.UIPanel;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.faces.utils.UIUtils;
import com.ibm.usmi.console.host.PluginRegistry;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.summary.AbstractTaskComponent;
import com.ibm.usmi.console.summary.ISummaryCategory;
import com.ibm.usmi.console.summary.ISummaryComponent;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.console.summary.ISummaryTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public class UISummaryPage extends UIComponentBase {

    public static final String COMPONENT_TYPE = "com.ibm.usmi.console.UISummaryPage";

    private static final String LAYOUT = "summaryLayout";
    private static final String LABEL = "summaryLabel";
    private static final String DESCRIPTION = "summaryDescription";

    private String pageID;

    public UISummaryPage() {
        setRendererType(null);
    }

    public String getFamily() {
        return "com.ibm.usmi.console.SummaryPage";
    }

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public boolean getRendersChildren() {
        return true;
    }

    public void encodeBegin(FacesContext context) throws IOException {
        if (isRendered() && getChildren().isEmpty()) {
            build(UIFacesUtils.getLocale(context));
        }
    }

    /** One panel per category; its children are the category's component trees. */
    @SuppressWarnings("unchecked")
    private void build(Locale locale) {
        List<ISummaryCategory> categories = forPage("summaryCategory", ISummaryCategory.class);
        Collections.sort(categories, new Comparator<ISummaryCategory>() {
            public int compare(ISummaryCategory a, ISummaryCategory b) {
                return a.getUISortWeight() - b.getUISortWeight();
            }
        });
        List<ISummaryComponent> components = forPage("summaryComponent", ISummaryComponent.class);
        Collections.sort(components, new Comparator<ISummaryComponent>() {
            public int compare(ISummaryComponent a, ISummaryComponent b) {
                return a.getUISortWeight() - b.getUISortWeight();
            }
        });
        int c = 0;
        for (ISummaryCategory category : categories) {
            UIPanel section = new UIPanel();
            section.setId("summaryCategory" + c++);
            section.getAttributes().put(LABEL, category.getLabel(locale));
            if (category.getDescription(locale) != null) {
                section.getAttributes().put(DESCRIPTION, category.getDescription(locale));
            }
            for (ISummaryComponent component : components) {
                if (!category.getCategoryID().equals(component.getParentCategoryID())) {
                    continue;
                }
                UIComponent tree = component.getUIComponent(locale);
                if (tree == null) {
                    continue;
                }
                if (component instanceof AbstractTaskComponent) {
                    tree = taskList((AbstractTaskComponent) component, tree, locale);
                }
                tree.getAttributes().put(LAYOUT, String.valueOf(component.getLayout()));
                section.getChildren().add(tree);
            }
            getChildren().add(section);
        }
    }

    /** The extensions of that element registered for this page, or by the host itself (no page). */
    private <T> List<T> forPage(String element, Class<T> type) {
        PluginRegistry registry = PluginRegistry.get();
        Set<String> onPage = new HashSet<String>();
        Set<String> declared = new HashSet<String>();
        for (Map<String, String> declaration : registry.getDeclarations(element)) {
            declared.add(declaration.get(PluginRegistry.CLASS));
            if (pageID != null && pageID.equals(declaration.get("page"))) {
                onPage.add(declaration.get(PluginRegistry.CLASS));
            }
        }
        List<T> result = new ArrayList<T>();
        for (Object extension : registry.getExtensions(element)) {
            String name = extension.getClass().getName();
            if (type.isInstance(extension) && (onPage.contains(name) || !declared.contains(name))) {
                try {
                    result.add(type.cast(extension.getClass().getDeclaredConstructor().newInstance()));
                } catch (Exception e) {
                    result.add(type.cast(extension));
                }
            }
        }
        return result;
    }

    /** The task component's heading, its own tree, and a link per visible task naming it. */
    @SuppressWarnings("unchecked")
    private UIComponent taskList(AbstractTaskComponent component, UIComponent tree, Locale locale) {
        HtmlPanelGrid list = new HtmlPanelGrid();
        list.setColumns(1);
        list.setStyleClass("summaryTasks");
        HtmlOutputText heading = new HtmlOutputText();
        heading.setValue(component.getLabel(locale));
        heading.setStyle("font-weight: bold;");
        list.getChildren().add(heading);
        list.getChildren().add(tree);
        List<ISummaryTask> tasks = new ArrayList<ISummaryTask>();
        for (Object extension : PluginRegistry.get().getExtensions("summaryTask")) {
            if (extension instanceof ISummaryTask) {
                ISummaryTask task = (ISummaryTask) extension;
                if (component.getComponentID().equals(task.getParentComponentID()) && task.isVisible()) {
                    tasks.add(task);
                }
            }
        }
        Collections.sort(tasks, new Comparator<ISummaryTask>() {
            public int compare(ISummaryTask a, ISummaryTask b) {
                return a.getUISortWeight() - b.getUISortWeight();
            }
        });
        for (ISummaryTask task : tasks) {
            HtmlCommandLink link = new HtmlCommandLink();
            link.setValue(task.getLabel(locale));
            link.addActionListener(new ActivateTask(task));
            list.getChildren().add(link);
        }
        return list;
    }

    public void encodeChildren(FacesContext context) throws IOException {
        if (!isRendered()) {
            return;
        }
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("div", this);
        writer.writeAttribute("id", getClientId(context), null);
        writer.writeAttribute("class", "summaryPage", null);
        for (Object child : getChildren()) {
            UIComponent section = (UIComponent) child;
            writer.startElement("h3", this);
            writer.writeText(String.valueOf(section.getAttributes().get(LABEL)), null);
            writer.endElement("h3");
            Object description = section.getAttributes().get(DESCRIPTION);
            if (description != null) {
                writer.startElement("p", this);
                writer.writeText(description, null);
                writer.endElement("p");
            }
            writer.startElement("table", this);
            writer.writeAttribute("width", "100%", null);
            boolean rowOpen = false;
            for (Object kid : section.getChildren()) {
                UIComponent tree = (UIComponent) kid;
                boolean full = "FULL".equals(tree.getAttributes().get(LAYOUT));
                if (full || !rowOpen) {
                    if (rowOpen) {
                        writer.endElement("tr");
                    }
                    writer.startElement("tr", this);
                    rowOpen = !full;
                }
                writer.startElement("td", this);
                writer.writeAttribute("valign", "top", null);
                if (full) {
                    writer.writeAttribute("colspan", "2", null);
                } else {
                    writer.writeAttribute("width", "50%", null);
                }
                UIUtils.encodeAll(context, tree);
                writer.endElement("td");
                if (full) {
                    writer.endElement("tr");
                }
            }
            if (rowOpen) {
                writer.endElement("tr");
            }
            writer.endElement("table");
        }
        writer.endElement("div");
    }

    /** Activates a summary task's task, with its targets, context and data. */
    private static final class ActivateTask implements ActionListener {

        private final ISummaryTask task;

        ActivateTask(ISummaryTask task) {
            this.task = task;
        }

        public void processAction(ActionEvent event) {
            IManageableElement target = null;
            List<IManageableElement> targets = null;
            List<Property> data = null;
            if (task instanceof ISummaryTargetedTask) {
                ISummaryTargetedTask targeted = (ISummaryTargetedTask) task;
                List<IManageableElement> context = targeted.getTargetContext();
                target = context == null || context.isEmpty() ? null : context.get(0);
                targets = targeted.getTargets();
                data = targeted.getDataParameters();
            }
            try {
                UsmiService.Task.activateTask(UsmiService.Task.getByTaskID(task.getTaskID()), target, targets, data);
            } catch (MessageException e) {
                // The task service has already shown why in the console message area.
                Logger.getLogger(UISummaryPage.class.getName()).fine(e.getMessage());
            }
        }
    }
}
