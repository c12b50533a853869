/*
 * Keeps a background service running that listens for screen events. When it is started while no
 * activity is open, it asks JMService to log back in, but only if the current user turned on
 * automatic login. onCreate registers a ScreenReceiver for screen off, screen on and user present.
 * Each later onStartCommand call goes through startLoginService and then re-enables this service's
 * own component.
 */
package com.jd.jmworkstation.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.jd.jmworkstation.alive.ScreenReceiver;
import com.jd.jmworkstation.utils.LogUtils;
import com.meltatix.application.AppActivityManager;
import com.obdanor.login.db.PinUserCache;

import settings.store.SettingsStore;

public class AutoRunService extends Service {
    public AutoRunService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("AutoRunService","onCreate()");

        // ACTION_SCREEN_ON and ACTION_SCREEN_OFF reach only receivers registered at runtime, like
        // this one, so the filter is built in code.
        ScreenReceiver screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver,filter);
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("AutoRunService","AutoRunService onStartCommand...intent=" + intent);
        // A null intent, as on a sticky restart, and a startFlag of 1, 2 or 3 all lead to the same
        // login check; any other startFlag, including the default 0, skips it.
        if(intent != null){
            int startFlag = intent.getIntExtra("startFlag",0);
            if(startFlag == 1){
                startLoginService();
            }else if(startFlag == 2){
                startLoginService();
            }else if(startFlag == 3){
                startLoginService();
            }
        }else{
            startLoginService();
        }

        // Marks this service's component as enabled without killing the app, so it can still be
        // started even if it had been disabled.
        PackageManager pm = this.getPackageManager();
        ComponentName componentName = new ComponentName(this.getPackageName(), AutoRunService.class.getName());
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // The restart mode returned is the one the base Service implementation gives; START_STICKY
        // is passed in as the flags argument.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        LogUtils.d("AutoRunService","AutoRunService ondestroy...");
        super.onDestroy();
    }
    /**
     * Starts JMService with checkLoginAction only when two things hold: the KEY_DAEMON_AUTO_LOGIN
     * setting stored under the current user pin is true (false if absent), and the activity stack
     * is empty. An open UI therefore never sets off a background login.
     */
    private void startLoginService(){
        boolean autoLogin = SettingsStore.getBoolean(PinUserCache.getInstance().getCurrentUserPin(), "KEY_DAEMON_AUTO_LOGIN", false);
        if(autoLogin && AppActivityManager.getInstance().getActivityStack().size() == 0){
            ComponentName componentName = new ComponentName(this, JMService.class);
            Intent intent = new Intent(JMService.checkLoginAction);
            intent.setComponent(componentName);
            startService(intent);
        }

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtils.d("AutoRunService","AutoRunService onTaskRemoved...");
    }
}
