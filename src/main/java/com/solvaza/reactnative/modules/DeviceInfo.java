package com.solvaza.reactnative.modules;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.xtkp.app.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Exposes app and device details to JavaScript as constants under the module name
 * NativeDeviceInfo.
 */
public class DeviceInfo extends ReactContextBaseJavaModule {
    private Context mContext;

    public DeviceInfo(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public boolean canOverrideExistingModule() {
        //这里为true，允许覆盖已注册的同名模块
        return true;
    }

    /**
     * 提供给js层的模块名称
     *
     * @return
     */
    @Override
    public String getName() {
        //这里取名NativeDeviceInfo，js中获取该模块要取NativeDeviceInfo
        return "NativeDeviceInfo";
    }

    /**
     * 提供给js层的模块全局常量
     *
     * @return
     */
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // If any lookup throws, the keys after it are left out, and the partly filled map is still
        // returned.
        try {
            constants.put("versionName", getVersionName(mContext));
            constants.put("versionCode", getVersionCode(mContext));
            constants.put("ipAddress", getIpAddress());
            constants.put("macAddress", getMacAddress());
            constants.put("packageName", mContext.getPackageName());
            constants.put("appName", mContext.getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("DeviceInfo", "getConstants constants:" + constants.toString());
        return constants;
    }

    /**
     * 获取Mac地址
     *
     * @return
     */
    private String getMacAddress() {
        WifiManager wifiService = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // Stays empty when the Wi-Fi service or its connection info is unavailable.
        String macAddress = "";

        if (wifiService != null) {
            WifiInfo wifiinfo = wifiService.getConnectionInfo();

            if (wifiinfo != null) {
                macAddress = wifiinfo.getMacAddress();
            }
        }

        return macAddress;
    }

    /**
     * 获取Ip地址
     *
     * @return
     */
    private String getIpAddress() {
        // Returns the first non-loopback address in interface order. That can be IPv6 or come from
        // a non-Wi-Fi interface. Returns an empty string when none exists or the lookup fails.
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前程序的版本名
     */
    public String getVersionName(Context context) {
        // Returns an empty string if the package cannot be found.
        String version = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取当前程序的版本号
     */
    public int getVersionCode(Context context) {
        // Returns 0 if the package cannot be found.
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
