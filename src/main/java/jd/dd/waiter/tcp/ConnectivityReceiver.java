/*
 * Reacts to connectivity broadcasts. If there is an active network it calls the service's
 * network-change hook. Otherwise it posts message 1032 to the service handler.
 */
package jd.dd.waiter.tcp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import jd.dd.waiter.util.LogUtil;

public class ConnectivityReceiver extends BroadcastReceiver {

    private NotificationService service;

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        // "connectivity" is the string value of Context.CONNECTIVITY_SERVICE.
        if (((ConnectivityManager) paramContext.getSystemService("connectivity")).getActiveNetworkInfo() != null){
            LogUtil.info("---------------------ConnectivityReceiver --------onReceive-----networkInfo != null");
            service.onNetworkChangeNotify();
        } else {
            LogUtil.info("---------------------ConnectivityReceiver --------onReceive-----networkInfo == null");
            // Queued 1024 messages are removed first, so none of them run after 1032 has been
            // posted.
            service.handler.removeMessages(1024);
            service.handler.sendEmptyMessage(1032);
        }
    }
}
