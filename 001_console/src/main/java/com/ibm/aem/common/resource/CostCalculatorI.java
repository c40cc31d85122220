package com.ibm.aem.common.resource;

/**
 * A resource or group that carries its own energy cost values. The getters never return null:
 * -1 (or "" for the currency) means the value is not set and the global setting applies.
 */
public interface CostCalculatorI {
    Float getPriceKWh();
    void setPriceKWh(Float price);
    String getPriceCurrencyType();
    void setPriceCurrencyType(String currency);
    Float getCoolingMultiplier();
    void setCoolingMultiplier(Float multiplier);
}
