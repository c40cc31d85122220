/*
 * Stand-in for the console host: a summary task launched with targets and data parameters.
 */
package com.ibm.usmi.console.summary;

import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface ISummaryTargetedTask extends ISummaryTask {

    /** May be null. */
    List<IManageableElement> getTargets();

    /** May be null. */
    List<IManageableElement> getTargetContext();

    /** Passed to the task as its data. */
    List<Property> getDataParameters();
}
