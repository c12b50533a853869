/*
 * Stand-in for the receiver base of Huawei's older push agent SDK (com.huawei.android.pushagent, not
 * served by any registry; HMS push replaced it). The agent's push service (absent on this machine)
 * delivers its events to the app's receiver as broadcasts; this base reads each one and calls the
 * matching callback: ACTION_REGISTRATION (EXTRA_TOKEN) -> onToken, ACTION_RECEIVE (EXTRA_MSG: the
 * pass-through bytes) -> onPushMsg, ACTION_CLICK (EXTRA_EVENT: an Event name) -> onEvent. The
 * intent's extras are handed on as the callbacks' Bundle.
 */
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MSG = "msg_data";
    public static final String EXTRA_EVENT = "event_type";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        Bundle extras = intent == null || intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (ACTION_REGISTRATION.equals(action)) {
            onToken(context, extras.getString(EXTRA_TOKEN), extras);
        } else if (ACTION_RECEIVE.equals(action)) {
            byte[] msg = extras.getByteArray(EXTRA_MSG);
            if (msg != null) {
                onPushMsg(context, msg, extras);
            }
        } else if (ACTION_CLICK.equals(action)) {
            String event = extras.getString(EXTRA_EVENT);
            if (event != null) {
                onEvent(context, Event.valueOf(event), extras);
            }
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    /** The older form, with the device's token; the Bundle form hands on to it. */
    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    /** Returns whether the app handled the message itself (false: the agent shows it). */
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        onPushMsg(context, msg, bundle.getString(EXTRA_TOKEN));
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
