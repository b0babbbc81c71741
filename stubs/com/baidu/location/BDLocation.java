/*
 * Keeps only type and coordinates; the SDK's BDLocation also gives accuracy, address and time.
 */
package com.baidu.location;

/**
 * Stand-in for the location SDK's result: its type and coordinates.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;

    public BDLocation(int locType, double latitude, double longitude) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
