package jd.dd.platform.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import jd.dd.DDApp;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.heartbeat.HeartBroadcastReciver;

/**
 * The heartbeat alarm: fire() sets a one-shot alarm one heartbeat interval ahead that wakes the
 * device and sends the heartbeat broadcast (HeartBroadcastReciver, which fires it again);
 * releaseResource() cancels it.
 */
public class MyAlarmManager {

    private static volatile MyAlarmManager sInstance;

    private PendingIntent mPendingIntent;

    private MyAlarmManager() {
    }

    public static MyAlarmManager getInstance() {
        if (sInstance == null) {
            synchronized (MyAlarmManager.class) {
                if (sInstance == null) {
                    sInstance = new MyAlarmManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void fire() {
        Context context = DDApp.getApplication();
        AlarmManager alarm = alarmManager(context);
        if (alarm == null) {
            return;
        }
        if (mPendingIntent == null) {
            mPendingIntent = PendingIntent.getBroadcast(context, 0,
                    HeartBroadcastReciver.getIntent(context, "alarm"),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + TcpConstant.HEARTBEAT_INTERVAL, mPendingIntent);
    }

    public synchronized void releaseResource() {
        AlarmManager alarm = alarmManager(DDApp.getApplication());
        if (alarm != null && mPendingIntent != null) {
            alarm.cancel(mPendingIntent);
        }
        mPendingIntent = null;
    }

    private static AlarmManager alarmManager(Context context) {
        return context == null ? null : (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
