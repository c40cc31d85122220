package com.ibm.aem.console.config.manageEnergy.policy;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.policy.PowerPolicy;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.AemConsoleConstants;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.server.policy.IPowerPolicyService;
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
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

/**
 * Navigator collection of the power policies page: a PowerPolicyListNode per policy of the power
 * policy service. It registers with the PowerPolicyNodeFactory under its portlet session id, which
 * keeps it current as policies are created, changed and deleted.
 */
public class PowerPoliciesListCollection extends NavCollectionAdapter {

    public static final String POWER_POLICIES_LIST_COLLECTION_ID = "POWER_POLICIES_LIST_COLLECTION";

    private final Locale locale;

    private final String portletSessionId;

    /**
     * Constructor. Takes the locale and the portlet session id from the current request.
     */
    public PowerPoliciesListCollection() {
        locale = ThreadContextService.getCurrent().getLocale();
        portletSessionId = ((PortletSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true)).getId();

        // registered first, so a policy created while the list is read is not missed
        PowerPolicyNodeFactory.getInstance().addPolicyCollection(this);
        for (PowerPolicy policy : getPolicyService().getAllPolicies()) {
            policyCreated(policy);
        }
    }

    private static IPowerPolicyService getPolicyService() {
        return AemConsoleActivator.getServices().getPowerPolicyService(true);
    }

    /**
     * A node for the policy, with the type, targets and description the policy service holds.
     */
    public static PowerPolicyListNode createNode(PowerPolicy policy, Locale locale) {
        IPowerPolicyService policyService = getPolicyService();
        String policyID = policy.getPolicyID();
        String type = policyService.getPolicyType(policyID);
        return new PowerPolicyListNode(policyID, policy.getName(),
                type == null ? "" : AemStringFetcher.getString("POLICY_TYPE_" + type, locale),
                ConsoleUtils.getManageableElementNames(policyService.getTargetsForPolicy(policyID)),
                policyService.getPolicyDescription(policyID), locale);
    }

    private PowerPolicyListNode findNode(String policyID) {
        for (INavNode node : getAllNodes()) {
            if (((PowerPolicyListNode) node).getPolicyID().equals(policyID)) {
                return (PowerPolicyListNode) node;
            }
        }
        return null;
    }

    public synchronized void policyCreated(PowerPolicy policy) {
        if (findNode(policy.getPolicyID()) == null) {
            addNodesAndNotify(Collections.<INavNode>singletonList(createNode(policy, locale)));
        }
    }

    public synchronized void policyDeleted(PowerPolicy policy) {
        PowerPolicyListNode node = findNode(policy.getPolicyID());
        if (node != null) {
            removeNodesAndNotify(Collections.<INavNode>singletonList(node));
        }
    }

    /**
     * Replaces the node of the old policy by one of the new policy, in its place.
     *
     * @param sendMsg true when the policy itself changed (its node's properties are told), false
     *            for a refresh (its targets changed)
     */
    public synchronized void policyChanged(PowerPolicy newPolicy, PowerPolicy oldPolicy, boolean sendMsg) {
        PowerPolicyListNode oldNode = findNode(oldPolicy.getPolicyID());
        if (oldNode == null) {
            return;
        }
        PowerPolicyListNode newNode = createNode(newPolicy, locale);
        List<INavNode> nodes = getAllNodes();
        nodes.set(nodes.indexOf(oldNode), newNode);
        clear();
        addNodes(nodes);
        if (sendMsg) {
            List<List<INavProperty>> properties = new ArrayList<List<INavProperty>>();
            try {
                properties.add(newNode.getProperties());
            } catch (NavException e) {
                properties.add(new ArrayList<INavProperty>());
            }
            fireCollectionNodePropertiesChanged(Collections.<INavNode>singletonList(newNode), properties);
        } else {
            fireCollectionChanged();
        }
    }

    public String getPortletSessionId() {
        return portletSessionId;
    }

    public String getLabel() {
        return AemStringFetcher.getString("POWER_POLICIES_TASK_TITLE", locale);
    }

    /**
     * Name, type, description, the cap in the power unit of the settings, and the saving mode.
     */
    public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
        return getDefaultTableColumnDescriptors();
    }

    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
        return getDefaultTableColumnDescriptors();
    }

    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
        boolean btu = GlobalSettingsAccess.getInstance().getPowerUnits() == GlobalSettingsAccess.PowerUnitType.BTUHOUR;
        ClassLoader loader = this.getClass().getClassLoader();
        String bundle = AemStringFetcher.getBundle();
        List<INavTableColumnDescriptor> columns = new ArrayList<INavTableColumnDescriptor>();
        for (String id : new String[] { PowerPolicyListNode.PROPID_NAME, PowerPolicyListNode.PROPID_TYPE,
                PowerPolicyListNode.PROPID_DESCRIPTION,
                btu ? PowerPolicyListNode.PROPID_POWER_CAP_TYPE_BTU : PowerPolicyListNode.PROPID_POWER_CAP_TYPE,
                btu ? PowerPolicyListNode.PROPID_POWER_CAP_VALUE_BTU : PowerPolicyListNode.PROPID_POWER_CAP_VALUE,
                PowerPolicyListNode.POWER_SAVER_MODE }) {
            INavTableColumnDescriptor column = new NavTableColumnDescriptor(id, 0, loader, bundle);
            column.setCollection(this);
            columns.add(column);
        }
        columns.get(0).setSortPriority(1);
        return columns;
    }

    /**
     * The create task.
     */
    public List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException {
        List<INavTask> tasks = new ArrayList<INavTask>();
        addTask(tasks, AemConsoleConstants.TASK_CREATE_POWER_POLICY, null, null);
        return tasks;
    }

    /**
     * On one selected policy: apply it to the resources chosen on the page, edit, create like and
     * delete it.
     */
    public List<INavTask> getTasks(INavCollectionSelection selection) throws NavException {
        List<INavTask> tasks = new ArrayList<INavTask>();
        if (selection.getNodeCount() == 1 && selection.getNodeContext().get(0) instanceof PowerPolicyListNode) {
            String policyID = ((PowerPolicyListNode) selection.getNodeContext().get(0)).getPolicyID();
            PowerPoliciesPageBean page = PowerPoliciesPageBean.getInstance();
            addTask(tasks, PowerPolicyApplyTask.CLASSNAME, policyID, page == null ? null : page.getSelection());
            addTask(tasks, AemConsoleConstants.TASK_EDIT_POWER_POLICY, policyID, null);
            addTask(tasks, AemConsoleConstants.TASK_CREATE_LIKE_POWER_POLICY, policyID, null);
            addTask(tasks, AemConsoleConstants.TASK_POWER_POLICIES_DELETE, policyID, null);
        }
        return tasks;
    }

    /**
     * Adds the task of the id, if there is one, with the policy id as its data.
     */
    private void addTask(List<INavTask> tasks, String taskID, String policyID, List<INavNode> targets) {
        ITask task = UsmiService.Task.getByTaskID(taskID);
        if (task == null) {
            return;
        }
        UsmiTask usmiTask = new UsmiTask(task);
        usmiTask.setTargets(getTasksTargetContext(), targets == null ? new ArrayList<INavNode>() : targets);
        List<Property> dataParms = new ArrayList<Property>();
        if (policyID != null) {
            try {
                dataParms.add(new Property(AemConsoleConstants.KEY_POLICY_ID, policyID));
            } catch (ResourceCollectionException rce) {
                if (Log.logger.isLoggable(Level.WARNING)) {
                    Log.logger.log(Level.WARNING, "error " + rce);
                }
            }
        }
        usmiTask.setDataParameters(dataParms);
        tasks.add(usmiTask);
    }

    /**
     * Leaves the factory's list of collections.
     */
    public void destroy() throws NavException {
        PowerPolicyNodeFactory.getInstance().removePolicyCollection(this);
        super.destroy();
    }
}
