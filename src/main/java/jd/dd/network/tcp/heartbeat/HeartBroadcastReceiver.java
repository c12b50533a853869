/*
 * Defines a broadcast receiver for heartbeat interval broadcasts and a helper that builds the
 * matching intent. On receipt it only logs the channel named in the intent and does nothing else.
 */
package jd.dd.network.tcp.heartbeat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jd.dd.waiter.util.LogUtils;

/**
 * 心跳机制监听
 */
public class HeartBroadcastReceiver extends BroadcastReceiver {
    public HeartBroadcastReceiver() {
        super();
    }

    private static final String TAG = "心跳";

    /**
     * Builds an explicit intent aimed at this receiver class, so delivery does not depend on an
     * intent filter; the channel travels in the "channel" extra that onReceive reads back.
     */
    public static Intent getIntent(Context context, String channel) {
        Intent intent = new Intent(context, HeartBroadcastReceiver.class);
        intent.setAction("jd.dd.network.tcp.heartbeat.HeartBroadcastReceiver.interval");
        intent.putExtra("channel", channel);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(TAG, "HeartBroadcastReceiver  onReceive() ");
        if (intent != null) {
            String channel = intent.getStringExtra("channel");
            LogUtils.d(TAG, "HeartBroadcastReceiver onReceive from:" + channel);
        } else {
            LogUtils.e(TAG, "HeartBroadcastReceiver onReceive  intent == null");
        }
    }
}
