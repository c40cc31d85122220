/*
 * Stand-in for the console host: the console's services as static fields: tasks, manageable
 * elements and groups, over the host's plug-in registry and inventory.
 */
package com.ibm.usmi.console.navigator.model.ext;

import java.util.ArrayList;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.host.ManageableElements;
import com.ibm.usmi.console.host.PluginRegistry;
import com.ibm.usmi.console.host.TaskLauncher;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;

public final class UsmiService {

    /** Finds tasks in the registry and launches them as the console does. */
    public static final ITaskService Task = new ITaskService() {

        public ITask getByTaskID(String taskId) {
            return PluginRegistry.get().getTask(taskId);
        }

        public void activateTask(ITask task, IManageableElement target, List<IManageableElement> targets)
                throws MessageException {
            activateTask(task, target, targets, null);
        }

        public void activateTask(ITask task, IManageableElement target, List<IManageableElement> targets,
                List<Property> data) throws MessageException {
            if (TaskLauncher.launch(task, target, targets, data) == null) {
                throw new MessageException(TaskLauncher.TASK_NOT_FOUND);
            }
        }
    };

    public static final ManageableElementService ManageableElement = new ManageableElementService();

    public static final GroupService Group = new GroupService();

    private UsmiService() {
    }

    /** The manageable element service. */
    public static final class ManageableElementService {

        private ManageableElementService() {
        }

        /** The elements with those moids; unknown moids are left out. */
        public List<IManageableElement> getByID(List<Long> moids) {
            List<IManageableElement> elements = new ArrayList<IManageableElement>();
            for (Long moid : moids) {
                IManageableElement element = moid == null ? null : ManageableElements.get().getElement(moid);
                if (element != null) {
                    elements.add(element);
                }
            }
            return elements;
        }
    }

    /** The group service. */
    public static final class GroupService {

        private GroupService() {
        }

        /** The group with that moid, or null when the moid is not a group. */
        public Object getByOID(long moid) {
            return ManageableElements.get().isGroup(moid) ? ManageableElements.get().getElement(moid) : null;
        }
    }
}
