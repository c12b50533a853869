package com.jd.push.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jd.push.common.util.NetWorkUtil;
import com.jd.push.common.util.PushLog;

import push.register.PushRegistrar;

/**
 * Watches the network in the main process: when a network comes back, the channels resume
 * (each one checks that its token is registered).
 */
public class JDPushNetReceiver extends BroadcastReceiver {
    private static JDPushNetReceiver registered;

    public static synchronized void register(Context context) {
        if (registered != null) {
            return;
        }
        registered = new JDPushNetReceiver();
        context.getApplicationContext().registerReceiver(registered,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = NetWorkUtil.getNetworkTypeS(context);
        PushLog.d("network changed: " + type);
        if (!"none".equals(type)) {
            PushRegistrar.resumeChannels(context.getApplicationContext());
        }
    }
}
