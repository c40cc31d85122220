/*
 * Stand-in for the energy-management server's installation as the console host sees it: a folder
 * (install in the data folder) holding AEM.properties with the timestamp of the last install and a
 * plugins folder with a directory per installed plug-in (<id>_<release>), and the system properties
 * the console host is started with: com.ibm.aem.install.location, .timestamp, .success and
 * .plugindir. A folder laid out before keeps its timestamp, so a restart finds the same install.
 */
package com.ibm.aem.server.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

final class Install {

    static final String TIMESTAMP = "com.ibm.aem.install.timestamp";
    static final String RELEASE = "4.1.0";
    static final String[] PLUGINS = { "com.ibm.aem.common", "com.ibm.aem.common.nl1", "com.ibm.aem.console.base",
            "com.ibm.aem.console.base.nl1", "com.ibm.aem.server.devicediscovery", "com.ibm.aem.vendor",
            "com.ibm.aem.polling" };

    private Install() {
    }

    /** Lays out the install folder in the data folder and sets the install properties to it. */
    static void layOut(File data) throws IOException {
        File location = new File(data, "install");
        File plugins = new File(location, "plugins");
        for (String plugin : PLUGINS) {
            File dir = new File(plugins, plugin + "_" + RELEASE);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Can't create " + dir);
            }
        }
        File file = new File(location, "AEM.properties");
        Properties installed = new Properties();
        if (file.isFile()) {
            InputStream in = new FileInputStream(file);
            try {
                installed.load(in);
            } finally {
                in.close();
            }
        }
        if (installed.getProperty(TIMESTAMP) == null) {
            installed.setProperty(TIMESTAMP, String.valueOf(System.currentTimeMillis()));
            OutputStream out = new FileOutputStream(file);
            try {
                installed.store(out, "The last install");
            } finally {
                out.close();
            }
        }
        System.setProperty("com.ibm.aem.install.location", location.getPath());
        System.setProperty(TIMESTAMP, installed.getProperty(TIMESTAMP));
        System.setProperty("com.ibm.aem.install.success", "true");
        System.setProperty("com.ibm.aem.install.plugindir", plugins.getPath());
    }
}
