/*
 * Stand-in for the console host: the context of one launch of a task: its targets and data, and
 * what the run leaves behind (log, status) and where the launch goes (a URL to redirect to).
 */
package com.ibm.usmi.console.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskActivationCollection;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public class ActivationContext implements IUserInterfaceActivationContext {

    private final ITask task;
    private final IManageableElement target;
    private final List<IManageableElement> targets;
    private final List<Property> data;
    private final List<LogEntry> log = new CopyOnWriteArrayList<LogEntry>();
    private volatile Integer status;
    private volatile String redirect;
    private volatile int run;

    /** Without targets, the target alone is the target list. */
    public ActivationContext(ITask task, IManageableElement target, List<IManageableElement> targets,
            List<Property> data) {
        this.task = task;
        this.target = target;
        if (targets != null) {
            this.targets = new ArrayList<IManageableElement>(targets);
        } else {
            this.targets = target != null ? Collections.singletonList(target) : new ArrayList<IManageableElement>();
        }
        this.data = data != null ? data : new ArrayList<Property>();
    }

    public ITask getTask() {
        return task;
    }

    /** The target given with the launch (the target context); may be null. */
    public IManageableElement getTarget() {
        return target;
    }

    public List<IManageableElement> getTargets() {
        return targets;
    }

    public List<Property> getData() {
        return data;
    }

    public ITaskActivationCollection getActivationCollection() {
        return new ITaskActivationCollection() {
            public List<IManageableElement> getTargets() {
                return targets;
            }
        };
    }

    public void logMessage(String text, int severity) {
        log.add(new LogEntry(text, severity));
    }

    /** The task's log, in order. */
    public List<LogEntry> getLog() {
        return new ArrayList<LogEntry>(log);
    }

    public void setStatusForExecution(int status) {
        this.status = status;
    }

    /** The last status the task set, or null. */
    public Integer getStatus() {
        return status;
    }

    /** Where the launch goes: a URL for a plain servlet to redirect to, or null. */
    public String getRedirect() {
        return redirect;
    }

    void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    /** The number of the run (see {@link TaskLauncher#getRun(int)}). */
    public int getRun() {
        return run;
    }

    void setRun(int run) {
        this.run = run;
    }

    /** A line of the task log. */
    public static final class LogEntry {

        private final String text;
        private final int severity;

        LogEntry(String text, int severity) {
            this.text = text;
            this.severity = severity;
        }

        public String getText() {
            return text;
        }

        public int getSeverity() {
            return severity;
        }

        @Override
        public String toString() {
            return severity + ": " + text;
        }
    }
}
