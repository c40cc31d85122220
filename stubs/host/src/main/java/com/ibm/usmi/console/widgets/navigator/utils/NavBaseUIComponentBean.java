/*
 * Stand-in for the console host: the bean of a navigator UI component, handed to
 * NavSessionUIComponentBeanBasedActionListener.
 */
package com.ibm.usmi.console.widgets.navigator.utils;

public class NavBaseUIComponentBean {
}
