/*
 * Stand-in for the console host: the base activator of a web bundle. In the console it registers the
 * bundle's web application; here the host main serves the web application itself, so start and stop
 * only keep the bundle context.
 */
package org.osgi.service.webapplication;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class WebApplicationActivator implements BundleActivator {

    private BundleContext bundleContext;

    public WebApplicationActivator() {
    }

    public void start(BundleContext context) throws Exception {
        bundleContext = context;
    }

    public void stop(BundleContext context) throws Exception {
        bundleContext = null;
    }

    protected BundleContext getBundleContext() {
        return bundleContext;
    }
}
