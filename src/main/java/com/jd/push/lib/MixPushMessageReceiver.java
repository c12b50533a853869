package com.jd.push.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.push.JDPushCallback;
import com.jd.push.JDPushManager;
import com.jd.push.common.util.PushLog;

import push.register.PushRegistrar;

/**
 * The push SDK's receiver of its own broadcast, "com.push.msg.receiver.action", which the channel
 * receivers and services send through PushMessageUtil (extras: the action type, the channel id
 * under the "modle" key, the message, and a click's notification id). A vendor channel's new token
 * (type 5) goes to the registrar once the SDK is initialized; a message (2), a click (6), a registered token (8) and a station
 * message (15) go to onPushMessage, onClickMessage, onToken and onStationMessage, which hand them to
 * the app's JDPushCallback (given to JDPushManager.init). A receiver of the app may extend it and
 * override those.
 */
public class MixPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.push.msg.receiver.action";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        int type = intent.getIntExtra("bc_push_app_action_type", 0);
        int channelId = intent.getIntExtra("bc_push_app_action_modle", 0);
        String msg = intent.getStringExtra("bc_push_app_action_msg");
        switch (type) {
            case 2:
                onPushMessage(context, msg);
                break;
            case 5:
                // The registrar works on the channels and settings that JDPushManager.init set up.
                if (JDPushManager.isInitializedSdk()) {
                    PushRegistrar.onNewDeviceToken(context, channelId, msg);
                }
                break;
            case 6:
                onClickMessage(context, msg, intent.getIntExtra("bc_app_action_notification_click", 0));
                break;
            case 8:
                onToken(context, msg, channelId);
                break;
            case 15:
                onStationMessage(context, msg);
                break;
            default:
                PushLog.d("push broadcast of type " + type + " has no receiver here");
        }
    }

    public void onPushMessage(Context context, String message) {
        JDPushCallback callback = JDPushManager.getCallback();
        if (callback != null) {
            callback.onPushMessage(context, message);
        }
    }

    public void onClickMessage(Context context, String message, int notificationId) {
        JDPushCallback callback = JDPushManager.getCallback();
        if (callback != null) {
            callback.onClickMessage(context, message, notificationId);
        }
    }

    public void onToken(Context context, String token, int channelId) {
        JDPushCallback callback = JDPushManager.getCallback();
        if (callback != null) {
            callback.onToken(context, token, channelId);
        }
    }

    public void onStationMessage(Context context, String message) {
        JDPushCallback callback = JDPushManager.getCallback();
        if (callback != null) {
            callback.onStationMessage(context, message);
        }
    }
}
