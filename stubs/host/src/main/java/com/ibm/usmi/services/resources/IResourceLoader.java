/*
 * Stand-in for the console host: loads a plug-in's resources.
 */
package com.ibm.usmi.services.resources;

import java.io.InputStream;

public interface IResourceLoader {

    InputStream getResourceAsStream(String name);
}
