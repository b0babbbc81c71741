package com.solvaza.reactnative.modules;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps one location client per module. Each getLocation call replaces the stored callback, so
 * only the latest caller is answered.
 */
public class LocationModule extends ReactContextBaseJavaModule {
    private Callback callback;
    private LocationClient mLocationClient = null;
    private ReactContext mContext;

    public LocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        mLocationClient = new LocationClient(mContext);
        //注册定位监听
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                int errorCode = location.getLocType();// 61 ： GPS定位结果，GPS定位成功   161： 网络定位结果，网络定位成功
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                WritableMap params = Arguments.createMap();
                // Any other result type is printed and reported as its errorCode, with no
                // coordinates.
                if (errorCode != BDLocation.TypeGpsLocation && errorCode != BDLocation.TypeNetWorkLocation) {
                    System.out.println("baiduLocation errorCode:" + errorCode + " lat:" + latitude + " lon:" + longitude);
                    params.putInt("errorCode", errorCode);
                } else {
                    params.putDouble("latitude", latitude);
                    params.putDouble("longitude", longitude);
                }
                // The first result answers the callback once and stops the client until the next
                // getLocation.
                mLocationClient.stop();
                if(callback != null) {
                    callback.invoke(params);
                    callback = null;
                }

            }

        });


        LocationClientOption option = new LocationClientOption();
        /**
         * Hight_Accuracy（高精度）、Battery_Saving（低功耗）和Device_Sensors（仅使用设备）
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度,默认值gcj02
        option.setOpenGps(true);//设置开启GPS
        option.setLocationNotify(true);//打开网络定位结果每秒提醒
        option.setIgnoreKillProcess(false);//设置stop的时候不杀死自己进程。如果回调函数中有Toas话，最好设置成false，否则崩溃
        option.SetIgnoreCacheException(false);//是否收集缓存中的异常（pl文件,因为如果是使用GPS方式的话，很容易偶尔因为网络问题出现异常）
        // 5 * 60 * 1000 = 300000 ms, which is five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);//网络定位时间间隔（存活时间）
        option.setEnableSimulateGps(false);//当GPS无效时是否开启假的GPS定位（GPS卫星模拟下载）
        mLocationClient.setLocOption(option);
    }

    /**
     * 获取定位
     *
     * @param callback
     */
    @ReactMethod
    public void getLocation(final Callback callback) {
        // Stored before the permission check so the listener can answer once a result arrives.
        this.callback = callback;

        List<String> permissions = Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
        //android6.0 以上需要动态申请权限，在android 6.0以下，只要在manifest中声明权限，就默认已经获取。
        permissionsCheck(getCurrentActivity(), permissions, new Callable<Void>() {
            @Override
            public Void call() {
                // start runs only after every requested permission is granted, either at once or
                // from the permission result.
                if (mLocationClient != null) {
                    mLocationClient.start();
                }
                return null;
            }
        });
    }

    /**
     * 检查权限
     *
     * @param activity
     * @param permissions
     * @param callback
     */
    private void permissionsCheck(Activity activity, List<String> permissions, final Callable<Void> callback) {
        // The result listener matches this request code; results with any other code do not start
        // location.
        final int REQUEST_PERMISSIONS_CODE = 1;

        List<String> permissionsList = new ArrayList<>();
        for (String permission : permissions) {
            // Only the permissions not yet granted are requested.
            int permissionCheck = ActivityCompat.checkSelfPermission(activity, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }

        // The activity must implement PermissionAwareActivity, as ReactActivity does; otherwise
        // this cast throws.
        if (!permissionsList.isEmpty()) {
            ((PermissionAwareActivity) activity).requestPermissions(
                    permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_PERMISSIONS_CODE, new PermissionListener() {
                        @Override
                        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                            if (requestCode == REQUEST_PERMISSIONS_CODE) {
                                // If any requested permission is denied, location is not started
                                // and JavaScript is answered with the error.
                                for (int grantResult : grantResults) {
                                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                                        WritableMap params = Arguments.createMap();
                                        params.putString("error", "permission denied");
                                        LocationModule.this.callback.invoke(params);
                                        return true;
                                    }
                                }
                                try {
                                    // Exceptions from the action are swallowed here and below.
                                    callback.call();
                                } catch (Exception ignored) {
                                }
                            }
                            return true;
                        }
                    });
            // Returns here; in this case the action runs later, from the permission result.
            return;
        }
        try {
            callback.call();
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getName() {
        return "LocationModule";
    }
}
