package com.ibm.aem.common.resource;

/**
 * What the energy server can do with a resource and how well it supports it. All false until set.
 */
public class ResourceCapabilities {

    private boolean _powerMeteringCapable;
    private boolean _supported;
    private boolean _supportExternalOnly;
    private boolean _supportLevelUnknown;
    private boolean _updateNeededForSupport;

    public ResourceCapabilities() {
    }

    public boolean isPowerMeteringCapable() { return _powerMeteringCapable; }
    public void setPowerMeteringCapable(boolean b) { _powerMeteringCapable = b; }

    public boolean isSupported() { return _supported; }
    public void setSupported(boolean b) { _supported = b; }

    /** Supported only through external metering. */
    public boolean isSupportExternalOnly() { return _supportExternalOnly; }
    public void setSupportExternalOnly(boolean b) { _supportExternalOnly = b; }

    public boolean isSupportLevelUnknown() { return _supportLevelUnknown; }

    /** A firmware or software update would make the resource supported. */
    public boolean isUpdateNeededForSupport() { return _updateNeededForSupport; }
    public void setUpdateNeededForSupport(boolean b) { _updateNeededForSupport = b; }
}
