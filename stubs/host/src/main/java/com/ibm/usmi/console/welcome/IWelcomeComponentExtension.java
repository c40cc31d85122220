/*
 * Stand-in for the console host: a plug-in's contribution to the welcome page.
 */
package com.ibm.usmi.console.welcome;

public interface IWelcomeComponentExtension {

    WelcomeReadinessComponent getReadinessComponent();

    WelcomeTutorialComponent getTutorialComponent();
}
