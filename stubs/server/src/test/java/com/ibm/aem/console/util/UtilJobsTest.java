package com.ibm.aem.console.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.convert.DateTimeConverter;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.ibm.aem.server.standin.TestHost;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.host.PluginRegistry;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public class UtilJobsTest {

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    /** A dialog task of the test: its dialog (null for none) is built inside the page request. */
    private abstract static class TestDialogTask extends DefaultDialogTask {

        private final String id;

        TestDialogTask(String id) {
            this.id = id;
            PluginRegistry.get().addExtension(PluginRegistry.TASK, this);
        }

        public String getTaskID() {
            return id;
        }

        public ResourceListCriteria getTargetSpec() {
            return null;
        }

        public int isTargeted() {
            return 2;
        }

        public String getDescription(Locale locale) {
            return id;
        }

        public String getTitle(Locale locale) {
            return id;
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        new TestDialogTask("test.displayMessage") {
            protected UIComponent getDialog(IUserInterfaceActivationContext context) {
                ConsoleUtils.displayMessage("Outlet 3 was not rebooted.", "The PDU refused the command.");
                return null;
            }
        };
        new TestDialogTask("test.timeRange") {
            protected UIComponent getDialog(IUserInterfaceActivationContext context) {
                HtmlPanelGrid grid = new HtmlPanelGrid();
                HtmlInputText startDate = input(grid, "startDate", "yyyy-MM-dd");
                HtmlInputText startTime = input(grid, "startTime", "HH:mm:ss");
                HtmlInputText endDate = input(grid, "endDate", "yyyy-MM-dd");
                input(grid, "endTime", "HH:mm:ss").addValidator(new TimeRangeValidator(null, null, DateFormat.SHORT,
                        "End time", startDate, startTime, endDate));
                HtmlCommandButton check = new HtmlCommandButton();
                check.setId("check");
                check.setValue("Check");
                grid.getChildren().add(check);
                return grid;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static HtmlInputText input(HtmlPanelGrid grid, String id, String pattern) {
        HtmlInputText input = new HtmlInputText();
        input.setId(id);
        DateTimeConverter converter = new DateTimeConverter();
        converter.setPattern(pattern);
        converter.setTimeZone(TimeZone.getDefault());
        input.setConverter(converter);
        grid.getChildren().add(input);
        return input;
    }

    @Test
    public void aMessageWithDetailsShowsThemInADialogThroughItsDetailsButton() throws Exception {
        PROGRAM.launch("test.displayMessage");
        HtmlPage page = PROGRAM.page("faces/host/status.jsp");
        assertTrue(page.asNormalizedText().contains("Outlet 3 was not rebooted."));
        page = page.getElementByName("hostForm:usmcActionMessage0_0").click();
        assertEquals("Details\nThe PDU refused the command.\nOK\tCancel",
                page.getHtmlElementById("hostForm:hostDialog").asNormalizedText());
        page = page.getElementByName("hostForm:OK_BUTTON").click();
        assertFalse(page.asNormalizedText().contains("The PDU refused the command."));
        assertFalse(page.asNormalizedText().contains("Outlet 3 was not rebooted."));
    }

    /** The messages after the range is checked on the page. */
    private static String check(HtmlPage page, String start, String end) throws Exception {
        page.getHtmlElementById("hostForm:startDate").setAttribute("value", start.split(" ")[0]);
        page.getHtmlElementById("hostForm:startTime").setAttribute("value", start.split(" ")[1]);
        page.getHtmlElementById("hostForm:endDate").setAttribute("value", end.split(" ")[0]);
        page.getHtmlElementById("hostForm:endTime").setAttribute("value", end.split(" ")[1]);
        HtmlPage checked = page.getElementByName("hostForm:check").click();
        HtmlElement messages = checked.getFirstByXPath("//ul[@class='messages']");
        return messages == null ? "" : messages.asNormalizedText();
    }

    @Test
    public void theTimeRangeMustBeAtLeastAMinuteAndAtMostAYear() throws Exception {
        HtmlPage page = PROGRAM.launch("test.timeRange");
        String tooShort = "The end time must be at least one minute after the start time.";
        assertEquals(tooShort, check(page, "2024-03-01 10:00:00", "2024-03-01 09:00:00"));
        assertEquals(tooShort, check(page, "2024-03-01 10:00:00", "2024-03-01 10:00:59"));
        assertEquals("", check(page, "2024-03-01 10:00:00", "2024-03-01 10:01:00"));
        assertEquals("", check(page, "2024-01-01 10:00:00", "2024-12-31 10:00:00"));
        assertEquals("The time range must not be longer than 365 days.",
                check(page, "2024-01-01 10:00:00", "2025-01-01 10:00:00"));
    }

    private static byte[] bytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void theHostServesThePlugInsImagesThroughItsResourceLoader() throws Exception {
        byte[] image = bytes(new ResourceLoader().getResourceAsStream("com/ibm/aem/console/highlight_obj.gif"));
        assertArrayEquals(image, bytes(PROGRAM.client()
                .getPage(PROGRAM.host().getUrl() + "images//com/ibm/aem/console/highlight_obj.gif")
                .getWebResponse().getContentAsStream()));
        assertFalse(bytes(PROGRAM.client().getPage(PROGRAM.host().getUrl() + "images/no_such.gif")
                .getWebResponse().getContentAsStream()).length == image.length);
    }
}
