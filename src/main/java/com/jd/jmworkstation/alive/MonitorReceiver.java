/*
 * Starts AutoRunService whenever it receives a broadcast, logging the intent first, unless
 * ConnectionManager reports STATUS_STOPPED.
 */
package com.jd.jmworkstation.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.jmworkstation.manager.ConnectionManager;
import com.jd.jmworkstation.net.constants.ResponseKeys;
import com.jd.jmworkstation.service.AutoRunService;
import com.jd.jmworkstation.utils.LogUtils;

/**
 * AlarmManager定时任务
 */
public class MonitorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("MonitorReceiver", "onReceive(): intent: " + intent.toUri(0));
        if (ConnectionManager.getInstance().getStatus() != ResponseKeys.STATUS_STOPPED) {
            LogUtils.d("MonitorReceiver", "onReceive(): intent: AutoRunService run");
            Intent runIntent = new Intent(context, AutoRunService.class);
            // Calling startService on an AutoRunService that is already running does not create a
            // second instance; it only delivers another start command, so repeated broadcasts just
            // resend the intent.
            context.startService(runIntent);
        }
    }
}
