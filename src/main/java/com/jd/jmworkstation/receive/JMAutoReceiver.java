/*
 * Starts AutoRunService after the device boots or the user unlocks the screen, unless
 * ConnectionManager reports the stopped status. The startFlag extra tells the service which event
 * started it: 2 for boot, 3 for unlock.
 */
package com.jd.jmworkstation.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.jmworkstation.manager.ConnectionManager;
import com.jd.jmworkstation.net.constants.ResponseKeys;
import com.jd.jmworkstation.utils.LogUtils;

/**
 * 功能描术 自起动或者解锁广播接收及其处理类
 * com.jd.jmworkstation.receive.JMAutoReceiver
 */
public class JMAutoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int startFlag;
        Intent it;
        String action = intent.getAction();

        // equalsIgnoreCase with a null action returns false, so an intent without an action
        // matches neither branch and starts nothing.
        if (Intent.ACTION_BOOT_COMPLETED.equalsIgnoreCase(action)) {
            LogUtils.d("JMWORKSTATION", "JMAutoReceiver onReceive");
            startFlag = 2;
            // While the connection is stopped, boot does not start the service.
            if (ConnectionManager.getInstance().getStatus() != ResponseKeys.STATUS_STOPPED) {
                it = new Intent(context, com.jd.jmworkstation.service.AutoRunService.class);
                it.putExtra("startFlag", startFlag);
                context.startService(it);
            }

        }else if (Intent.ACTION_USER_PRESENT.equalsIgnoreCase(action)){
            startFlag = 3;
            // The unlock path uses the same stopped-status check as boot.
            if (ConnectionManager.getInstance().getStatus() != ResponseKeys.STATUS_STOPPED) {
                it = new Intent(context, com.jd.jmworkstation.service.AutoRunService.class);
                it.putExtra("startFlag", startFlag);
                context.startService(it);
            }
        }
    }
}
