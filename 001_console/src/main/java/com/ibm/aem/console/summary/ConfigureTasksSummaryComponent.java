package com.ibm.aem.console.summary;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.usmi.console.summary.AbstractTaskComponent;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import java.util.Locale;

/**
 * The Configure Tasks Summary Component shows a list of links from which task summary 
 * pages may be opened from the Configure category summary page.
 */
public class ConfigureTasksSummaryComponent extends AbstractTaskComponent {
    static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
    /**
     * CreateEnergyPlanSummaryTask, ConfigureDeviceSummaryTask and
     * ConfigureCoolingDeviceSummaryTask all name this id as their parent. The constructor passes
     * an empty category id to the superclass when the user cannot manage, so the list then belongs
     * to no category. The check runs once per instance.
     */
    public static final String COMPONENT_ID = ConfigureTasksSummaryComponent.class.getName(); 

    /**
     * Create the ConfigureTasksSummaryComponent that lists all the tasks available from 
     * the Manage Summary page.
     * 
     * The component is only placed in the Manage category for users who can manage.
     */
    public ConfigureTasksSummaryComponent() {

        // Create a component entry.
        super( AemConsoleActivator.getServices().getAemDBService().canManage( ConsoleThreadContext.getCurrent()) ?
                        ConfigureSummaryCategory.CATEGORY_ID : "", 3);
    }

    /**
     * @return the heading title for the component area
     * 
     * @see com.ibm.usmi.console.summary.AbstractTaskComponent#getLabel()
     */
    public String getLabel(Locale locale) {
        // The MANAGE_TASKS heading takes no format arguments.
        return AemStringFetcher.getString("MANAGE_TASKS", locale, new Object[] {});
    } 

    /**
     * @return the component id.
     * 
     * @see com.ibm.usmi.console.summary.AbstractTaskComponent#getComponentID()
     */
    public String getComponentID() {
        return COMPONENT_ID; 
    }


}
