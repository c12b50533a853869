/*
 * Listens for a broadcast and pushes the screen orientation from the app's current resource
 * configuration into the shared FloatVideoManager.
 */
package com.ixvono.mttreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ixvono.view.floatvideo.FloatVideoManager;

/**
 * 屏幕方向变化广播接收器
 */
public class OrientationReciver  extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored, and no update happens if no configuration is
        // returned.
        Configuration configuration = context.getResources().getConfiguration();
        if(configuration != null) {
            FloatVideoManager.getInstance(context).setOrientation(configuration.orientation);
        }
    }
}
