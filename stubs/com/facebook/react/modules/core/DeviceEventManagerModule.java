package com.facebook.react.modules.core;

/**
 * Stand-in for React Native's DeviceEventManagerModule: only the JS event emitter is used here.
 */
public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
