/*
 * Broadcast receiver that logs the context and intent of each broadcast it is handed.
 */
package com.jd.jmworkstation.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jd.jmworkstation.App;

public class ScreenReceiver extends BroadcastReceiver {

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built from App.getInstance() when each receiver object is constructed.
     */
    private ScreenStateWatcher screenStateWatcher = new ScreenStateWatcher(App.getInstance());

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d("ScreenReceiver", "onReceive(): context = [" + context + "], intent = [" + intent + "]");
        intent.getAction();
    }
}
