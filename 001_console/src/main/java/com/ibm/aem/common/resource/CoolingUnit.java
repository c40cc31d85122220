package com.ibm.aem.common.resource;

import java.util.ArrayList;
import java.util.List;

/**
 * A cooling unit (CRAC) and the resources it cools.
 */
public class CoolingUnit extends EnergyManagedResource implements CostCalculatorI {

    private List<Long> _cooledReferences = new ArrayList<Long>();

    public CoolingUnit() {
        super(ResourceType.COOLING_UNIT, new ResourceCapabilities());
    }

    /** Moids of the resources this unit cools (a live list). */
    public List<Long> getCooledReferences() { return _cooledReferences; }
    public void setCooledReferences(List<Long> moids) { _cooledReferences = new ArrayList<Long>(moids); }

    public void clearCooledReferences() { _cooledReferences.clear(); }

    public void addCooledReference(long moid) { _cooledReferences.add(moid); }
}
