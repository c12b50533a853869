/*
 * Registers a broadcast receiver for connectivity-change intents and, on each broadcast, builds
 * connectivity-type common data and passes it to the cross-process message center. register
 * schedules the registration on the thread pool after a delay. The registered flag, checked and
 * set under the instance lock, makes repeated calls register only once. Exceptions are swallowed,
 * and a failed attempt leaves the flag false so a later call can try again.
 */
package com.weltetia.manto.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.weltetia.manto.commondata.CommonDataBuilder;
import com.weltetia.manto.message.MantoAcrossMessageCenter;
import com.weltetia.sdk.threadpool.ThreadPoolHelper;

public final class ConnectivityWatcher {
    /**
     * Guarded by the watcher's own monitor and set only after registerReceiver returns without
     * throwing.
     */
    private boolean registered;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityWatcher.this.notifyConnectivityChange(context);
        }
    };

    /**
     * Builds common data of the connectivity type and forwards it to the message center.
     */
    private void notifyConnectivityChange(Context context) {
        MantoAcrossMessageCenter.notifyCommonData(new CommonDataBuilder().build(CommonDataBuilder.TYPE_CONNECTIVITY));
    }

    public void register(final Context context) {
        // Receiver registration is deferred by 500 ms on the thread pool
        ThreadPoolHelper.getInstance().runDelayed(new Runnable() {
            @Override
            public void run() {
                // Locking on the watcher stops two delayed runs from both seeing registered as
                // false and registering the same receiver twice.
                synchronized (ConnectivityWatcher.this) {
                try {
                    if (ConnectivityWatcher.this.registered) {
                        return;
                    }
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    // There is no unregister here, so the receiver is registered once on the
                    // application context, which lives as long as the process.
                    Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    appContext.registerReceiver(ConnectivityWatcher.this.receiver, intentFilter);
                    // Set after registration so an exception above leaves it false.
                    ConnectivityWatcher.this.registered = true;
                } catch (Exception ignored) {
                }
                }
            }
        }, 500L);
    }
}
