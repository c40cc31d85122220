/*
 * Stand-in for the console host: a group contributed by a plug-in. The host builds its members
 * from the criteria; null criteria make a container of the groups that name it as parent.
 */
package com.ibm.usmi.services.group;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;

public interface IGroupExtension {

    ResourceCollectionCriteria getCriteria();

    IGroupTranslator getGroupTranslator();
}
