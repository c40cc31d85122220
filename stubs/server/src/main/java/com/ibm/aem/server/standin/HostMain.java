/*
 * The host main: the console host's part, and no more. It starts the OSGi framework, registers the
 * stand-in services of the energy-management server on its context (over the inventory, whose
 * resources and static groups it also registers as the host's manageable elements), starts the
 * plug-in's activator with that context, registers the host's own tasks, then serves the plug-in's
 * web application in embedded Tomcat, with the host's pages (stubs/host's webapp folder at /host,
 * its index at /, task launching at /host/launch and its context chooser at /host/chooser, blank
 * images at /images), and prints its URL.
 *
 * Settings (system properties): aem.port (default 18080, 0 for any free port), aem.data (the folder
 * the program keeps its data in, default target/data), aem.inventory (an inventory file of one's own;
 * empty for the one in stubs/server), aem.webapp (the web application folder, found from the
 * working folder by default) and aem.hostPages (the host pages' folder, found likewise).
 */
package com.ibm.aem.server.standin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceLoader;

import org.apache.catalina.Context;
import org.apache.catalina.deploy.FilterDef;
import org.apache.catalina.deploy.FilterMap;
import org.apache.catalina.startup.Tomcat;
import org.apache.naming.resources.VirtualDirContext;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.event.EventDetail;
import com.ibm.aem.common.license.AEMLicenseServiceI;
import com.ibm.aem.common.resource.EnergyManagedResource.RelationshipType;
import com.ibm.aem.common.resource.EnergyManagedResource.ResourceType;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.polling.service.AEMServerServiceI;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.usmi.console.host.ChartServlet;
import com.ibm.usmi.console.host.DiscoveryTask;
import com.ibm.usmi.console.host.EventLogTask;
import com.ibm.usmi.console.host.HostHooks;
import com.ibm.usmi.console.host.HostPagesServlet;
import com.ibm.usmi.console.host.PluginRegistry;
import com.ibm.usmi.console.portlet.ConsolePortletFilter;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataTask;
import com.ibm.usmi.console.widgets.livedata.task.LiveDataThresholdsTask;
import com.ibm.usmi.services.persistence.IPersistenceService;

public final class HostMain {

    private final Framework framework;
    private final AemConsoleActivator activator;
    private final Tomcat tomcat;
    private final String url;
    private final AemDBService db;

    private HostMain(Framework framework, AemConsoleActivator activator, Tomcat tomcat, String url, AemDBService db) {
        this.framework = framework;
        this.activator = activator;
        this.tomcat = tomcat;
        this.url = url;
        this.db = db;
    }

    public static void main(String[] args) throws Exception {
        final HostMain host = start();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    host.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        System.out.println("Energy management console: " + host.getUrl());
        host.tomcat.getServer().await();
    }

    /** Starts the program with the settings of the system properties. */
    public static HostMain start() throws Exception {
        File data = new File(System.getProperty("aem.data", "target/data")).getAbsoluteFile();
        int port = Integer.parseInt(System.getProperty("aem.port", "18080"));

        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_STORAGE, new File(data, "osgi").getPath());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Install.layOut(data);
        Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        PersistenceService persistence = new PersistenceService(new File(data, "persistence"));
        Inventory inventory = Inventory.load(System.getProperty("aem.inventory", ""));
        inventory.registerElements();
        AemDBService db = new AemDBService(inventory, persistence);
        context.registerService(IPersistenceService.class.getName(), persistence, null);
        context.registerService(AemDBServiceI.class.getName(), db, null);
        context.registerService(AEMLicenseServiceI.class.getName(), new AEMLicenseService(), null);
        context.registerService(IPowerPolicyService.class.getName(), new PowerPolicyService(db, persistence), null);
        context.registerService(AEMServerServiceI.class.getName(), new AEMServerService(db), null);

        AemConsoleActivator activator = new AemConsoleActivator();
        activator.start(context);
        wireHostPages(db);

        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(new File(data, "tomcat").getPath());
        tomcat.setPort(port);
        Context web = tomcat.addWebapp("", folder("aem.webapp", "002_jsps/src/main/webapp").getPath());
        VirtualDirContext resources = new VirtualDirContext();
        resources.setExtraResourcePaths("/host=" + folder("aem.hostPages", "stubs/host/src/main/webapp/host").getPath());
        web.setResources(resources);
        Tomcat.addServlet(web, "hostPages", new HostPagesServlet());
        web.addServletMapping("", "hostPages");
        web.addServletMapping(HostPagesServlet.LAUNCH, "hostPages");
        web.addServletMapping(HostPagesServlet.IMAGES + "/*", "hostPages");
        // The plug-in's images at its web root in the console (the welcome tiles name them there).
        web.addServletMapping("/com.ibm.aem.console.base" + HostPagesServlet.IMAGES + "/*", "hostPages");
        web.addServletMapping(HostPagesServlet.WELCOME, "hostPages");
        web.addServletMapping(HostPagesServlet.DISCOVERY, "hostPages");
        web.addServletMapping(HostPagesServlet.CHOOSER, "hostPages");
        web.setParentClassLoader(HostMain.class.getClassLoader());
        StandardJarScanner scanner = new StandardJarScanner();
        scanner.setScanAllDirectories(true);
        web.setJarScanner(scanner);
        FilterDef portal = new FilterDef();
        portal.setFilterName("portal");
        portal.setFilterClass(ConsolePortletFilter.class.getName());
        web.addFilterDef(portal);
        FilterMap portalMap = new FilterMap();
        portalMap.setFilterName("portal");
        portalMap.addURLPattern("/*");
        web.addFilterMap(portalMap);
        Tomcat.addServlet(web, "chart", new ChartServlet());
        web.addServletMapping("/host/chart", "chart");
        tomcat.start();

        String url = "http://localhost:" + tomcat.getConnector().getLocalPort() + "/";
        return new HostMain(framework, activator, tomcat, url, db);
    }

    /** The setting, or the folder found from the working folder upwards. */
    private static File folder(String setting, String path) {
        String value = System.getProperty(setting);
        if (value != null && value.length() > 0) {
            return new File(value).getAbsoluteFile();
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File folder = new File(dir, path);
            if (folder.isDirectory()) {
                return folder;
            }
        }
        throw new IllegalStateException("set " + setting + " to the folder " + path);
    }

    /** Registers the host's event log and discovery tasks and links the host's pages to the energy DB. */
    private static void wireHostPages(final AemDBService db) {
        EventLogTask.register();
        DiscoveryTask.register();
        LiveDataTask.register();
        LiveDataThresholdsTask.register();
        HostHooks.setEvents(new HostHooks.Events() {
            public List<String[]> getEvents(Locale locale) {
                List<String[]> rows = new ArrayList<String[]>();
                for (EventData event : db.getEvents()) {
                    StringBuilder details = new StringBuilder();
                    for (EventDetail detail : event.getEventDetails()) {
                        details.append(details.length() == 0 ? "" : "; ")
                                .append(AemStringFetcher.getString(detail.getLabelKey(), locale)).append(": ")
                                .append(detail.getValue());
                    }
                    rows.add(new String[] { String.valueOf(event.getGeneratedDateInSeconds()),
                            event.getSeverity().name(), event.getSeverity().toString(locale),
                            db.getName(event.getMoid()), event.getEventText(locale), details.toString() });
                }
                return rows;
            }
        });
        HostHooks.setRelated(new HostHooks.Related() {
            /**
             * A zone (PowerZone, CoolingZone), else a relationship name (METERING, POWERING) and/or a
             * target type name (e.g. SENSOR).
             */
            public List<Long> getRelated(long moid, String source, String relationship, String target) {
                if ("PowerZone".equals(relationship) || "CoolingZone".equals(relationship)) {
                    return db.getZone(moid, "PowerZone".equals(relationship));
                }
                RelationshipType byRelationship = constant(RelationshipType.class, relationship);
                ResourceType type = constant(ResourceType.class, target);
                List<Long> related = new ArrayList<Long>();
                if (byRelationship != null) {
                    for (Long m : db.getRelatedMoidsByRelationship(moid, byRelationship)) {
                        if (type == null || db.getResourceType(m) == type) {
                            related.add(m);
                        }
                    }
                } else {
                    for (ResourceType t : type != null ? new ResourceType[] { type } : ResourceType.values()) {
                        related.addAll(db.getRelatedMoidsByType(moid, t));
                    }
                }
                return related;
            }
        });
    }

    /** The enum constant of that name (any case), or null. */
    private static <E extends Enum<E>> E constant(Class<E> type, String name) {
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(name)) {
                return constant;
            }
        }
        return null;
    }

    public String getUrl() {
        return url;
    }

    public BundleContext getBundleContext() {
        return framework.getBundleContext();
    }

    /** Stops the plug-in's bundle, the web server, the poller and the framework. */
    public void stop() throws Exception {
        activator.stop(framework.getBundleContext());
        db.stop();
        tomcat.stop();
        tomcat.destroy();
        framework.stop();
        framework.waitForStop(10000);
        PluginRegistry.reset(); // a start in the same JVM loads the registrations anew
    }
}
