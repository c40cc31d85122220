/*
 * Stand-in for the console host: a page of a wizard. The wizard calls performPreProcessing on
 * entering a page and performPostProcessing on leaving it, and does not leave a page whose
 * validate returns ERROR.
 */
package com.ibm.usmi.console.faces.model;

public interface IWizardPage {

    PageStatus validate(boolean displayMessages);

    String getPageName();

    String getWizardTitle();

    String getWizardTOCTitle();

    String getWizardDescription();

    boolean isHidden();

    void performPreProcessing();

    void performPostProcessing();

    void reset();
}
