/*
 * Stand-in for the console host: launches tasks as the console does. A targeted task launched
 * without a target goes to the host's context chooser, which launches it on what is chosen; else
 * by kind: a page task keeps its activation context in the session and goes to the view of its
 * page UID; a property tab task goes to the host's tab page; a non-interactive task runs and goes
 * to the host's status page; a dialog task shows its dialog; a URL task goes to its URL. "Goes
 * to" is a redirect in a JSF request; the URL is also kept on the context for a plain servlet to
 * redirect to.
 */
package com.ibm.usmi.console.host;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavIscPageTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.portlet.ConsolePortletFilter;
import com.ibm.usmi.console.portlet.ConsoleRenderRequest;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.console.utils.DefaultPropertyTabTask;
import com.ibm.usmi.console.utils.DefaultURLTask;
import com.ibm.usmi.console.utils.DefaultUserInterfaceTask;
import com.ibm.usmi.console.widgets.messagebox.ActionMessage;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;
import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;

public final class TaskLauncher {

    public static final String TASK_NOT_FOUND = "Task not found";
    /** The host page of a property tab: parameters task (id) and target (moid). */
    public static final String TAB_PAGE = "/faces/host/tab.jsp";
    /** The host page of a task run: parameter run (number). */
    public static final String STATUS_PAGE = "/faces/host/status.jsp";

    private static final int KEPT_RUNS = 100;
    private static final Logger LOG = Logger.getLogger(TaskLauncher.class.getName());
    private static final Map<Integer, ActivationContext> RUNS = new LinkedHashMap<Integer, ActivationContext>() {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, ActivationContext> eldest) {
            return size() > KEPT_RUNS;
        }
    };
    private static int lastRun;

    private TaskLauncher() {
    }

    /**
     * Launches the task on the targets (the target alone when targets is null) with the data.
     * Returns the run's context, or null for a null task ("task not found" is reported).
     */
    public static ActivationContext launch(ITask task, IManageableElement target, List<IManageableElement> targets,
            List<Property> data) {
        if (task == null) {
            report(TASK_NOT_FOUND);
            return null;
        }
        ActivationContext context = new ActivationContext(task, target, targets, data);
        synchronized (RUNS) {
            context.setRun(++lastRun);
            RUNS.put(context.getRun(), context);
        }
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        if (task.getDisplayInfo().isTargeted() == 1 && context.getTargets().isEmpty()) {
            params.put("task", task.getTaskID());
            for (Property property : context.getData()) {
                params.put(HostPagesServlet.DATA_PREFIX + property.getName(), property.getValue());
            }
            goTo(context, HostPagesServlet.CHOOSER, params);
        } else if (task instanceof DefaultISCPageTask) {
            DefaultISCPageTask page = (DefaultISCPageTask) task;
            dropPageBeans();
            setSessionAttribute(DefaultISCPageTask.ACTIVATION_CONTEXT_KEY, context);
            String uid = page.hostPageUID(context);
            String view = PluginRegistry.get().getView(uid);
            if (view == null) {
                report("Page not found: " + uid);
            } else {
                for (Object entry : page.hostContextMap(context).entrySet()) {
                    Map.Entry<?, ?> param = (Map.Entry<?, ?>) entry;
                    params.put(String.valueOf(param.getKey()), param.getValue());
                }
                goTo(context, "/faces" + view, params);
            }
        } else if (task instanceof DefaultPropertyTabTask) {
            params.put("task", task.getTaskID());
            if (!context.getTargets().isEmpty()) {
                params.put("target", context.getTargets().get(0).getObjectID());
            }
            goTo(context, TAB_PAGE, params);
        } else if (task instanceof DefaultNoninteractiveTask) {
            try {
                ((DefaultNoninteractiveTask) task).execute(context);
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "Task failed: " + task.getTaskID(), e);
                context.logMessage(e.toString(), 100);
                context.setStatusForExecution(-2);
            }
            params.put("run", context.getRun());
            goTo(context, STATUS_PAGE, params);
        } else if (task instanceof DefaultDialogTask) {
            ((DefaultDialogTask) task).execute(context);
        } else if (task instanceof DefaultURLTask) {
            goTo(context, ((DefaultURLTask) task).getURL(), params);
        } else {
            report("Task can't be launched: " + task.getTaskID());
        }
        return context;
    }

    /**
     * Launches a navigator task: a UsmiTask's task on its target nodes with its data, or a page
     * task's page through the GUI service. Returns the run's context, or null.
     */
    public static ActivationContext launch(INavTask task) {
        if (task instanceof UsmiTask) {
            UsmiTask usmiTask = (UsmiTask) task;
            List<IManageableElement> context = elementsOf(usmiTask.getTargetContext());
            List<IManageableElement> targets = elementsOf(usmiTask.getTargets());
            IManageableElement target = context.isEmpty() ? null : context.get(0);
            return launch(usmiTask.getTask(), target, targets.isEmpty() ? null : targets,
                    usmiTask.getDataParameters());
        }
        if (task instanceof NavIscPageTask) {
            NavIscPageTask page = (NavIscPageTask) task;
            DefaultUserInterfaceTask.getGuiService().launchPage(page.getNavElementId(),
                    new Hashtable<String, String>(page.getParameters()));
            return null;
        }
        report("Task can't be launched: " + task);
        return null;
    }

    /** A recent run by number, or null. */
    public static ActivationContext getRun(int run) {
        synchronized (RUNS) {
            return RUNS.get(run);
        }
    }

    /** The elements of the nodes: UsmiMeNodes, or nodes whose unique id is a known moid. */
    private static List<IManageableElement> elementsOf(List<INavNode> nodes) {
        List<IManageableElement> elements = new ArrayList<IManageableElement>();
        for (INavNode node : nodes == null ? new ArrayList<INavNode>() : nodes) {
            IManageableElement element = null;
            if (node instanceof UsmiMeNode) {
                element = ((UsmiMeNode) node).getElement();
            } else {
                try {
                    element = ManageableElements.get().getElement(Long.parseLong(node.getNodeId().getUniqueId()));
                } catch (NumberFormatException e) {
                    element = null;
                }
            }
            if (element != null) {
                elements.add(element);
            }
        }
        return elements;
    }

    /** Keeps the URL on the context and, in a JSF request, redirects to it. */
    private static void goTo(ActivationContext context, String path, Map<String, Object> params) {
        StringBuilder url = new StringBuilder(path.startsWith("/") ? contextPath() + path : path);
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                url.append(url.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        context.setRedirect(url.toString());
        FacesContext faces = FacesContext.getCurrentInstance();
        if (faces != null) {
            keepMessages(faces);
            try {
                faces.getExternalContext().redirect(url.toString());
                faces.responseComplete();
            } catch (IOException e) {
                LOG.log(Level.WARNING, "Redirect failed: " + url, e);
            }
        }
    }

    /** The request's messages end with it: they wait in the session for the page redirected to. */
    private static void keepMessages(FacesContext faces) {
        ConsoleRenderRequest request = ConsolePortletFilter.getCurrentRequest();
        for (Iterator<?> it = faces.getMessages(); request != null && it.hasNext();) {
            ErrorMessageHelper.displayMessage(request.getPortletSession(true),
                    ActionMessage.createActionMessage(((FacesMessage) it.next()).getSummary()));
        }
    }

    private static String contextPath() {
        FacesContext faces = FacesContext.getCurrentInstance();
        if (faces != null) {
            return faces.getExternalContext().getRequestContextPath();
        }
        HttpServletRequest request = ConsolePortletFilter.getCurrentRequest();
        return request == null ? "" : request.getContextPath();
    }

    @SuppressWarnings("unchecked")
    private static void setSessionAttribute(String key, Object value) {
        FacesContext faces = FacesContext.getCurrentInstance();
        if (faces != null) {
            faces.getExternalContext().getSessionMap().put(key, value);
        } else if (ConsolePortletFilter.getCurrentRequest() != null) {
            ConsolePortletFilter.getCurrentRequest().getSession(true).setAttribute(key, value);
        }
    }

    /** Drops the session-scoped page beans, so the launched page builds them from its context. */
    private static void dropPageBeans() {
        HttpServletRequest request = ConsolePortletFilter.getCurrentRequest();
        HttpSession session = request == null ? null : request.getSession(false);
        for (String key : session == null ? new ArrayList<String>() : Collections.list(session.getAttributeNames())) {
            if (session.getAttribute(key) instanceof NavSessionScopedManagedBean) {
                session.removeAttribute(key);
            }
        }
    }

    /** Shows the text in the console message area of a JSF request, and logs it. */
    private static void report(String text) {
        LOG.info(text);
        ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), text);
    }
}
