/*
 * Receives push callbacks from the SDK: it stores the client id and announces it on EventBus, and
 * turns each pass-through JSON message into a local notification whose tap is routed to
 * NotificationClickReceiver. LocalCache.haveNotify decides whether the notification is shown. A
 * PushHaveNotifyEvent is posted for every parsed message either way, and all other callbacks do
 * nothing.
 */
package com.solvaza.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.solvaza.common.LocalCache;
import com.solvaza.eventbus.PushClientIdEvent;
import com.solvaza.eventbus.PushHaveNotifyEvent;
import com.solvaza.receivers.NotificationClickReceiver;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.xtkp.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPushIntentService extends GTIntentService {
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientId);
        // The id is cached before the event is posted, so subscribers can also read it from
        // LocalCache.
        LocalCache.setClientId(clientId);
        PushClientIdEvent pushClientIdEvent = new PushClientIdEvent();
        pushClientIdEvent.setClientId(clientId);
        EventBus.getDefault().post(pushClientIdEvent);
    }

    @Override
    public void onReceiveMessageData(final Context context, final GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String info = new String(payload);
            Log.d("GTIntentService", "透传消息:" + info);
            try {
                JSONObject jsonObject=new JSONObject(info);
                // optString returns an empty string for missing keys, so a message without title
                // or description still builds a notification with blank text.
                String key = jsonObject.optString("key");
                String param = jsonObject.optString("param");
                String title = jsonObject.optString("title");
                String description = jsonObject.optString("description");
                // The flag is read before the event is posted, so subscribers that change
                // notification state cannot affect this message.
                boolean isHave = LocalCache.haveNotify();
                PushHaveNotifyEvent pushHaveNotifyEvent = new PushHaveNotifyEvent();
                EventBus.getDefault().post(pushHaveNotifyEvent);

                if (isHave) {
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setContentText(description);
                    builder.setContentTitle(title);
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push));
                    builder.setSmallIcon(R.drawable.push_small);
                    builder.setTicker("您有一条新消息");
                    builder.setAutoCancel(true);
                    builder.setWhen(System.currentTimeMillis());
                    builder.setPriority(Notification.PRIORITY_HIGH);
                    // The full JSON text, not only key or param, travels to the click receiver as
                    // the message extra.
                    Intent notificationIntent = new Intent(context, NotificationClickReceiver.class);
                    notificationIntent.putExtra("message", info);
                    // The request code is the current time in seconds, so messages in different
                    // seconds get separate PendingIntents. Two in the same second share one, and
                    // FLAG_UPDATE_CURRENT overwrites its message extra with the newer payload.
                    PendingIntent pi = PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() / 1000),
                            notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pi);
                    Notification notification = builder.getNotification();

                    // Assigning defaults replaces any default flags the builder set, leaving only
                    // system sound and vibration.
                    notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                    // A fixed id of 0 means each new notification replaces the previous one
                    // instead of stacking.
                    nm.notify(0,
                            notification);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged: no event is posted and no notification is shown.
                e.printStackTrace();
            }

        }
    }

    /**
     * The remaining callbacks are empty, so online state, command results and SDK-handled
     * notification events are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

}
