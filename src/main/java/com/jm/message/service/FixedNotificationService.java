/*
 * Keeps a foreground service alive with a fixed notification. When a remote keep-alive switch is
 * on, it binds to RemoteService and asks KeepAliveManager to restart keep-alive if that binding
 * drops, the task is removed or this service is destroyed. onCreate reads the xposed flag from the
 * push service and creates the binder, and each path that posts the notification skips it while
 * that flag is set. FixedNotification.keepAliveEnabled picks the content: a count notification
 * when enabled (an empty one in onCreate), otherwise a settings notification.
 */
package com.jm.message.service;

import logging.Logger2;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.jd.jm.router.Router;
import com.jm.keeplive.KeepAliveManager;
import com.jm.keeplive.service.RemoteService;
import com.jm.message.AutoRunMgr;
import com.jm.message.push.FixedNotification;
import com.jm.performance.PerformanceManager;
import com.obdanor.router.service.PushService;

import db.ServiceUtils;

import java.lang.ref.WeakReference;

public class FixedNotificationService extends Service {
  /**
   * Connection to RemoteService. On disconnect it restarts keep-alive only if this service is
   * still reported running and the remote switch is on, so a drop while this service is already
   * stopping triggers nothing.
   */
  private ServiceConnection connection = new ServiceConnection(){
    @Override
    public void onServiceConnected(ComponentName className,IBinder service) {
      Logger2.logDebug("zg====keeplive" , "FixedNotificationService:onServiceConnected");
    }
    @Override
    public void onServiceDisconnected(ComponentName className) {
      Logger2.logDebug("zg====keeplive" , "FixedNotificationService:onServiceDisconnected");
      // The concatenated name equals this class's fully qualified name, so the check asks whether
      // this same service is still running.
      boolean serviceRunning = ServiceUtils.isServiceRunning(getApplicationContext(), "com.jm.message.service" + ".FixedNotificationService");
      if(serviceRunning){
        if (!AutoRunMgr.Companion.shouldStartKeepLive()) {
          Logger2.logDebug("zg====keeplive" , "FixedNotificationService:onServiceDisconnected:norestart");
        } else {
          Logger2.logDebug("zg====keeplive" , "FixedNotificationService:onServiceDisconnected:restart");
          KeepAliveManager.restartKeepAlive();
        }
      }
    }
  };
  /**
   * Created in onCreate, which Android runs before onBind, so onBind can dereference it without a
   * null check.
   */
  private ServiceBinder binder;
  /**
   * Records whether bindService succeeded, so onStartCommand binds at most once and onDestroy
   * unbinds only a live binding.
   */
  private boolean bound;
  /**
   * Set once in onCreate; while true, no startForeground call is made anywhere in this service.
   */
  private boolean xposed;

  /**
   * Starts the keep-alive services, then re-posts the foreground notification; any Throwable is
   * reported instead of propagating to the caller.
   */
  public void forceForeground() {
    Logger2.logDebug("zg====keeplive", "FixedNotificationService：forceForeground");
    KeepAliveManager.startKeepAliveServices();
    try {
      if(!xposed){
        FixedNotification fixedNotification = FixedNotification.create(this);
        if (FixedNotification.keepAliveEnabled){
          ServiceUtils.startForegroundSafely(this,FixedNotification.FIXED_NOTIFY_ID,fixedNotification.buildCountNotification());
        }else {
          ServiceUtils.startForegroundSafely(this,FixedNotification.FIXED_NOTIFY_ID,fixedNotification.buildSettingNotification());
        }
      }
    } catch (Throwable e) {
      PerformanceManager.reportException(e);
    }
  }

  /**
   * Holds the service weakly so a client keeping the binder does not keep the service instance
   * from being collected; getService returns null if setService was never called or the service is
   * gone.
   */
  public static final class ServiceBinder extends Binder {
    private WeakReference<FixedNotificationService> serviceRef;

    public FixedNotificationService getService() {
      return serviceRef == null ? null : serviceRef.get();
    }

    public void setService(FixedNotificationService service) {
      this.serviceRef = new WeakReference<>(service);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {  // 服务与外部组件通信的桥梁
    binder.setService(this);
    Logger2.logDebug("zg====keeplive", "FixedNotificationService：onBind");
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    xposed=Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService").isXposed();
    Logger2.logDebug("zg====keeplive", "FixedNotificationService：onCreate");
    if(!xposed){
      FixedNotification fixedNotification = FixedNotification.create(this);
      if (FixedNotification.keepAliveEnabled){
        Logger2.logDebug("zg====keeplive", "FixedNotificationService：accoutAllowNotification：true");
        ServiceUtils.startForegroundSafely(this,FixedNotification.FIXED_NOTIFY_ID,fixedNotification.buildEmptyNotification());
      }else {
        Logger2.logDebug("zg====keeplive", "FixedNotificationService：accoutAllowNotification：false");
        ServiceUtils.startForegroundSafely(this,FixedNotification.FIXED_NOTIFY_ID,fixedNotification.buildSettingNotification());
      }
    }
    if (binder == null) {
      binder = new ServiceBinder();
    }
  }

  @Override
  public void onDestroy() {
    Logger2.logDebug("zg====keeplive", "FixedNotificationService：onDestroy");
    // Passing true also removes the fixed notification.
    stopForeground(true);
    if (this.connection != null) {
      try {
        // Unbinding without a live binding would throw, so it is guarded by bound and any
        // exception is discarded.
        if(bound)
          this.unbindService(connection);
      } catch (Exception e) {
      }
    }
    if(!AutoRunMgr.Companion.shouldStartKeepLive())
      return;
    KeepAliveManager.restartKeepAlive();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger2.logDebug("zg====keeplive", "FixedNotificationService：onStartCommand");
    if(!xposed){
      FixedNotification fixedNotification = FixedNotification.create(this);
      if (FixedNotification.keepAliveEnabled){
        ServiceUtils.startForegroundSafely(this,FixedNotification.FIXED_NOTIFY_ID,fixedNotification.buildCountNotification());
      }else {
        ServiceUtils.startForegroundSafely(this,FixedNotification.FIXED_NOTIFY_ID,fixedNotification.buildSettingNotification());
      }
    }
    // With the switch off, START_NOT_STICKY stops the system from recreating the service after a
    // kill, and no binding is made.
    if (!AutoRunMgr.Companion.shouldStartKeepLive()) {
      Logger2.logDebug("zg====keeplive", "FixedNotificationService：关闭了远程开关");
      return Service.START_NOT_STICKY;
    }
    Logger2.logDebug("zg====keeplive", "FixedNotificationService：打开了远程开关");
    try {
      if(!bound){
        // BIND_ABOVE_CLIENT marks RemoteService as more important than this service. Any exception
        // leaves bound false, so the next start retries.
        bound=this.bindService(new Intent(this, RemoteService.class),connection,
          Context.BIND_ABOVE_CLIENT);
      }
    } catch (Exception e) { }
    // START_STICKY asks the system to recreate the service if its process is killed.
    return Service.START_STICKY;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    Logger2.logDebug("zg====keeplive", "onTaskRemoved:FixedNotificationService");
    // Restarting after the task is swiped away happens only while the remote switch is on.
    if(!AutoRunMgr.Companion.shouldStartKeepLive())
      return;
    KeepAliveManager.restartKeepAlive();
  }
}
