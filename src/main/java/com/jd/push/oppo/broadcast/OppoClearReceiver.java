/*
 * Logs each broadcast it receives and asks the Heytap push SDK to clear the notifications it
 * posted; the intent contents are not read.
 */
package com.jd.push.oppo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.HeytapPushManager;
import com.jd.push.common.util.LogUtils;

public class OppoClearReceiver extends BroadcastReceiver {
	private final String TAG = "OppoClearReceiver";
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.getInstance().e(TAG, "OPPOsdk clear 。。。");
		HeytapPushManager.clearNotifications();


	}
}
