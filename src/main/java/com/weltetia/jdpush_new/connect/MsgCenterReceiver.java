package com.weltetia.jdpush_new.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.push.JDPushManager;

import connection.ConnectionManager;
import push.connection.NotifyTask;

/**
 * The push long connection's side of the app's requests (push.connection.MessagePages
 * sendActionBroadcast, action "<package>.JDPushMsgCenterReceiver"): 1 asks whether the connection
 * is up (answered to JDPushManager's LongConnStateCallback), 2 turns the connection on or off.
 */
public class MsgCenterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionManager manager = ConnectionManager.Holder.instance;
        int what = intent.getIntExtra("ACTION_INT", 0);
        if (what == 1) {
            LongConnStateCallback callback = JDPushManager.longConnStateCallback;
            if (callback != null) {
                callback.onLongConnState(manager.isConnected());
            }
        } else if (what == 2) {
            Bundle bundle = intent.getBundleExtra("mBundle");
            if (bundle != null && bundle.getBoolean("enable")) {
                manager.reopen();
                // A reconnect that is waiting goes at once.
                new NotifyTask(true).run();
            } else {
                manager.close();
            }
        }
    }
}
