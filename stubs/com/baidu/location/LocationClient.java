package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Stand-in for the location SDK's LocationClient: start hands the listener the device's last
 * known fix, GPS first, then network, as the device gives it, or a failure (62) when there is
 * none; until stop, each new GPS fix follows.
 */
public class LocationClient {
    private final Context mContext;
    private BDAbstractLocationListener mListener;
    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mListener.onReceiveLocation(new BDLocation(BDLocation.TypeGpsLocation, location.getLatitude(), location.getLongitude()));
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListener = listener;
    }

    /**
     * Empty in this stub, so options have no effect; the real LocationClient applies them to how
     * and how often it locates.
     */
    public void setLocOption(LocationClientOption option) {
    }

    /**
     * Calls the listener before returning; the real client locates asynchronously and calls back
     * later.
     */
    public void start() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mUpdates, Looper.getMainLooper());
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        int locType = BDLocation.TypeGpsLocation;
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            locType = BDLocation.TypeNetWorkLocation;
        }
        if (location == null) {
            mListener.onReceiveLocation(new BDLocation(BDLocation.TypeCriteriaException, 0, 0));
        } else {
            mListener.onReceiveLocation(new BDLocation(locType, location.getLatitude(), location.getLongitude()));
        }
    }

    public void stop() {
        ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mUpdates);
    }
}
