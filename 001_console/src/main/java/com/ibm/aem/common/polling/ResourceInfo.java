package com.ibm.aem.common.polling;

/**
 * One row of a top-five table: a resource and its value in the given unit.
 */
public class ResourceInfo {

    private long _moid;
    private UnitTypeConverter.UnitType _unitType = UnitTypeConverter.UnitType.WATTS;
    private float _value;

    public ResourceInfo() {
    }

    public long getMoid() { return _moid; }
    public void setMoid(long moid) { _moid = moid; }

    public UnitTypeConverter.UnitType getUnitType() { return _unitType; }
    public void setUnitType(UnitTypeConverter.UnitType unitType) { _unitType = unitType; }

    public float getValueAsFloat() { return _value; }
    public void setValue(float value) { _value = value; }
}
