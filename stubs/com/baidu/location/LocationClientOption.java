package com.baidu.location;

/**
 * Stand-in for the location SDK's options. They tune the real SDK's positioning; the stand-in's
 * LocationClient reads the device's last fix whatever they say, so the setters keep nothing.
 */
public class LocationClientOption {
    /**
     * The SDK's LocationMode has more values; only Hight_Accuracy is declared here.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
