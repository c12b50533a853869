/*
 * Heartbeat receiver: each delivery logs its origin, notifies KeepAliveManager on API 19 and up,
 * and then asks NotificationService to start with the value 1024 under "command.key".
 * createIntervalIntent builds the explicit intent that targets this receiver.
 */
package jd.dd.waiter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import jd.dd.waiter.keepalive.KeepAliveManager;
import jd.dd.waiter.tcp.NotificationService;
import jd.dd.waiter.util.LogUtil;

public class HeartBroadcastReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.log("HeartBroadcastReciver", "HeartBroadcastReciver ### onReceive ");

		if (intent != null) {
			LogUtil.log("HeartBroadcastReciver", "onReceive from:"+intent.getStringExtra("channel"));
		}

		// Below API 19 the keep-alive manager is skipped, but the service start below still runs.
		if (Build.VERSION.SDK_INT >= 19) {
			KeepAliveManager.getInstance().onHeartbeat();
		}

		Intent intent2 = new Intent(context, NotificationService.class);
		intent2.putExtra("command.key", 1024);
		// A failed service start is caught and printed, so the receiver still returns normally.
		try {
			context.startService(intent2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the origin under "channel", which onReceive logs.
	 */
	public static Intent createIntervalIntent(Context context, String from) {
		Intent intentInterval = new Intent(context, HeartBroadcastReciver.class);
		intentInterval.setAction("jd.dd.waiter.broadcast.HeartBroadcastReciver.interval");
		intentInterval.putExtra("channel", from);
		return intentInterval;
	}
}
