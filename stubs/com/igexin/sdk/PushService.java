package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

/**
 * Stand-in for the push SDK's PushService, the link to the push server. Started plainly, it gives
 * this install its client id (made once, then kept); started with a "payload" byte array, as the
 * push server would send one, it passes that message on. Either goes to the registered intent
 * service.
 */
public class PushService extends Service {
    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent callback = new Intent(this, PushManager.getInstance().mIntentServiceClass);
        byte[] payload = intent == null ? null : intent.getByteArrayExtra(EXTRA_PAYLOAD);
        if (payload != null) {
            callback.putExtra(EXTRA_PAYLOAD, payload);
        } else {
            callback.putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientId());
        }
        startService(callback);
        return START_STICKY;
    }

    /**
     * Makes a random 32-hex-character id and keeps it, where the real SDK gets the client id from
     * the push server.
     */
    private String getClientId() {
        SharedPreferences prefs = getSharedPreferences(PushManager.PREFS, MODE_PRIVATE);
        String clientId = prefs.getString("clientId", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientId", clientId).apply();
        }
        return clientId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
