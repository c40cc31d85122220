package com.ibm.aem.console.config.cool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;
import com.ibm.aem.common.resource.CoolingUnit;
import com.ibm.aem.common.resource.EnergyManagedResource.ResourceType;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.standin.AemDBService;
import com.ibm.aem.server.standin.TestHost;
import com.ibm.usmi.console.host.EventLogTask;
import com.ibm.usmi.console.host.ManageableElements;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public class ConfigureCoolingDeviceTest {

    private static final String TASK = "com.ibm.aem.console.configureCoolingDevice";
    private static final long CRAC = 1070;
    private static final String CHOOSER = "coolConfigForm:coolConfigTargetChooser";

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    private static AemDBService db;

    @BeforeClass
    public static void start() throws Exception {
        db = (AemDBService) AemConsoleActivator.getServices().getAemDBService();
    }

    private static Set<Long> cooled() {
        return new HashSet<Long>(((CoolingUnit) db.getBaseResource(CRAC, ResourceType.COOLING_UNIT)).getCooledReferences());
    }

    private static Set<Long> checked(HtmlPage page) {
        Set<Long> moids = new HashSet<Long>();
        for (DomElement box : page.getElementsByName(CHOOSER)) {
            if (((HtmlCheckBoxInput) box).isChecked()) {
                moids.add(Long.valueOf(box.getAttribute("value")));
            }
        }
        return moids;
    }

    private static HtmlCheckBoxInput box(HtmlPage page, long moid) {
        for (DomElement box : page.getElementsByName(CHOOSER)) {
            if (box.getAttribute("value").equals(Long.toString(moid))) {
                return (HtmlCheckBoxInput) box;
            }
        }
        throw new AssertionError("No choice " + moid);
    }

    @Test
    public void okStoresTheChosenDevicesAndLogsEachOneAddedOrRemoved() throws Exception {
        WebClient client = TestHost.newClient();
        Set<Long> before = cooled();
        assertTrue(before.containsAll(Arrays.asList(1001L, 1040L)) && !before.contains(1020L));
        HtmlPage page = TestHost.launch(client, PROGRAM.host(), TASK, CRAC);
        assertEquals("Cooling Unit 1", page.getHtmlElementById("coolConfigForm:coolingUnitName").asNormalizedText());
        assertEquals(before, checked(page));

        box(page, 1020).setChecked(true);
        box(page, 1040).setChecked(false);
        HtmlPage index = page.getHtmlElementById("coolConfigForm:okButton").click();
        assertEquals(PROGRAM.host().getUrl(), index.getUrl().toString());

        Set<Long> expected = new HashSet<Long>(before);
        expected.add(1020L);
        expected.remove(1040L);
        assertEquals(expected, cooled());
        String log = TestHost.launch(client, PROGRAM.host(), EventLogTask.EVENT_LOG_ID).asNormalizedText();
        assertTrue(log, log.contains("Rack Server 1 is now cooled by Cooling Unit 1."));
        assertTrue(log.contains("Storage Array 1 is no longer cooled by Cooling Unit 1."));
        assertFalse(log.contains("Rack A is"));

        // Reopened and confirmed unchanged: nothing more is logged.
        int events = db.getEvents().size();
        page = TestHost.launch(client, PROGRAM.host(), TASK, CRAC);
        assertEquals(expected, checked(page));
        page.getHtmlElementById("coolConfigForm:okButton").click();
        assertEquals(expected, cooled());
        assertEquals(events, db.getEvents().size());
        client.close();
    }

    @Test
    public void cancelClosesThePageAndWritesNothing() throws Exception {
        WebClient client = TestHost.newClient();
        Set<Long> before = cooled();
        int events = db.getEvents().size();
        HtmlPage page = TestHost.launch(client, PROGRAM.host(), TASK, CRAC);
        box(page, 1041).setChecked(true);
        HtmlPage index = page.getHtmlElementById("coolConfigForm:cancelButton").click();
        assertEquals(PROGRAM.host().getUrl(), index.getUrl().toString());
        assertEquals(before, cooled());
        assertEquals(events, db.getEvents().size());
        client.close();
    }

    @Test
    public void theLinkAddsANamedMeteredDeviceCooledByTheUnit() throws Exception {
        WebClient client = TestHost.newClient();
        client.getOptions().setJavaScriptEnabled(true);
        int resources = db.getAllEnergyMoids().length;
        HtmlPage page = TestHost.launch(client, PROGRAM.host(), TASK, CRAC);
        page = page.getHtmlElementById("coolConfigForm:addResourceLink").click();

        // No name: the dialog stays, with a message, and nothing is stored.
        page = page.getHtmlElementById("coolConfigForm:addResource_okButton").click();
        assertTrue(page.asNormalizedText().contains("Enter a name for the new resource."));
        assertEquals(resources, db.getAllEnergyMoids().length);

        page.<HtmlTextInput>getHtmlElementById("coolConfigForm:addResource_name").type("Lab Meter 7");
        page.<HtmlSelect>getHtmlElementById("coolConfigForm:addResource_meter").setSelectedAttribute("1075", true);
        page = page.getHtmlElementById("coolConfigForm:addResource_okButton").click();
        assertFalse(page.asNormalizedText().contains("Enter a name"));
        assertTrue(page.getElementsByName("coolConfigForm:addResource_name").isEmpty());
        assertEquals(resources + 1, db.getAllEnergyMoids().length);

        long moid = 0;
        for (long m : db.getAllEnergyMoids()) {
            moid = "Lab Meter 7".equals(db.getName(m)) ? m : moid;
        }
        assertEquals(ResourceType.METERED_DEVICE, db.getResourceType(moid));
        assertTrue(cooled().contains(moid));
        assertTrue(box(page, moid).isChecked());
        assertTrue(members("EXTERNALLY_METERED_GROUP").contains(moid));
        assertTrue(members("AEM_SUPPORTED_RESOURCES_GROUP").contains(moid));
        String log = TestHost.launch(client, PROGRAM.host(), EventLogTask.EVENT_LOG_ID).asNormalizedText();
        assertTrue(log, log.contains("Metered device Lab Meter 7 was added."));
        assertEquals(CRAC, db.getEvents().get(0).getMoid());

        // OK keeps the new device cooled, and it was no newly chosen one: nothing more is logged.
        int events = db.getEvents().size();
        page.getHtmlElementById("coolConfigForm:okButton").click();
        assertTrue(cooled().contains(moid));
        assertEquals(events, db.getEvents().size());
        client.close();
    }

    private static List<Long> members(String groupId) {
        List<Long> moids = new ArrayList<Long>();
        ManageableElements elements = ManageableElements.get();
        for (IManageableElement member : elements.getMembers(elements.getGroup(groupId).getObjectID())) {
            moids.add(member.getObjectID());
        }
        return moids;
    }
}
