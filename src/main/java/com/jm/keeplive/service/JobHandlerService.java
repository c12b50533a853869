/*
 * Runs the job that RemoteService schedules, and uses each start and stop of that job as a chance
 * to check keep-alive. Both callbacks restart keep-alive through KeepAliveManager when the
 * notification service or the keep-alive process is not running, and both return false.
 */
package com.jm.keeplive.service;

import logging.Logger2;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.jm.keeplive.KeepAliveManager;

import db.ServiceUtils;

/**
 * JobService and JobScheduler exist only from API 21, so this class can only be used from that
 * level on.
 */
@TargetApi(21)
public final class JobHandlerService extends JobService {

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logVerbose("zg====keeplive", "JobHandlerService:onDestroy");
    }

    /**
     * Returning false tells JobScheduler the work finished inside this call, so the job is not
     * held open. The check and the restart run synchronously in the callback.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        Logger2.logVerbose("zg====keeplive", "JobHandlerService:onStartJob");

        if (ServiceUtils.isServiceRunning(getApplicationContext(), "com.jm.message.service.FixedNotificationService")
                && ServiceUtils.isProcessRunning(getApplicationContext(), getPackageName() + ":keeplive")) {
            Logger2.logVerbose("zg====keeplive", "JobHandlerService:noneedtostart");
        } else {
            Logger2.logVerbose("zg====keeplive", "JobHandlerService:startWork");
            KeepAliveManager.restartKeepAlive();
        }

        //返回true代表我们的JobService是一个异步的操作
        //如果返回false，那么系统假定这个任务已经执行完毕
        return false;
    }

    /**
     * Returning false asks JobScheduler not to reschedule this run. The restart check here covers
     * the case where the job is cut short before it finishes.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        Logger2.logVerbose("zg====keeplive", "JobHandlerService:onStopJob");

        if (!ServiceUtils.isServiceRunning(getApplicationContext(), "com.jm.message.service.FixedNotificationService")
                || !ServiceUtils.isProcessRunning(getApplicationContext(), getPackageName() + ":keeplive")) {
            Logger2.logVerbose("zg====keeplive", "JobHandlerService:onStopJob:startWork");
            KeepAliveManager.restartKeepAlive();
        }

        return false;
    }

}
