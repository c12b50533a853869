/*
 * Receiver that, on each broadcast, reads the bytes received so far by this app's process uid,
 * saves that count with the current time through AccountDb.saveTraffic, then logs it.
 */
package jd.dd.waiter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;

import jd.dd.waiter.db.AccountDb;
import jd.dd.waiter.util.LogUtils;

public class BCShutdownWatcher extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		TrafficStats myRxBytes = new TrafficStats();
    	// Although it is named uid, this value holds the received-byte count, not the uid.
    	long uid = TrafficStats.getUidRxBytes(android.os.Process.myUid());
    	AccountDb.saveTraffic(System.currentTimeMillis() , uid);
    	LogUtils.log(BCShutdownWatcher.class.getSimpleName(), "traffic is %d"+uid);
	}

}
