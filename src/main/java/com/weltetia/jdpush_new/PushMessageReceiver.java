package com.weltetia.jdpush_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The JD channel's receiver base of the older push SDK: the JD channel hands a message that
 * arrived on its long connection to the app as the push broadcast (type 2, channel 7, the message
 * text; see app.push.handler.PushMessageHandler), and a receiver of this type gets it in
 * onMessageArrived.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra("bc_push_app_action_type", 0);
        int channelId = intent.getIntExtra("bc_push_app_action_modle", 0);
        if (type == 2 && channelId == 7) {
            onMessageArrived(context, intent.getStringExtra("bc_push_app_action_msg"));
        }
    }

    public void onMessageArrived(Context context, String message) {
    }
}
