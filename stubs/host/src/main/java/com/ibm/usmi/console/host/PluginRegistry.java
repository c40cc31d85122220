/*
 * Stand-in for the console host: the registry of the plug-ins' registrations. It reads every
 * plugin.xml on the class path: a <plugin> element holding one element per registration, e.g.
 * <task class=".."/>, <page uid=".." view="/jsps/X.jsp"/>, <group id=".." parent=".." class=".."/>.
 * Each element with a class attribute is created once, with its no-arg constructor, in file
 * order; one that fails is logged and left out. Metric providers are then given the live-data
 * service. Load it only after the plug-in has started: extensions use its services.
 */
package com.ibm.usmi.console.host;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;
import com.ibm.usmi.services.metric.ILiveDataMetricProvider;
import com.ibm.usmi.services.task.ITask;

public final class PluginRegistry {

    public static final String TASK = "task";
    public static final String PAGE = "page";
    public static final String NAVIGATOR_MODEL_EXTENSION = "navigatorModelExtension";
    public static final String GROUP = "group";
    public static final String METRIC_PROVIDER = "metricProvider";
    public static final String CLASS = "class";

    private static final Logger LOG = Logger.getLogger(PluginRegistry.class.getName());

    private static PluginRegistry instance;

    private final List<Registration> registrations = new CopyOnWriteArrayList<Registration>();

    private PluginRegistry() {
    }

    /** The registry, loaded on first use. */
    public static synchronized PluginRegistry get() {
        if (instance == null) {
            instance = new PluginRegistry();
            instance.load(PluginRegistry.class.getClassLoader());
            for (Object provider : instance.getExtensions(METRIC_PROVIDER)) {
                try {
                    ((ILiveDataMetricProvider) provider).initializeLiveData(LiveDataService.get());
                } catch (Throwable e) {
                    LOG.log(Level.WARNING, "Metric provider not initialized: " + provider, e);
                }
            }
        }
        return instance;
    }

    /** Forgets the registry (the host stopped): the next use loads it anew. */
    public static synchronized void reset() {
        instance = null;
    }

    private void load(ClassLoader loader) {
        Set<String> files = new LinkedHashSet<String>();
        try {
            for (URL url : Collections.list(loader.getResources("plugin.xml"))) {
                files.add(url.toExternalForm());
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Registrations not found", e);
        }
        for (String file : files) {
            try {
                InputStream in = new URL(file).openStream();
                Element root;
                try {
                    root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
                } finally {
                    in.close();
                }
                for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                    if (node instanceof Element) {
                        register((Element) node, loader);
                    }
                }
            } catch (Exception e) {
                LOG.log(Level.WARNING, "Registrations not read: " + file, e);
            }
        }
    }

    private void register(Element element, ClassLoader loader) {
        Map<String, String> attributes = new LinkedHashMap<String, String>();
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            attributes.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
        }
        Object extension = null;
        String className = attributes.get(CLASS);
        if (className != null) {
            try {
                extension = Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                LOG.log(Level.WARNING, "Extension not created: <" + element.getTagName() + "> " + className, e);
                return;
            }
        }
        registrations.add(new Registration(element.getTagName(), attributes, extension));
    }

    /** Registers an extension of the host itself, e.g. a host task. */
    public void addExtension(String element, Object extension) {
        registrations.add(new Registration(element,
                Collections.singletonMap(CLASS, extension.getClass().getName()), extension));
    }

    /**
     * Registers a page of the host itself, its UID and view (e.g. /host/x.jsp), and the host tasks
     * that open it, once: nothing is added when the page is registered already.
     */
    public void addPage(String uid, String view, Object... tasks) {
        if (getView(uid) != null) {
            return;
        }
        Map<String, String> attributes = new LinkedHashMap<String, String>();
        attributes.put("uid", uid);
        attributes.put("view", view);
        registrations.add(new Registration(PAGE, attributes, null));
        for (Object task : tasks) {
            addExtension(TASK, task);
        }
    }

    /** The extensions registered as that element, in order. */
    public List<Object> getExtensions(String element) {
        List<Object> extensions = new ArrayList<Object>();
        for (Registration registration : registrations) {
            if (registration.element.equals(element) && registration.extension != null) {
                extensions.add(registration.extension);
            }
        }
        return extensions;
    }

    /** The attributes of the registrations of that element, in order. */
    public List<Map<String, String>> getDeclarations(String element) {
        List<Map<String, String>> declarations = new ArrayList<Map<String, String>>();
        for (Registration registration : registrations) {
            if (registration.element.equals(element)) {
                declarations.add(registration.attributes);
            }
        }
        return declarations;
    }

    /** The extension of the first registration of that element with the attribute value, or null. */
    public Object getExtension(String element, String attribute, String value) {
        for (Registration registration : registrations) {
            if (registration.element.equals(element) && value != null
                    && value.equals(registration.attributes.get(attribute))) {
                return registration.extension;
            }
        }
        return null;
    }

    /** The registered tasks. */
    public List<ITask> getTasks() {
        List<ITask> tasks = new ArrayList<ITask>();
        for (Object extension : getExtensions(TASK)) {
            if (extension instanceof ITask) {
                tasks.add((ITask) extension);
            }
        }
        return tasks;
    }

    /** The task with that id, or null. */
    public ITask getTask(String taskId) {
        for (ITask task : getTasks()) {
            if (task.getTaskID() != null && task.getTaskID().equals(taskId)) {
                return task;
            }
        }
        return null;
    }

    /** The view (e.g. /jsps/AemSummary.jsp) registered for the page UID, or null. */
    public String getView(String pageUid) {
        for (Map<String, String> page : getDeclarations(PAGE)) {
            if (pageUid != null && pageUid.equals(page.get("uid"))) {
                return page.get("view");
            }
        }
        return null;
    }

    /** The collection built by the navigator model extension that lists the id, or null. */
    public INavCollection getCollection(String collectionId, String[] parms) {
        for (Object extension : getExtensions(NAVIGATOR_MODEL_EXTENSION)) {
            NavModelExtensionAdapter model = (NavModelExtensionAdapter) extension;
            if (Arrays.asList(model.getCollectionIds()).contains(collectionId)) {
                try {
                    return model.getCollection(collectionId, parms);
                } catch (Exception e) {
                    LOG.log(Level.WARNING, "Collection not built: " + collectionId, e);
                    return null;
                }
            }
        }
        return null;
    }

    private static final class Registration {

        final String element;
        final Map<String, String> attributes;
        final Object extension;

        Registration(String element, Map<String, String> attributes, Object extension) {
            this.element = element;
            this.attributes = Collections.unmodifiableMap(attributes);
            this.extension = extension;
        }
    }
}
