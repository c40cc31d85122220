/*
 * Declares an empty welcome page extension class with no members.
 */
package com.ibm.aem.console.welcome;

public class AemWelcomePageExt
{
}
