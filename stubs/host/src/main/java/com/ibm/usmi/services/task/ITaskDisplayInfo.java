/*
 * Stand-in for the console host: what the console shows of a task, and what it can target.
 */
package com.ibm.usmi.services.task;

import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public interface ITaskDisplayInfo {

    /** The resources the task can target; null for no target filter. */
    ResourceListCriteria getTargetSpec();

    String getContextChooserDescription(Locale locale);

    String getDescription(Locale locale);

    String getTaskID();

    String getTitle(Locale locale);

    /** 1: the task takes targets; 2: it runs without a target. */
    int isTargeted();

    String getCategory();

    boolean isMultiTargeted();

    boolean isHidden();

    int getUIWeight();
}
