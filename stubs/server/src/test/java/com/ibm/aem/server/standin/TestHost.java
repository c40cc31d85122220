package com.ibm.aem.server.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.rules.ExternalResource;

import com.gargoylesoftware.htmlunit.UnexpectedPage;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlForm;
import com.gargoylesoftware.htmlunit.html.HtmlImage;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.host.ActivationContext;
import com.ibm.usmi.console.host.PluginRegistry;
import com.ibm.usmi.console.host.TaskLauncher;
import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.task.IActivationContext;

/** Starts the program as its start command does, on a free port and a fresh data folder; drives its pages. */
public final class TestHost {

    private TestHost() {
    }

    public static File newDataFolder() throws IOException {
        return Files.createTempDirectory("aem-data").toFile();
    }

    public static HostMain start(File data) throws Exception {
        System.setProperty("aem.port", "0");
        System.setProperty("aem.data", data.getPath());
        return HostMain.start();
    }

    public static HostMain start() throws Exception {
        return start(newDataFolder());
    }

    /** A browser without JavaScript that hands back error pages instead of throwing. */
    public static WebClient newClient() {
        WebClient client = new WebClient();
        client.getOptions().setJavaScriptEnabled(false);
        client.getOptions().setCssEnabled(false);
        client.getOptions().setThrowExceptionOnFailingStatusCode(false);
        return client;
    }

    /** The page at the path (e.g. "faces/host/navigator.jsp?root=1020&hint=PROPERTIES"). */
    public static HtmlPage page(WebClient client, HostMain host, String path) throws IOException {
        return client.getPage(host.getUrl() + path);
    }

    /** Launches the task on the targets as the console's menus do, and follows where it goes. */
    public static HtmlPage launch(WebClient client, HostMain host, String taskId, long... moids) throws IOException {
        StringBuilder path = new StringBuilder("host/launch?task=").append(URLEncoder.encode(taskId, "UTF-8"));
        for (long moid : moids) {
            path.append("&target=").append(moid);
        }
        return page(client, host, path.toString());
    }

    /** The latest run the host launched, or null. */
    public static ActivationContext lastRun() {
        ActivationContext last = null;
        for (int run = 1; run < 10000; run++) {
            last = TaskLauncher.getRun(run) != null ? TaskLauncher.getRun(run) : last;
        }
        return last;
    }

    /**
     * Registers a task of the test under the id where the program has none, so that a link to a task
     * the project lacks can be seen to launch that id: it runs without a target and does nothing.
     */
    public static void registerTask(final String taskId) {
        if (PluginRegistry.get().getTask(taskId) != null) {
            return;
        }
        PluginRegistry.get().addExtension(PluginRegistry.TASK, new DefaultNoninteractiveTask() {
            public void execute(IActivationContext context) {
            }

            public String getTaskID() {
                return taskId;
            }

            public ResourceListCriteria getTargetSpec() {
                return null;
            }

            public String getContextChooserDescription(Locale locale) {
                return null;
            }

            public String getDescription(Locale locale) {
                return taskId;
            }

            public String getTitle(Locale locale) {
                return taskId;
            }

            public int isTargeted() {
                return 2;
            }
        });
    }

    /** Runs the action (a click, say) and checks that it launched the task of the id; returns what it gave. */
    public static <T> T assertLaunches(String taskId, Callable<T> action) throws Exception {
        registerTask(taskId);
        ActivationContext before = lastRun();
        T result = action.call();
        assertNotSame(taskId, before, lastRun());
        assertEquals(taskId, lastRun().getTask().getTaskID());
        return result;
    }

    /**
     * The program started before a test class and stopped after it, with a browser of
     * {@link #newClient()} made on first use and closed after the class: a {@code @ClassRule}.
     */
    public static final class Program extends ExternalResource {

        private File data;
        private HostMain host;
        private WebClient client;

        @Override
        protected void before() throws Exception {
            data = newDataFolder();
            host = start(data);
        }

        @Override
        protected void after() {
            if (client != null) {
                client.close();
            }
            try {
                host.stop();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public HostMain host() {
            return host;
        }

        public WebClient client() {
            if (client == null) {
                client = newClient();
            }
            return client;
        }

        /** Stops the program and starts it again on the same data folder; the browser stays. */
        public void restart() throws Exception {
            host.stop();
            host = start(data);
        }

        /** The page at the path, in this class's browser. */
        public HtmlPage page(String path) throws IOException {
            return TestHost.page(client(), host, path);
        }

        /** Launches the task on the targets in this class's browser. */
        public HtmlPage launch(String taskId, long... moids) throws IOException {
            return TestHost.launch(client(), host, taskId, moids);
        }

        /** Clicks a command link of the page as its script does: names it in its form's hidden field and submits. */
        public HtmlPage clickLink(HtmlPage page, String id) throws IOException {
            HtmlForm form = page.getHtmlElementById(id).getEnclosingForm();
            form.getInputByName(form.getId() + ":_idcl").setValueAttribute(id);
            return client().getPage(form.getWebRequest(null));
        }

        /** Clicks the link of the summary page, in this class's browser running the page's script, and follows it. */
        public HtmlPage fromSummary(String link) throws IOException {
            client().getOptions().setJavaScriptEnabled(true);
            client().getOptions().setThrowExceptionOnScriptError(false);
            try {
                return launch("com.ibm.aem.console.aemSummary").getAnchorByText(link).click();
            } finally {
                client().getOptions().setJavaScriptEnabled(false);
            }
        }

        /** Chooses the resources on the host's context chooser and launches its task on them. */
        public HtmlPage choose(HtmlPage chooser, long... moids) throws IOException {
            HtmlForm form = chooser.getHtmlElementById("chooser");
            for (long moid : moids) {
                form.getInputByValue(String.valueOf(moid)).setChecked(true);
            }
            return form.getInputByValue("Launch").click();
        }

        /** The page's image element shows a PNG of that size (fetched in this class's browser). */
        public void assertImage(HtmlPage page, String id, int width, int height) throws Exception {
            HtmlImage img = page.getHtmlElementById(id);
            UnexpectedPage png = client().getPage(page.getFullyQualifiedUrl(img.getSrcAttribute()));
            assertEquals("image/png", png.getWebResponse().getContentType());
            BufferedImage image = ImageIO.read(png.getInputStream());
            assertEquals(width, image.getWidth());
            assertEquals(height, image.getHeight());
        }
    }
}
