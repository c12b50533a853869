/*
 * Starts, restarts and stops the keep-alive machinery that keeps the notification service and the
 * remote service running. startKeepAlive goes through bindFixedNotificationService. In the main
 * process that method binds once to FixedNotificationService and asks it to go foreground; in any
 * other process it sends an explicit wake-up broadcast instead. startKeepAliveServices starts both
 * services directly. stopKeepAlive removes the binding, cancels the scheduled job and stops both
 * services. The static bindingStarted flag and fixedServiceConnection are shared by binding and
 * stopping, so stopKeepAlive only unbinds a connection that an earlier bind made in the same
 * process.
 */
package com.jm.keeplive;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jm.keeplive.receiver.WakeUpReceiver;
import com.jm.keeplive.service.RemoteService;
import com.jm.message.service.FixedNotificationService;
import com.jm.performance.PerformanceManager;
import com.obdanor.app.JmAppProxy;
import com.obdanor.process.ProcessHelper;

import db.ServiceUtils;
import logging.Logger2;

/**
 * <br>
 * description: 保活管理器 <br>
 */
public final class KeepAliveManager {
    static boolean keepAliveActive;
    /**
     * Guards against binding twice in the main process. It is set before bindService runs and is
     * cleared only by stopKeepAlive, so repeated starts are ignored until a stop.
     */
    static boolean bindingStarted;
    /**
     * Kept so stopKeepAlive can pass the same object to unbindService. It is null until the first
     * bind and null again after a stop.
     */
    static ServiceConnection fixedServiceConnection;

    /**
     * 主进程绑定FixedNotificationService，非主进程则广播唤醒主进程
     */
    private static void bindFixedNotificationService() {
        Logger2.logVerbose("zg====keeplive", "执行方案2");

        // Only the main process binds. Any other process skips the binding and falls through to
        // the wake-up broadcast.
        if (ProcessHelper.isMainProcess(JmAppProxy.mInstance.getApplication())) {
            if (bindingStarted){
                Logger2.logVerbose("zg====keeplive", "已经启动方案2，不再执行");
                return;
            }
            // Set before the bind, so a second call that arrives before onServiceConnected still
            // returns early.
            bindingStarted = true;

            Context mainContext = JmAppProxy.mInstance.getApplication().getApplicationContext();
            fixedServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Logger2.logVerbose("zg====keeplive", "主context 绑定FixedNotificationService 成功");

                    // The cast only works when the binder is the service's own ServiceBinder
                    // class. For any other binder type, such as a proxy from another process, the
                    // callback only logs.
                    if (service instanceof FixedNotificationService.ServiceBinder) {
                        FixedNotificationService.ServiceBinder serviceBinder = (FixedNotificationService.ServiceBinder) service;
                        FixedNotificationService fixedNotificationService = serviceBinder.getService();
                        if (fixedNotificationService != null) {
                            fixedNotificationService.forceForeground();
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Logger2.logVerbose("zg====keeplive", "主context 解除绑定FixedNotificationService 成功");
                }
            };

            // BIND_AUTO_CREATE creates the service if it is not running, so the bind alone brings
            // it up without a separate start call.
            mainContext.bindService(new Intent(mainContext, FixedNotificationService.class), fixedServiceConnection, Context.BIND_AUTO_CREATE);
        }  else {
            wakeUpMainProcess();
        }
    }

    /**
     * 广播唤醒主进程
     */
    public static void wakeUpMainProcess() {
        Logger2.logVerbose("zg====keeplive", "keeplive进程广播唤起主进程");
        // The explicit component makes the broadcast go to that one receiver class, rather than to
        // any receiver that listens for the action.
        ComponentName componentName = new ComponentName("com.jd.jmworkstation", "com.jm.keeplive.receiver.RemoteWakeUpReceiver");
        Intent intent = new Intent();
        intent.setAction("com.jd.jmworkstation.KEEPLIVE_WAKEUP");
        intent.setComponent(componentName);
        JmAppProxy.mInstance.getApplication().sendBroadcast(intent);
    }

    /**
     * 尝试重启保活
     */
    public static void restartKeepAlive() {
        Logger2.logVerbose("zg====keeplive", "保活重新启动");
        KeepAliveManager.startKeepAlive();
    }

    /**
     * 启动保活需要的所有service
     */
    public static void startKeepAliveServices() {
        try {
            Application application = JmAppProxy.mInstance.getApplication();
            ServiceUtils.startForegroundServiceSafely(application, new Intent(application, FixedNotificationService.class));
            ServiceUtils.startServiceSafely(application, new Intent(application, RemoteService.class));
        } catch (Throwable e) {
            PerformanceManager.reportException(e);
        }
    }

    /**
     * 启动保活
     */
    public static void startKeepAlive() {
        Logger2.logVerbose("zg====keeplive", "开始启动保活服务");
        try {
            bindFixedNotificationService();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 停止保活和通知栏
     */
    public static void stopKeepAlive() {
        Logger2.logVerbose("zg====keeplive", "停止保活和通知栏");
        Context context = JmAppProxy.mInstance.getApplication();
        // Unbinding happens only when this process made the bind. Calling unbindService with a
        // connection that was never bound throws, so both checks are needed.
        if (bindingStarted && fixedServiceConnection != null){
            JmAppProxy.mInstance.getApplication().unbindService(fixedServiceConnection);
            fixedServiceConnection = null;
            bindingStarted = false;
        }
        keepAliveActive = false;

        // Cancelling the scheduled job stops JobHandlerService from later finding the stopped
        // services and restarting keep-alive.
        WakeUpReceiver.cancelRemoteJob(context);

        context.stopService(new Intent(context, FixedNotificationService.class));
        context.stopService(new Intent(context, RemoteService.class));
    }
}
