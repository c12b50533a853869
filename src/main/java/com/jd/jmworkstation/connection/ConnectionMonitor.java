package com.jd.jmworkstation.connection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.jd.jmworkstation.alive.MonitorReceiver;
import com.jd.jmworkstation.alive.ScheduleService;

/**
 * JMService's keep-alive helper (absent from the tree, written from its name and the package that
 * waits on it): once the service runs, the system wakes the app every fifteen minutes, by an
 * alarm to alive/MonitorReceiver and by a periodic job of alive/ScheduleService; both start
 * AutoRunService again unless the sign-in was stopped.
 */
public class ConnectionMonitor {
    static final int JOB_ID = 1001;

    public ConnectionMonitor(Service service) {
        Context context = service.getApplicationContext();
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, MonitorReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarmIntent);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, ScheduleService.class))
                .setPeriodic(AlarmManager.INTERVAL_FIFTEEN_MINUTES)
                .build());
    }
}
