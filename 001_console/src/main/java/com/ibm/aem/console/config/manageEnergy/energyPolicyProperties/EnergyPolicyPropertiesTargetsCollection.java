/*
 * Navigator collection of the resources a single power policy targets, shown on the policy's
 * properties page. The constructor fills the collection from the power policy service's targets
 * for the policy, then registers with PowerPolicyNodeFactory. The factory can then call refresh,
 * which clears the nodes, rebuilds them and notifies views. destroy deregisters from the factory.
 * Each target's name opens that resource's properties page. The remove task carries the policy id
 * and the ids of the selected targets. Construction needs both a JSF context and a thread context.
 */
package com.ibm.aem.console.config.manageEnergy.energyPolicyProperties;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.config.manageEnergy.policy.PowerPolicyNodeFactory;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.Log;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavIscPageTask;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

/**
 * The targets of one power policy, on its properties page. It registers with the
 * PowerPolicyNodeFactory under its portlet session id, which refreshes it when policies change.
 */
public class EnergyPolicyPropertiesTargetsCollection extends NavCollectionAdapter {

    public static final String ENERGY_POLICY_TARGETS_COLLECTION_ID = "ENERGY_POLICY_TARGETS_COLLECTION";

    private static final String TARGET_NODE_TYPE = "ENERGY_POLICY_TARGET_NODE";

    /**
     * The policy whose targets this collection lists, fixed for the life of the collection.
     */
    private final String policyID;

    private final Locale locale;

    private final String portletSessionId;

    /**
     * Constructor. Takes the locale and the portlet session id from the current request.
     */
    public EnergyPolicyPropertiesTargetsCollection(String policyID) {
        this.policyID = policyID;
        // The locale is captured once at construction, and the collection's label uses it
        // afterwards.
        locale = ThreadContextService.getCurrent().getLocale();
        // getSession(true) creates a portlet session if none exists yet; getPortletSessionId
        // returns the id.
        portletSessionId = ((PortletSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true)).getId();
        // The list is filled before the collection registers with the factory.
        populateList();
        PowerPolicyNodeFactory.getInstance().addTargetsCollection(this);
    }

    /**
     * A node per target of the policy; its name opens the target's properties.
     */
    private void populateList() {
        // Creates one node per moid, in the order the service returns them.
        for (Long moid : AemConsoleActivator.getServices().getPowerPolicyService(true).getTargetsForPolicy(policyID)) {
            NavProperty name = new NavProperty("NAME", ConsoleUtils.getManageableElementName(moid), 0,
                    getClass().getClassLoader(), AemStringFetcher.getBundle());
            Map<String, String> pageParms = new HashMap<String, String>();
            // The properties page is opened on this resource: root is the moid as decimal text,
            // for example "12", and the hint selects the properties view.
            pageParms.put("root", String.valueOf(moid));
            pageParms.put("hint", "PROPERTIES");
            name.setTask(new NavIscPageTask("PROPERTIES", "com.ibm.usmi.console.resnav.navigationElement",
                    pageParms, false, getClass().getClassLoader(), AemStringFetcher.getBundle()));
            // The node id's unique id is the moid text, which getTasks later sends as the target
            // id.
            addNode(new TargetNode(moid, name));
        }
    }

    public void refresh() {
        // The old nodes are cleared before repopulating, so targets no longer on the policy drop
        // out.
        clear();
        populateList();
        // Tells the views the whole list changed so they redraw it.
        fireCollectionChanged();
    }

    public String getPortletSessionId() {
        return portletSessionId;
    }

    public String getLabel() {
        return AemStringFetcher.getString("TARGETS", locale);
    }

    public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
        return getDefaultTableColumnDescriptors();
    }

    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
        return getDefaultTableColumnDescriptors();
    }

    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
        // A single NAME column, matching the one property each TargetNode exposes.
        INavTableColumnDescriptor name = new NavTableColumnDescriptor("NAME", 0, getClass().getClassLoader(),
                AemStringFetcher.getBundle());
        name.setCollection(this);
        return Collections.singletonList(name);
    }

    /**
     * The remove task on the selected targets.
     */
    public List<INavTask> getTasks(INavCollectionSelection selection) throws NavException {
        List<INavTask> tasks = new ArrayList<INavTask>();
        ITask remove = UsmiService.Task.getByTaskID(AemConsoleConstants.TASK_POWER_POLICIES_REMOVE);
        // Returns an empty list when the remove task is not registered or nothing is selected.
        if (remove != null && selection.getNodeCount() > 0) {
            UsmiTask removeTask = new UsmiTask(remove);
            List<Property> dataParms = new ArrayList<Property>();
            try {
                // The data is the policy id followed by one target id per selected node; for
                // example, policy P with moids 12 and 34 selected gives [P, 12, 34].
                dataParms.add(new Property(AemConsoleConstants.KEY_POLICY_ID, policyID));
                for (INavNode node : selection.getNodeContext()) {
                    dataParms.add(new Property(AemConsoleConstants.KEY_POLICY_TARGET_ID, node.getNodeId().getUniqueId()));
                }
            } catch (ResourceCollectionException rce) {
                // If a Property cannot be built, the parameters added so far are still set on the
                // task, and the task is still offered.
                if (Log.logger.isLoggable(Level.WARNING)) {
                    Log.logger.log(Level.WARNING, "error " + rce);
                }
            }
            removeTask.setDataParameters(dataParms);
            tasks.add(removeTask);
        }
        return tasks;
    }

    /**
     * Leaves the factory's list of targets collections.
     */
    public void destroy() throws NavException {
        // Deregisters before the adapter's own destroy runs, so the factory stops refreshing this
        // collection.
        PowerPolicyNodeFactory.getInstance().removeTargetsCollection(this);
        super.destroy();
    }

    /**
     * A target of the policy, keyed by its moid.
     */
    private static class TargetNode extends NavNodeAdapter {

        private final NavProperty name;

        TargetNode(long moid, NavProperty name) {
            // The node type is fixed and the moid is the key, so two nodes for the same moid get
            // equal ids.
            super(new NavNodeId(TARGET_NODE_TYPE, String.valueOf(moid)));
            this.name = name;
        }

        public String getLabel() {
            // The label is the displayed name taken from getManageableElementName.
            return (String) name.getValue();
        }

        public List<INavProperty> getProperties() throws NavException {
            return Collections.<INavProperty>singletonList(name);
        }

        public INavProperty getProperty(String propertyId) throws NavException {
            // Only "NAME" is known; any other id gives null.
            return "NAME".equals(propertyId) ? name : null;
        }
    }
}
