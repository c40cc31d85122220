package com.ibm.aem.console.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;

import com.ibm.aem.server.standin.TestHost;

public class AEMMetricProviderTest {

    @ClassRule
    public static final TestHost.Program PROGRAM = new TestHost.Program();

    @Test
    public void liveDataShowsTheMetricsValidForAServerAnOutletGroupAndAGroupAndFollowsEachPoll() throws Exception {
        Map<String, String[]> server = LiveDataPages.liveData(PROGRAM.client(), PROGRAM.host(), 1020);
        assertEquals("W", server.get("Average input power")[1]);
        assertEquals("°C", server.get("Ambient temperature")[1]);
        assertTrue(Double.parseDouble(server.get("Average input power")[0]) > 300);
        assertEquals("85.0", server.get("Power cycles")[0]);
        assertEquals("3000.0", server.get("Nominal processor speed")[0]);
        assertEquals("2550.0", server.get("Average processor speed")[0]);
        assertFalse(server.containsKey("Current"));
        assertFalse(server.containsKey("Average AC input power"));

        Map<String, String[]> outlets = LiveDataPages.liveData(PROGRAM.client(), PROGRAM.host(), 1051);
        assertEquals(new LinkedHashSet<String>(Arrays.asList("Average output power", "Current",
                "Amperage capacity used", "Maximum output power", "Minimum output power")), outlets.keySet());
        assertEquals("A", outlets.get("Current")[1]);
        assertEquals(Double.parseDouble(outlets.get("Current")[0]) / 16 * 100,
                Double.parseDouble(outlets.get("Amperage capacity used")[0]), 0.01);

        Map<String, String[]> group = LiveDataPages.liveData(PROGRAM.client(), PROGRAM.host(), 9001);
        assertEquals(new LinkedHashSet<String>(Arrays.asList("Average AC input power", "Average DC input power")),
                group.keySet());
        assertTrue(Double.parseDouble(group.get("Average AC input power")[0]) > 10000);
        assertEquals("", group.get("Average DC input power")[0]);

        LiveDataPages.poll();
        Map<String, String[]> polled = LiveDataPages.liveData(PROGRAM.client(), PROGRAM.host(), 1020);
        assertNotEquals(server.get("Average input power")[2], polled.get("Average input power")[2]);
    }
}
