/*
 * Stand-in for the console host: the pages of a wizard, in step order (the order of addBean).
 */
package com.ibm.usmi.console.faces.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractWizardPageSet {

    private final List<IWizardPage> pages = new ArrayList<IWizardPage>();

    public AbstractWizardPageSet() {
    }

    /** Adds the next step of the wizard. */
    public void addBean(IWizardPage page) {
        pages.add(page);
    }

    /** The pages in step order. */
    public List<IWizardPage> getPages() {
        return Collections.unmodifiableList(pages);
    }
}
