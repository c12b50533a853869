/*
 * Receiver that hands every intent it gets, unchanged, to the BroadcastHandler given at
 * construction through onServiceBroadcast; a null handler makes the first delivery throw.
 */
package jd.dd.waiter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jd.dd.waiter.ui.base.BroadcastHandler;

/**
 * 请求服务监听广播
 */
public class BCServiceNotify extends BroadcastReceiver {
	private static final String TAG = BCServiceNotify.class.getSimpleName();

	BroadcastHandler uiHandler;

	public BCServiceNotify(BroadcastHandler uiHandler) {
		this.uiHandler = uiHandler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		uiHandler.onServiceBroadcast(intent);
	}
}
