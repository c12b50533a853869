package com.jd.lib.avsdk.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.jd.lib.avsdk.utils.RtcLog;

/** Registered by JDConferenceManager for the phone's call state while the call SDK runs; it logs each change. */
public class PhoneStateReceiver extends BroadcastReceiver {
    private static final String TAG = "PhoneStateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        RtcLog.d(TAG, "phone state: " + intent.getStringExtra(TelephonyManager.EXTRA_STATE));
    }
}
