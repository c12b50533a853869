/*
 * Handles heartbeat alarm broadcasts. Once the app object exists, it calls the alarm manager's
 * fire() on KitKat and later and starts NotificationService with command 1024. getIntent builds a
 * broadcast for this receiver, tagged with a channel that onReceive only logs.
 */
package jd.dd.network.tcp.heartbeat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import jd.dd.DDApp;
import jd.dd.platform.alarm.MyAlarmManager;
import jd.dd.service.NotificationService;
import jd.dd.waiter.util.LogUtils;

public class HeartBroadcastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing before the chat SDK is initialized (no application), so a heartbeat
        // broadcast cannot start the service too early.
        if (DDApp.getApplication() == null) {
            return;
        }
        LogUtils.d("HeartBroadcastReciver",
                "HeartBroadcastReciver ### onReceive ");
        if(intent!=null) {
            String channel = intent.getStringExtra("channel");
            LogUtils.d("HeartBroadcastReciver", "onReceive from:" + channel);
        }

        // fire() is called only on API 19 and above; on older versions only the service start
        // below happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MyAlarmManager.getInstance().fire();
        }

        Intent i = new Intent(context, NotificationService.class);
        i.putExtra("command.key", 1024);
        try {
            // startService can throw on newer Android versions when the app is in the background;
            // the throwable is only printed, so onReceive returns normally.
            context.startService(i);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * The from value goes into the "channel" extra, which onReceive reads only for logging.
     */
    public static Intent getIntent(Context context, String from) {
        Intent intent = new Intent(context, HeartBroadcastReciver.class);
        intent.setAction("jd.dd.network.tcp.heartbeat.HeartBroadcastReciver.interval");
        intent.putExtra("channel",from);
        return intent;
    }

}
