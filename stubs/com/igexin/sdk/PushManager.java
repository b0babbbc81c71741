package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Stand-in for the push SDK's PushManager: starts the push service, names the service that gets
 * the callbacks, and keeps this client's alias in the SDK's preferences.
 */
public class PushManager {
    static final String PREFS = "igexin";
    private static final PushManager INSTANCE = new PushManager();
    Class<?> mIntentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushServiceClass) {
        context.startService(new Intent(context, pushServiceClass));
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        mIntentServiceClass = intentServiceClass;
    }

    /**
     * Only stores the alias in local preferences, where the real SDK sends it to the push server
     * and reports the outcome through a command result.
     */
    public boolean bindAlias(Context context, String alias) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).commit();
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return alias.equals(prefs.getString("alias", null)) && prefs.edit().remove("alias").commit();
    }
}
