/*
 * Handles the broadcast fired when a push notification is tapped: it saves the message extra
 * through LocalCache, posts it as a PushEvent on the default EventBus, and then opens
 * MainActivity.
 */
package com.solvaza.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solvaza.MainActivity;
import com.solvaza.common.LocalCache;
import com.solvaza.eventbus.PushEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知的点击，发送广播，每个通知的点击获取的相关的值在这里处理
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NotificationClick", "onReceive");
        // The extra is set by MyPushIntentService to the raw JSON payload; if it is absent this is
        // null and is still passed on unchanged.
        String message = intent.getStringExtra("message");
        LocalCache.setNoticeInfoJson(message);

        PushEvent pushEvent = new PushEvent();
        pushEvent.setMessage(message);
        EventBus.getDefault().post(pushEvent);
        Intent viewIntent = new Intent(context, MainActivity.class);
        // The context here is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK to start
        // an activity from it.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(viewIntent);

    }
}
