package com.ibm.aem.console.config.manageEnergy.policy;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.gargoylesoftware.htmlunit.HttpMethod;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.util.NameValuePair;
import com.ibm.aem.common.resource.PowerCapSettings;
import com.ibm.aem.common.resource.Server;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.aem.server.standin.HostMain;
import com.ibm.aem.server.standin.PowerPolicyService;

/** What the power policy tests share: the policy service, a server's cap, and the posts of the policy pages' form. */
public final class PowerPolicyPages {

    private PowerPolicyPages() {
    }

    /** The program's power policy service. */
    public static PowerPolicyService policies(HostMain host) {
        return (PowerPolicyService) host.getBundleContext()
                .getService(host.getBundleContext().getServiceReference(IPowerPolicyService.class.getName()));
    }

    /** The power cap settings of the server. */
    public static PowerCapSettings capOf(long moid) {
        return ((Server) AemConsoleActivator.getServices().getAemDBService().getResourceData(moid, true))
                .getPowerCapSettings();
    }

    /** Posts the page's form back (as a command link does, with the link's id), with the parameters. */
    public static HtmlPage post(WebClient client, HtmlPage page, DomElement link, String... params) throws IOException {
        WebRequest request = new WebRequest(new URL(page.getUrl(), page.getElementById("form1").getAttribute("action")),
                HttpMethod.POST);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("form1", "form1"));
        if (link != null) {
            pairs.add(new NameValuePair("form1:_idcl", link.getId()));
        }
        for (int i = 0; i < params.length; i += 2) {
            pairs.add(new NameValuePair(params[i], params[i + 1]));
        }
        request.setRequestParameters(pairs);
        return client.getPage(request);
    }
}
