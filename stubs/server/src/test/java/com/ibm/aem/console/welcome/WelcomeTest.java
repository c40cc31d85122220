package com.ibm.aem.console.welcome;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.ClassRule;
import org.junit.Test;
import org.osgi.framework.ServiceRegistration;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.TestHost;
import com.ibm.usmi.services.task.ITask;

public class WelcomeTest {

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    @Test
    public void theWelcomePageShowsTheTilesAndTheLinkTasksGiveTheirUrls() throws Exception {
        WebClient client = TestHost.newClient();
        client.getOptions().setRedirectEnabled(false);
        try {
            HtmlPage welcome = TestHost.page(client, PROGRAM.host(), "host/welcome");
            assertEquals("Energy Manager\nState: Attention (1)\nNo license was found.\nBuy a license",
                    welcome.getHtmlElementById("readiness0").asNormalizedText());
            Page licence = welcome.getAnchorByText("Buy a license").click();
            assertEquals("http://www.vendor.example/aem/", licence.getWebResponse().getResponseHeaderValue("Location"));

            assertEquals("Energy Manager\nLearn how to monitor and manage energy use.",
                    welcome.getHtmlElementById("tutorial0").asNormalizedText());
            assertEquals("http://help.example/aem/main.html",
                    welcome.getAnchorByText("Learn how to monitor and manage energy use.").getHrefAttribute());
            String icon = welcome.getHtmlElementById("tutorial0").getElementsByTagName("img").get(0).getAttribute("src");
            assertEquals("image/gif", client.getPage(icon).getWebResponse().getContentType());

            Page os = client.getPage(PROGRAM.host().getUrl() + "host/launch?task=com.ibm.aem.comsole.osURL");
            assertEquals("http://help.example/index.jsp?topic=/os_supported.html",
                    os.getWebResponse().getResponseHeaderValue("Location"));
        } finally {
            client.close();
        }
    }

    @Test
    public void onAnEmptyInventoryTheTileOffersTheDiscoveryTaskWhichOpensTheDiscoveryPage() throws Exception {
        File empty = File.createTempFile("empty-inventory", ".xml");
        Files.write(empty.toPath(), "<inventory/>".getBytes(StandardCharsets.UTF_8));
        System.setProperty("aem.inventory", empty.getPath());
        try {
            PROGRAM.restart();
            HtmlPage welcome = PROGRAM.page("host/welcome");
            assertEquals("Energy Manager\nState: Attention (1)\nNo resources have been discovered yet. No license was found."
                    + "\nSystem Discovery\nBuy a license", welcome.getHtmlElementById("readiness0").asNormalizedText());
            HtmlPage discovery = welcome.getAnchorByText("System Discovery").click();
            assertEquals("Advanced discovery", discovery.getTitleText());
        } finally {
            System.clearProperty("aem.inventory");
            PROGRAM.restart();
        }
    }

    /** State, message and task ids (- for a task the host lacks) of a new check. */
    private static String check() {
        AemStatusChecker checker = new AemStatusChecker();
        checker.AemReadinessCheck();
        StringBuilder text = new StringBuilder(checker.getReadinessState() + " " + checker.getReadinessMessage());
        for (ITask task : checker.getTasks()) {
            text.append(" [").append(task == null ? "-" : task.getTaskID()).append(']');
        }
        return text.toString();
    }

    @Test
    public void eachFailingCheckEndsTheReadinessCheckWithItsOutcome() throws Exception {
        Properties started = (Properties) System.getProperties().clone();
        File plugin = new File(System.getProperty("com.ibm.aem.install.plugindir"), "com.ibm.aem.polling_4.1.0");
        File badRelease = new File(plugin.getParentFile(), "com.ibm.aem.polling_4.1");
        ServiceRegistration undiscovered = null;
        try {
            System.setProperty("com.ibm.aem.install.timestamp", "1");
            assertEquals("2 Energy Manager was installed or updated. Restart the console to finish.", check());
            System.setProperties((Properties) started.clone());
            System.setProperty("com.ibm.aem.install.success", "no");
            assertEquals("2 Energy Manager is not installed correctly.", check());
            System.setProperties((Properties) started.clone());
            assertEquals(true, plugin.renameTo(badRelease));
            assertEquals("2 Energy Manager is not installed correctly.", check());
            assertEquals(true, badRelease.renameTo(plugin));

            final AemDBServiceI db = AemConsoleActivator.getServices().getAemDBService();
            AemDBServiceI empty = (AemDBServiceI) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { AemDBServiceI.class }, new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            return method.getName().equals("getAllEnergyMoids") ? new long[0] : method.invoke(db, args);
                        }
                    });
            undiscovered = PROGRAM.host().getBundleContext().registerService(AemDBServiceI.class.getName(), empty, null);
            assertEquals("1 No resources have been discovered yet. No license was found. "
                    + "[com.ibm.usmi.console.discovery.SystemsDiscoveryTask] [com.ibm.aem.console.licenseURL]", check());
            undiscovered.unregister();
            PROGRAM.host().getBundleContext().registerService(AemDBServiceI.class.getName(), db, null);
            assertEquals("1 No license was found. [com.ibm.aem.console.licenseURL]", check());
        } finally {
            System.setProperties(started);
            badRelease.renameTo(plugin);
        }
    }
}
