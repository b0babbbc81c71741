package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for React Native's ReactContextBaseJavaModule: a native module bound to its context.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    /**
     * The real class exposes this context through getReactApplicationContext, which this stub
     * lacks.
     */
    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    /** The constants JS reads from the module; none unless the module gives some. */
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    /** Called by the host when the React instance holding the module is destroyed. */
    public void onCatalystInstanceDestroy() {
    }

    protected final Activity getCurrentActivity() {
        return mReactApplicationContext.getCurrentActivity();
    }
}
