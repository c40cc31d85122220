package com.ibm.aem.console.util;

import java.util.logging.Logger;

public class Log {
	static final String copyright = "(C)Copyright Acme Systems  2008, 2008";
	public final static String PACKAGE_NAME = "com.ibm.aem.console";

	/**
	 * The console logger, or null if it could not be created
	 */
	public static Logger logger = null;

	static {
		// If creation fails, logger stays null, so every user must check it before logging.
		try {
			logger = Logger.getLogger(PACKAGE_NAME);
		} catch (Exception e) {
			System.err.println("Logger " + PACKAGE_NAME
					+ " could not be created because of exception"
					+ e.toString());
		}
	}

}
