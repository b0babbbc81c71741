package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for React Native's ReactContext. No JS engine runs on the JVM: the JS side is the list
 * sentToJS, which keeps every call made to it (the app started, each event's name and data).
 */
public class ReactContext extends ContextWrapper {
    /** Each call that reached JS, as its arguments, in order. */
    public final List<Object[]> sentToJS = new ArrayList<>();
    private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
    private Activity mCurrentActivity;
    private boolean mCatalystActive;

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModule(NativeModule module) {
        NativeModule existing = mNativeModules.get(module.getName());
        if (existing != null && !module.canOverrideExistingModule()) {
            throw new IllegalStateException("Native module " + module.getName() + " is registered twice");
        }
        mNativeModules.put(module.getName(), module);
    }

    /** The module that JS finds under this name, or null. */
    public NativeModule getNativeModule(String name) {
        return mNativeModules.get(name);
    }

    /** Starts the JS app registered under appKey; from then on the JS side is active. */
    public void runApplication(String appKey) {
        mCatalystActive = true;
        sentToJS.add(new Object[]{"runApplication", appKey});
    }

    /**
     * Becomes true only through runApplication, a method the real ReactContext lacks.
     */
    public boolean hasActiveCatalystInstance() {
        return mCatalystActive;
    }

    /**
     * Records every call even before runApplication; the real getJSModule needs a running JS
     * instance and throws without one.
     */
    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> sentToJS.add(args)));
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }
}
