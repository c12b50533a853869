/*
 * Reacts to screen-off and screen-on broadcasts. Screen-off clears screenOn and posts a check to
 * the main thread for one second later; if the screen is still off then, OnePixelActivity is
 * started through a PendingIntent. Screen-on sets the flag back, so turning the screen on within
 * that second cancels the launch. The flag and handler belong to this receiver object, so the
 * check depends on the same instance getting both broadcasts.
 */
package com.jm.keeplive.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import logging.Logger2;
import com.jm.keeplive.activity.OnePixelActivity;

public final class OnepxReceiver extends BroadcastReceiver {
    // 屏幕是否处于点亮状态
    boolean screenOn = true;
    /**
     * Bound to the main looper, so the delayed check runs on the main thread whichever thread
     * posts it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onReceive(final Context context, Intent intent) {

        if (intent.getAction().equals(
                Intent.ACTION_SCREEN_OFF)) {
            Logger2.logWarn("zg====keeplive","LocalService：OnepxReceiver");
            screenOn = false;
            // 延迟 1000 毫秒后再检查
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 判断锁屏依旧
                    if (!screenOn) {
                        Intent intent = new Intent(context, OnePixelActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // NEW_TASK lets an activity start from a context that may not be an
                        // activity; SINGLE_TOP reuses an existing top instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent pendingIntent= PendingIntent.getActivity(context, 0, intent, 0);
                        try {
                            pendingIntent.send();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

            }, 1000);

        } else if (intent.getAction().equals(
                Intent.ACTION_SCREEN_ON)) {
            screenOn = true;

        }
    }
}
