/*
 * Service that keeps itself running when the host's auto-start provider allows it. With auto-start
 * on, it asks the system to restart it after it is killed and starts itself again when destroyed.
 * Otherwise it is not restarted. It does no other work and refuses binding.
 */
package jd.dd.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;

public class NotificationService extends Service {

    /**
     * Returns false when no auto-start provider is configured, so the service then behaves as a
     * plain non-sticky one.
     */
    private boolean isAutoStart(){
        if (AppConfig.getInst().mAutoStartService == null) {
            return false;
        }

        if (!AppConfig.getInst().mAutoStartService.isAutoStart()) {
            return false;
        }
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log("=DD=", "===================NotificationService onCreate()==================");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("=DD=", "===================NotificationService onDestroy()==================");
        if (isAutoStart()) {
            try {
                // startService can throw, for example when background starts are not allowed. The
                // error is logged instead of crashing in onDestroy.
                startService(new Intent(getApplicationContext(), NotificationService.class));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.log("=DD=", e.getMessage());
            }
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read on each start command, so changing the provider affects the next start.
        if (isAutoStart()) {
            return START_STICKY;
        }
        return START_NOT_STICKY;
    }

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, NotificationService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
