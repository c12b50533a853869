/*
 * Target of the explicit wake-up broadcast sent by KeepAliveManager.wakeUpMainProcess; receiving
 * it only writes a log line.
 */
package com.jm.keeplive.receiver;

import logging.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RemoteWakeUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.logVerbose("zg====keeplive", "RemoteWakeUpReceiver:onReceive");
    }
}
