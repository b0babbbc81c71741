/*
 * Hands the React host the app's five native modules, each built on the context the host passes
 * in. JS then reaches each module by the name its getName returns; the tests look them up as
 * NativeDeviceInfo, ImageCompressedModule, LoadingDialog, LocationModule and PushModule.
 */
package com.solvaza.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.solvaza.reactnative.modules.DeviceInfo;
import com.solvaza.reactnative.modules.ImageCompressedModule;
import com.solvaza.reactnative.modules.LoadingDialogModule;
import com.solvaza.reactnative.modules.LocationModule;
import com.solvaza.reactnative.modules.PushModule;

import java.util.Arrays;
import java.util.List;

/**
 * 向js层注册本应用的原生模块
 */
public class AppReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Every call builds new module instances, and the list it returns is fixed-size.
        return Arrays.<NativeModule>asList(
                new DeviceInfo(reactContext),
                new ImageCompressedModule(reactContext),
                new LoadingDialogModule(reactContext),
                new LocationModule(reactContext),
                new PushModule(reactContext));
    }
}
