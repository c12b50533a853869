/*
 * Receiver that, on each broadcast, reads through TrafficStats.getUidRxBytes how many bytes this
 * app's process uid has received, into a local value.
 */
package jd.dd.waiter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;

public class BCBootWatcher extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		TrafficStats myRxBytes = new TrafficStats();
    	long uid = TrafficStats.getUidRxBytes(android.os.Process.myUid());
	}
}
