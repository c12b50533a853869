/*
 * Receives the clear broadcast for the vivo channel and only logs it; no notifications are cleared
 * and the intent is not read.
 */
package com.jd.push.vivo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.push.common.util.LogUtils;

public class VivoClearReceiver extends BroadcastReceiver {

	private final String TAG = "VivoClearReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.getInstance().e(TAG,"VIVOsdk clear 。。。");
		
	}
}
