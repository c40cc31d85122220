package com.ibm.aem.console.config.manageEnergy;

import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.resource.CappingSavingsCapableI;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.console.util.AemConsoleActivator;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the power capping and power saving settings pages: the resources they can set.
 */
public abstract class PowerSettingsPageBase {

    /**
     * The resources that power capping and power saving can target, among the moids (null: among
     * all energy-managed resources).
     */
    public static List<CappingSavingsCapableI> getCapableObjects(List<Long> moids) {
        AemDBServiceI db = AemConsoleActivator.getServices().getAemDBService();
        List<Long> candidates = moids;
        if (candidates == null) {
            candidates = new ArrayList<Long>();
            for (long moid : db.getAllEnergyMoids()) {
                candidates.add(moid);
            }
        }
        List<CappingSavingsCapableI> capable = new ArrayList<CappingSavingsCapableI>();
        for (Long moid : candidates) {
            EnergyManagedResource resource = db.getResourceData(moid, true);
            if (resource instanceof CappingSavingsCapableI) {
                capable.add((CappingSavingsCapableI) resource);
            }
        }
        return capable;
    }
}
