package com.solvaza.reactnative.modules;

import android.util.Log;

import com.solvaza.common.LocalCache;
import com.solvaza.eventbus.PushClientIdEvent;
import com.solvaza.eventbus.PushEvent;
import com.solvaza.eventbus.PushHaveNotifyEvent;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with the default EventBus when it is built, until its React instance is destroyed, and
 * passes push events on to JavaScript as device events.
 */
public class PushModule extends ReactContextBaseJavaModule {
    private static String pushData;
    private ReactContext mContext;

    public PushModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;

        EventBus.getDefault().register(this);
    }

    /**
     * 个推的推送
     * 发送个推事件
     *
     * @param pushEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePush(PushEvent pushEvent) {
        Log.i("PushModule", "receivePush");
        WritableMap params = Arguments.createMap();
        params.putString("message", pushEvent.getMessage());
        // Events that arrive before the JavaScript side is active are dropped, not queued.
        if (mContext.hasActiveCatalystInstance()) {
            mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("receivePush", params);
        }
    }

    /**
     * 发送pushClientId
     *
     * @param pushClientIdEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushClientId(PushClientIdEvent pushClientIdEvent) {
        WritableMap params = Arguments.createMap();
        params.putString("clientId", pushClientIdEvent.getClientId());
        if (mContext.hasActiveCatalystInstance()) {
            mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("pushClientId", params);
        }
    }

    /**
     * 是否收到了通知
     *
     * @param pushHaveNotifyEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveHaveNotify(PushHaveNotifyEvent pushHaveNotifyEvent) {
        if (mContext.hasActiveCatalystInstance()) {
            // Emits with no payload; the event name alone carries the signal.
            mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("haveNotify", null);
        }
    }

    @Override
    public String getName() {
        return "PushModule";
    }

    @Override
    public void onCatalystInstanceDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @ReactMethod
    public void getNoticeInfo(Callback callback) {
        // Empty string when nothing is stored or after clearNoticeInfo.
        String noticeInfoJson = LocalCache.getNoticeInfoJson();
        if (callback != null)
            callback.invoke(noticeInfoJson);
    }

    @ReactMethod
    public void clearNoticeInfo() {
        // Clears by writing an empty string rather than removing the key, so getNoticeInfo then
        // returns an empty string.
        LocalCache.setNoticeInfoJson("");
    }

    @ReactMethod
    public void getClientId(Callback callback) {
        String clientId = LocalCache.getClientId();
        if (callback != null)
            callback.invoke(clientId);
    }

    @ReactMethod
    public void isOpenNotify(Callback callback) {
        if (callback != null)
            callback.invoke(LocalCache.haveNotify());
    }

    @ReactMethod
    public void bindAlias(String alias) {
        PushManager.getInstance().bindAlias(mContext, alias);
    }

    @ReactMethod
    public void unBindAlias(String alias) {
        PushManager.getInstance().unBindAlias(mContext, alias, true);
    }
}
