/*
 * Stand-in for the console host: its plain pages. "/" is the index: the registered tasks, each
 * with a launch form (a target chooser over the elements its target spec matches; for a targeted
 * task without a spec, over all elements), the navigator's perspectives with the resources each
 * selects, the inventory's resources and groups, each with a link to its properties, and each
 * group's description and members. "/host/launch" launches a
 * task as the console's menus do (parameters task, target (repeatable), data.<name>) and goes
 * where the launch says; a dialog task goes to the dialog page, which launches it inside its form.
 * "/host/chooser" is the context chooser of a targeted task launched without a target (parameters
 * task, data.<name>): its description and the resources of its target spec, launched on what is chosen.
 * "/images/*" gives the image the pages name: the plug-ins' resource of that name (or under images/),
 * loaded through their resource loaders, else a blank image. "/host/welcome" shows the welcome
 * tiles of the plug-ins' welcome extensions (created anew in each request, in its locale) and
 * "/host/discovery" lists the advanced-discovery modules.
 */
package com.ibm.usmi.console.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.advanceddiscovery.IDiscoveryConsole;
import com.ibm.usmi.console.navigator.model.ext.IUsmiPerspective;
import com.ibm.usmi.console.navigator.model.ext.UsmiAbstractPerspectiveCategory;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.console.utils.DefaultPropertyTabTask;
import com.ibm.usmi.console.utils.DefaultURLTask;
import com.ibm.usmi.console.welcome.IWelcomeComponentExtension;
import com.ibm.usmi.console.welcome.WelcomeReadinessComponent;
import com.ibm.usmi.console.welcome.WelcomeTutorialComponent;
import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.resources.IResourceLoader;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;

public class HostPagesServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    public static final String LAUNCH = "/host/launch";
    public static final String DIALOG_PAGE = "/faces/host/dialog.jsp";
    public static final String IMAGES = "/images";
    public static final String WELCOME = "/host/welcome";
    public static final String DISCOVERY = "/host/discovery";
    public static final String CHOOSER = "/host/chooser";
    /** Prefix of the launch parameters that become the task's data. */
    public static final String DATA_PREFIX = "data.";

    /** A blank 1×1 GIF. */
    private static final byte[] BLANK_GIF = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, '!', (byte) 0xf9, 4, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0,
            0, 2, 2, 'D', 1, 0, ';' };

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = request.getServletPath();
        if (path.startsWith(IMAGES) || path.endsWith(IMAGES)) {
            image(request, response);
        } else if (path.equals(LAUNCH)) {
            launch(request, response);
        } else if (path.equals(WELCOME)) {
            welcome(request, response);
        } else if (path.equals(DISCOVERY)) {
            discovery(request, response);
        } else if (path.equals(CHOOSER)) {
            chooser(request, response);
        } else {
            index(request, response);
        }
    }

    private void launch(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String id = request.getParameter("task");
        ITask task = PluginRegistry.get().getTask(id);
        if (task == null) {
            message(response, HttpServletResponse.SC_NOT_FOUND, TaskLauncher.TASK_NOT_FOUND + ": " + id);
            return;
        }
        List<IManageableElement> targets = targets(request);
        if (targets == null) {
            message(response, HttpServletResponse.SC_NOT_FOUND, "Resource not found: "
                    + join(request.getParameterValues("target")));
            return;
        }
        if (task instanceof DefaultDialogTask) {
            response.sendRedirect(request.getContextPath() + DIALOG_PAGE + "?" + request.getQueryString());
            return;
        }
        ActivationContext context = TaskLauncher.launch(task, targets.isEmpty() ? null : targets.get(0),
                targets.isEmpty() ? null : targets, data(request));
        if (context.getRedirect() == null) {
            message(response, HttpServletResponse.SC_OK, "The task did not open a page: " + id);
        } else {
            response.sendRedirect(context.getRedirect());
        }
    }

    /** The elements of the request's target parameters, in order; null if one is unknown. */
    static List<IManageableElement> targets(HttpServletRequest request) {
        List<IManageableElement> targets = new ArrayList<IManageableElement>();
        String[] moids = request.getParameterValues("target");
        for (String moid : moids == null ? new String[0] : moids) {
            IManageableElement element = null;
            try {
                element = ManageableElements.get().getElement(Long.parseLong(moid.trim()));
            } catch (NumberFormatException e) {
                element = null;
            }
            if (element == null) {
                return null;
            }
            targets.add(element);
        }
        return targets;
    }

    /** The context chooser: a launch form of the task, its data and one or more of the resources it targets. */
    private void chooser(HttpServletRequest request, HttpServletResponse response) throws IOException {
        ITask task = PluginRegistry.get().getTask(request.getParameter("task"));
        if (task == null) {
            message(response, HttpServletResponse.SC_NOT_FOUND, TaskLauncher.TASK_NOT_FOUND);
            return;
        }
        Locale locale = request.getLocale();
        ITaskDisplayInfo info = task.getDisplayInfo();
        PrintWriter out = start(response, HttpServletResponse.SC_OK, info.getTitle(locale));
        out.println("<p><a href=\"" + request.getContextPath() + "/\">Index</a></p><p id=\"description\">"
                + html(info.getContextChooserDescription(locale)) + "</p><form id=\"chooser\" method=\"get\" action=\""
                + request.getContextPath() + LAUNCH + "\"><input type=\"hidden\" name=\"task\" value=\""
                + html(task.getTaskID()) + "\"/>");
        for (Property data : data(request)) {
            out.println("<input type=\"hidden\" name=\"" + html(DATA_PREFIX + data.getName()) + "\" value=\""
                    + html(data.getValue()) + "\"/>");
        }
        List<IManageableElement> choices = ManageableElements.get().getTargets(info.getTargetSpec());
        for (IManageableElement element : choices) {
            out.println("<label style=\"display: block;\"><input type=\"" + (info.isMultiTargeted() ? "checkbox"
                    : "radio") + "\" name=\"target\" value=\"" + element.getObjectID() + "\"/> "
                    + html(name(element, locale)) + "</label>");
        }
        out.println((choices.isEmpty() ? "<p>No resources to choose from.</p>" : "")
                + "<input type=\"submit\" value=\"Launch\"/></form></body></html>");
    }

    /** The request's data.<name> parameters as task data. */
    static List<Property> data(HttpServletRequest request) {
        List<Property> data = new ArrayList<Property>();
        for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
            String name = names.nextElement();
            if (name.startsWith(DATA_PREFIX)) {
                try {
                    data.add(new Property(name.substring(DATA_PREFIX.length()), request.getParameter(name)));
                } catch (ResourceCollectionException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return data;
    }

    private void index(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Locale locale = request.getLocale();
        String base = request.getContextPath();
        PrintWriter out = start(response, HttpServletResponse.SC_OK, "Energy management console");
        out.println("<p><a href=\"" + base + LAUNCH + "?task=" + EventLogTask.EVENT_LOG_ID + "\">Event log</a> | <a href=\""
                + base + LAUNCH + "?task=" + EventLogTask.PROBLEMS_ID + "\">Active problems</a> | <a href=\"" + base
                + WELCOME + "\">Welcome</a> | <a href=\"" + base + DISCOVERY + "\">Advanced discovery</a></p>");
        out.println("<h2>Tasks</h2><table id=\"tasks\" border=\"1\" cellspacing=\"0\" cellpadding=\"3\">");
        out.println("<tr><th>Id</th><th>Title</th><th>Kind</th><th>Launch</th></tr>");
        for (ITask task : PluginRegistry.get().getTasks()) {
            ITaskDisplayInfo info = task.getDisplayInfo();
            out.print("<tr><td>" + html(task.getTaskID()) + "</td><td>" + html(info.getTitle(locale)) + "</td><td>"
                    + kind(task) + "</td><td><form method=\"get\" action=\"" + base + LAUNCH + "\">"
                    + "<input type=\"hidden\" name=\"task\" value=\"" + html(task.getTaskID()) + "\"/>");
            ResourceListCriteria spec = info.getTargetSpec();
            if (spec != null || info.isTargeted() == 1) {
                out.print("<select name=\"target\"" + (info.isMultiTargeted() ? " multiple=\"multiple\"" : "") + ">");
                for (IManageableElement element : ManageableElements.get().getTargets(spec)) {
                    out.print("<option value=\"" + element.getObjectID() + "\">" + html(name(element, locale))
                            + "</option>");
                }
                out.print("</select> ");
            }
            out.println("<input type=\"submit\" value=\"Launch\"/></form></td></tr>");
        }
        out.println("</table>");
        perspectives(out, locale, base);
        out.println("<h2>Resources and groups</h2><table id=\"resources\" border=\"1\" cellspacing=\"0\" cellpadding=\"3\">");
        out.println("<tr><th>Moid</th><th>Name</th><th>Type</th></tr>");
        List<IManageableElement> elements = ManageableElements.get().getElements();
        elements.addAll(ManageableElements.get().getGroups());
        for (IManageableElement element : elements) {
            Property type = element.getProperty(ManageableElements.RESOURCE_TYPE, locale);
            out.println("<tr><td>" + element.getObjectID() + "</td><td><a href=\"" + base
                    + FacesGuiService.NAVIGATOR_PAGE + "?root=" + element.getObjectID() + "&amp;hint=PROPERTIES\">"
                    + html(name(element, locale)) + "</a></td><td>" + html(type == null ? "" : type.getValue())
                    + "</td></tr>");
        }
        out.println("</table>");
        groups(out, locale, base);
        out.println("</body></html>");
    }

    /** The groups with their descriptions and members. */
    private static void groups(PrintWriter out, Locale locale, String base) {
        out.println("<h2>Groups</h2><table id=\"groups\" border=\"1\" cellspacing=\"0\" cellpadding=\"3\">");
        out.println("<tr><th>Group</th><th>Description</th><th>Members</th></tr>");
        for (IManageableElement group : ManageableElements.get().getGroups()) {
            Property description = group.getProperty(ManageableElements.DESCRIPTION, locale);
            out.print("<tr><td>" + html(name(group, locale)) + "</td><td>"
                    + html(description == null ? "" : description.getValue()) + "</td><td>");
            for (IManageableElement member : ManageableElements.get().getMembers(group.getObjectID())) {
                out.print("<a href=\"" + base + FacesGuiService.NAVIGATOR_PAGE + "?root=" + member.getObjectID()
                        + "&amp;hint=PROPERTIES\">" + html(name(member, locale)) + "</a> ");
            }
            out.println("</td></tr>");
        }
        out.println("</table>");
    }

    /** The navigator's perspectives by category, each with the resources its criteria select. */
    private static void perspectives(PrintWriter out, Locale locale, String base) {
        out.println("<h2>Perspectives</h2><table id=\"perspectives\" border=\"1\" cellspacing=\"0\" cellpadding=\"3\">");
        out.println("<tr><th>Category</th><th>Perspective</th><th>Resources</th></tr>");
        for (Object category : PluginRegistry.get().getExtensions("perspectiveCategory")) {
            UsmiAbstractPerspectiveCategory c = (UsmiAbstractPerspectiveCategory) category;
            for (Map<String, String> declaration : PluginRegistry.get().getDeclarations("perspective")) {
                Object perspective = PluginRegistry.get().getExtension("perspective", PluginRegistry.CLASS,
                        declaration.get(PluginRegistry.CLASS));
                if (perspective == null || !c.getId().equals(declaration.get("category"))) {
                    continue;
                }
                IUsmiPerspective p = (IUsmiPerspective) perspective;
                out.print("<tr><td>" + html(c.getLabel(locale)) + "</td><td>" + html(p.getLabel(locale)) + "</td><td>");
                for (IManageableElement element : ManageableElements.get().getElements()) {
                    if (p.getCriteria() == null || p.getCriteria().matches(element)) {
                        out.print("<a href=\"" + base + FacesGuiService.NAVIGATOR_PAGE + "?root=" + element.getObjectID()
                                + "&amp;hint=PROPERTIES\">" + html(name(element, locale)) + "</a> ");
                    }
                }
                out.println("</td></tr>");
            }
        }
        out.println("</table>");
    }

    /** The image of the path: the first plug-in resource of that name (or under images/), else blank. */
    private void image(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String name = request.getPathInfo() == null ? "" : request.getPathInfo().replaceFirst("^/+", "");
        for (String resource : new String[] { name, "images/" + name }) {
            for (Object loader : PluginRegistry.get().getExtensions("resourceLoader")) {
                InputStream in = name.length() == 0 ? null : ((IResourceLoader) loader).getResourceAsStream(resource);
                if (in != null) {
                    response.setContentType(getServletContext().getMimeType(resource));
                    OutputStream out = response.getOutputStream();
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0;) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    return;
                }
            }
        }
        response.setContentType("image/gif");
        response.setContentLength(BLANK_GIF.length);
        response.getOutputStream().write(BLANK_GIF);
    }

    /** The welcome page: each welcome extension's readiness tile (message, state, tasks) and tutorial tile. */
    private void welcome(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Locale locale = request.getLocale();
        String launch = request.getContextPath() + LAUNCH + "?task=";
        PrintWriter out = start(response, HttpServletResponse.SC_OK, "Welcome");
        out.println("<p><a href=\"" + request.getContextPath() + "/\">Index</a></p>");
        int n = 0;
        for (Object registered : PluginRegistry.get().getExtensions("welcomeExtension")) {
            IWelcomeComponentExtension extension;
            try {
                extension = (IWelcomeComponentExtension) registered.getClass().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                extension = (IWelcomeComponentExtension) registered;
            }
            WelcomeReadinessComponent readiness = extension.getReadinessComponent();
            if (readiness != null && readiness.isDisplayed()) {
                ITask title = readiness.getComponentTitleTask();
                out.println("<div class=\"readiness\" id=\"readiness" + n + "\"><h2>" + (title == null
                        ? html(readiness.getComponentTitle()) : "<a href=\"" + launch + html(title.getTaskID()) + "\">"
                        + html(readiness.getComponentTitle()) + "</a>") + "</h2>");
                int state = readiness.getReadinessState();
                out.println("<p>State: <span class=\"state\">" + (state == 0 ? "Ready" : state == 1 ? "Attention"
                        : "Error") + " (" + state + ")</span></p><p class=\"message\">"
                        + html(readiness.getReadinessMessage()) + "</p><ul>");
                for (ITask task : readiness.getTasks() == null ? new ITask[0] : readiness.getTasks()) {
                    if (task != null) {
                        out.println("<li><a href=\"" + launch + html(task.getTaskID()) + "\">"
                                + html(task.getDisplayInfo().getTitle(locale)) + "</a></li>");
                    }
                }
                out.println("</ul></div>");
            }
            WelcomeTutorialComponent tutorial = extension.getTutorialComponent();
            if (tutorial != null && tutorial.isDisplayed()) {
                String url = tutorial.getLaunchType() == WelcomeTutorialComponent.LAUNCH_TYPE_URL ? tutorial.getURL()
                        : tutorial.getTask() == null ? null : launch + tutorial.getTask().getTaskID();
                out.println("<div class=\"tutorial\" id=\"tutorial" + n + "\"><h2><img src=\""
                        + html(tutorial.getComponentIcon()) + "\" alt=\"\"/> " + html(tutorial.getComponentTitle())
                        + "</h2><p><a href=\"" + html(url) + "\">" + html(tutorial.getHoverText()) + "</a></p></div>");
            }
            n++;
        }
        out.println("</body></html>");
    }

    /** The advanced-discovery page: the discovery modules' names, screens, beans and server protocols. */
    private void discovery(HttpServletRequest request, HttpServletResponse response) throws IOException {
        PrintWriter out = start(response, HttpServletResponse.SC_OK, "Advanced discovery");
        out.println("<p><a href=\"" + request.getContextPath() + "/\">Index</a></p>");
        out.println("<table id=\"modules\" border=\"1\" cellspacing=\"0\" cellpadding=\"3\"><tr><th>Name</th>"
                + "<th>Module</th><th>Screens</th><th>Screen ids</th><th>Backing bean</th><th>Server protocol</th></tr>");
        for (Object registered : PluginRegistry.get().getExtensions("discoveryModule")) {
            IDiscoveryConsole module = (IDiscoveryConsole) registered;
            out.println("<tr><td>" + html(module.getDisplayName()) + "</td><td>" + html(module.getModuleName())
                    + "</td><td>" + html(join(module.getScreenNames())) + "</td><td>" + html(join(module.getScreenIds()))
                    + "</td><td>" + html(module.getBackingBeanName()) + "</td><td>"
                    + html(module.getServerModuleName()) + "</td></tr>");
        }
        out.println("</table></body></html>");
    }

    /** The kind of task, as the console's menus tell them apart. */
    static String kind(ITask task) {
        if (task instanceof DefaultISCPageTask) {
            return "page";
        } else if (task instanceof DefaultPropertyTabTask) {
            return "property tab";
        } else if (task instanceof DefaultNoninteractiveTask) {
            return "non-interactive";
        } else if (task instanceof DefaultDialogTask) {
            return "dialog";
        } else if (task instanceof DefaultURLTask) {
            return "URL";
        }
        return "other";
    }

    /** The element's display name, or its moid. */
    static String name(IManageableElement element, Locale locale) {
        Property name = element.getProperty(ManageableElements.DISPLAY_NAME, locale);
        return name == null ? String.valueOf(element.getObjectID()) : name.getValue();
    }

    private static void message(HttpServletResponse response, int status, String text) throws IOException {
        start(response, status, text).println("<p><a href=\"/\">Index</a></p></body></html>");
    }

    private static PrintWriter start(HttpServletResponse response, int status, String title) throws IOException {
        response.setStatus(status);
        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println("<html><head><title>" + html(title) + "</title></head><body><h1>" + html(title) + "</h1>");
        return out;
    }

    private static String join(String[] values) {
        StringBuilder text = new StringBuilder();
        for (String value : values == null ? new String[0] : values) {
            text.append(text.length() == 0 ? "" : ", ").append(value);
        }
        return text.toString();
    }

    static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
