/*
 * Receiver bound at construction to a NotificationService; on each broadcast it asks that
 * service's TCP client whether it is connected.
 */
package jd.dd.waiter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jd.dd.waiter.tcp.NotificationService;

/**
 * 时间改变广播
 */
public class BCDateTimeChanged extends BroadcastReceiver {
	private static final String TAG = BCDateTimeChanged.class.getSimpleName();
	NotificationService notificationService;

	public BCDateTimeChanged(NotificationService notificationService) {
		this.notificationService = notificationService;
	}

	/**
	 * The service and its TCP client must be non-null when a broadcast arrives, or this throws
	 * NullPointerException.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (notificationService.getTcpClient().isConnected()) {
		}
	}
}
