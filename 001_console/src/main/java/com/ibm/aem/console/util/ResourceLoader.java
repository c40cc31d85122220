/*
 * Loads named resources through the current thread's context class loader, which returns null for
 * missing resources.
 */
package com.ibm.aem.console.util;

import com.ibm.usmi.services.resources.IResourceLoader;

import java.io.InputStream;

public class ResourceLoader implements IResourceLoader {

	public InputStream getResourceAsStream(String resourceName) {
		return Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceName);
	}

}
