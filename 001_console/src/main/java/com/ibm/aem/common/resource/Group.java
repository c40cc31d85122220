package com.ibm.aem.common.resource;

/**
 * A group of resources, with the cost values its members use. A price or multiplier of -1 (or
 * a currency of "") means the value is not set on the group.
 */
public class Group implements CostCalculatorI {

    private long _moid;
    private Float _priceKWh = -1f;
    private String _priceCurrencyType = "";
    private Float _coolingMultiplier = -1f;

    public Group() {
    }

    public long getMoid() { return _moid; }
    public void setMoid(long moid) { _moid = moid; }

    public Float getPriceKWh() { return _priceKWh; }
    /** Null clears the value (-1). */
    public void setPriceKWh(Float price) { _priceKWh = price != null ? price : -1f; }

    public String getPriceCurrencyType() { return _priceCurrencyType; }
    /** Null clears the value (""). */
    public void setPriceCurrencyType(String currency) { _priceCurrencyType = currency != null ? currency : ""; }

    public Float getCoolingMultiplier() { return _coolingMultiplier; }
    /** Null clears the value (-1). */
    public void setCoolingMultiplier(Float multiplier) { _coolingMultiplier = multiplier != null ? multiplier : -1f; }
}
