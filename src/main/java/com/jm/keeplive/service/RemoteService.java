/*
 * Runs the keep-alive loop from its own side. Each start command reschedules the JobHandlerService
 * job and binds to FixedNotificationService with BIND_ABOVE_CLIENT. When that binding drops, when
 * the task is removed, or when this service is destroyed, it calls
 * KeepAliveManager.restartKeepAlive. On a disconnect it does so only while the keep-alive process
 * is running and AutoRunMgr allows it. cancelScheduledJob is the static entry other code uses to
 * cancel the job by the same JOB_ID.
 */
package com.jm.keeplive.service;

import logging.Logger2;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.jm.keeplive.KeepAliveManager;
import com.jm.message.AutoRunMgr;
import com.jm.message.service.FixedNotificationService;

import db.ServiceUtils;

/**
 * <br>
 * description: 调度JobHandlerService并绑定FixedNotificationService<br>
 */
public final class RemoteService extends Service {

    private final class LocalBinder extends Binder {
    }

    /**
     * Shared by scheduling and by cancelScheduledJob, so both always address the same job.
     * onStartCommand cancels this id first, so at most one such job is pending.
     */
    private static int JOB_ID = 0x10086;

    /**
     * A plain Binder created once in onCreate and returned to every client in onBind; it exposes
     * no methods.
     */
    private Binder binder;
    /**
     * Set from the bindService result, so onDestroy unbinds only a connection that was actually
     * made.
     */
    private boolean bound;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger2.logVerbose("zg====keeplive", "RemoteService:onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger2.logVerbose("zg====keeplive", "RemoteService:onServiceDisconnected");
            //连接断开时，按需重启保活
            if (ServiceUtils.isProcessRunning(getApplicationContext(), getPackageName() + ":keeplive")) {
                if (!AutoRunMgr.Companion.shouldStartKeepLive()) {
                    Logger2.logVerbose("zg====keeplive", "RemoteService:onServiceDisconnected:norestart");
                } else {
                    Logger2.logVerbose("zg====keeplive", "RemoteService:onServiceDisconnected:restart");
                    KeepAliveManager.restartKeepAlive();
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.logVerbose("zg====keeplive", "RemoteService：onCreate");
        if (binder == null) {
            binder = new Binder();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.logVerbose("zg====keeplive", "RemoteService：onStartCommand");

        // The job is rebuilt on every start command, and the previous one is cancelled first so
        // repeated starts do not stack schedules.
        jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(JOB_ID);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID,
                new ComponentName(
                        getPackageName(),
                        JobHandlerService.class.getName()));
        // From API 24 on, the job runs once, exactly 10000 ms after scheduling (latency and
        // deadline are equal), with a 10 s linear backoff. Below API 24 it repeats every 30000 ms.
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setMinimumLatency(10 * 1000);
            builder.setOverrideDeadline(10 * 1000);
            builder.setBackoffCriteria(10 * 1000, JobInfo.BACKOFF_POLICY_LINEAR);
        } else {
            builder.setPeriodic(30 * 1000);
        }

        // 任务的网络条件
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        jobScheduler.schedule(builder.build());

        try {
            // BIND_ABOVE_CLIENT is used without BIND_AUTO_CREATE, so the connection arrives only
            // once FixedNotificationService is running. An exception leaves bound at its previous
            // value.
            bound = bindService(new Intent(this, FixedNotificationService.class), serviceConnection, Context.BIND_ABOVE_CLIENT);
        } catch (Exception e) {
        }

        // START_STICKY asks the system to recreate the service after its process is killed. That
        // runs onStartCommand again and reschedules the job.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger2.logVerbose("zg====keeplive", "onTaskRemoved:RemoteService");
        KeepAliveManager.restartKeepAlive();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logVerbose("zg====keeplive", "RemoteService:onDestroy");
        if (serviceConnection != null) {
            try {
                if (bound) {
                    unbindService(serviceConnection);
                }
            } catch (Exception e) {
            }
        }
        // Destruction always leads to a restart request, whatever made the service stop.
        KeepAliveManager.restartKeepAlive();
    }

    private JobScheduler jobScheduler;

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.logVerbose("zg====keeplive", "RemoteService：onBind");
        return binder;
    }

    /**
     * 取消保活任务
     */
    public static void cancelScheduledJob(Context context) {
        Logger2.logVerbose("zg====keeplive", "RemoteService：cancelJobAlarmSub");
        // The application context is used, so any Context, including a receiver's, can cancel the
        // job.
        JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(JOB_ID);
    }
}
