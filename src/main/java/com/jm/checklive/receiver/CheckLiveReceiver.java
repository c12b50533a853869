/*
 * Receives one custom broadcast action and passes its action string to CheckLiveManager.
 * getInstance creates one shared instance on first use, and register and unregister both act on
 * that instance rather than on the object they are called on. Unregistering a receiver that is not
 * registered raises IllegalArgumentException, which is ignored here.
 */
package com.jm.checklive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jm.checklive.manager.CheckLiveManager;

public class CheckLiveReceiver extends BroadcastReceiver {
    private static CheckLiveReceiver instance;
    public final static String ACTION_ALARM_CHECK_LIVE = "com.jd.jmworkstation.alarmcheklive";

    public static CheckLiveReceiver getInstance() {
        if (instance == null) {
            instance = new CheckLiveReceiver();
        }
        return instance;
    }

    public void register(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_ALARM_CHECK_LIVE);
            // The filter matches only ACTION_ALARM_CHECK_LIVE, so this receiver gets no other
            // broadcasts.
            context.registerReceiver(getInstance(), intentFilter);
        } catch (IllegalArgumentException e) {

        }

    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(getInstance());
        } catch (IllegalArgumentException e) {

        }

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is replaced by a fixed placeholder string, so onReceive does not throw on
        // it; a non-null intent may still pass a null action.
        String action= intent==null?"空":intent.getAction();
        CheckLiveManager.getInstance().onCheckLiveAction(action);
    }
}
