/*
 * Stand-in for the console host: the console's GUI service (pages and dialogs).
 */
package com.ibm.usmi.console.navigator.model;

import java.util.Hashtable;

public interface INavGuiService {

    /** Opens the console page of the navigation element. */
    void launchPage(String navElementId, Hashtable<String, String> params);

    /** Shows a dialog; the content is a JSF component tree. */
    void showDialog(String title, Object content);

    void hideDialog();

    /** Closes the current page. */
    void closePage();
}
