/*
 * Hooks the mini-program module into application start-up and account events. Both start-up hooks
 * register this object as an observer on the shared NetworkStateMonitor, add a VappSchemeMatcher
 * to it, and may then run MiniProgramInitializer.initialize. The login, logout and role-switch
 * callbacks end by sending an action broadcast whose action strings match the cases in
 * JmMiniProgramReceiver. Before its broadcast, login may also pass configured app ids to Manto.
 */
package com.jd.jmminiprogram;

import android.app.Application;
import android.content.Intent;

import app.lifecycle.AppStateListener;
import app.lifecycle.NetworkStateMonitor;
import com.jd.jmminiprogram.impl.MiniLoginImpl;
import com.weltetia.Manto;
import com.jm.performance.JmConfig;
import com.obdanor.app.JmAppProxy;
import com.meltatix.account.AccountHelper;
import com.meltatix.application.AbsAppLife;

import logging.Logger2;

public class JmMiniProgramAppLife extends AbsAppLife implements AppStateListener {

    @Override
    public void onSubProcessCreate(
            Application application, int processType, String processName) {
        NetworkStateMonitor.getInstance().addObserver(this);
        NetworkStateMonitor.getInstance().addRouteMatcher(new VappSchemeMatcher());
        // Every sub-process gets the monitor registrations above. Only processes whose name
        // contains ":manto" or ":tools" are initialized and get the cookie set from the current
        // pin.
        if (processName.contains(":manto") || processName.contains(":tools")) {
            // 全局初始化
            MiniProgramInitializer.initialize(application);
            MiniLoginImpl.initCookie("miniInitCookie", AccountHelper.getLoginHelper().getPin());
        }
    }

    @Override
    public void onCreate(Application application) {
        // Repeats the registration done in onSubProcessCreate; if both hooks run in one process,
        // the same listener is added twice.
        NetworkStateMonitor.getInstance().addObserver(this);
        NetworkStateMonitor.getInstance().addRouteMatcher(new VappSchemeMatcher());
        // 全局初始化
        MiniProgramInitializer.initialize(application);
        // Of the two start-up hooks, only onCreate calls MutualRegistrar.register, after
        // initialization.
        MutualRegistrar.register();
    }

    @Override
    public void onLoginSuccess() {
        try {
            Logger2.logInfo("JmMiniProgramAppLife", "######onCreate");
            // Ids come from config group "miniSpeed", key "miniIds". A null or empty array skips
            // the Manto calls, but the login broadcast below is still sent.
            String[] miniAppids = JmConfig.INSTANCE.getStringArray("miniSpeed", "miniIds");
            Logger2.logInfo("JmMiniProgramAppLife", "######onCreate" + miniAppids);
            if (miniAppids != null && miniAppids.length > 0) {
                Manto.I();
                // The callback only logs the id, success flag and error message it receives.
                Manto.G(miniAppids, new Manto.c() {
                    @Override
                    public void a(String loadAppId, boolean isSuccess, String errorMsg) {
                        Logger2.logInfo("JmMiniProgramAppLife", "######" + loadAppId);
                        Logger2.logInfo("JmMiniProgramAppLife", "######" + isSuccess);
                        Logger2.logInfo("JmMiniProgramAppLife", "######" + errorMsg);
                    }
                });
            }
            Intent intent = new Intent();
            intent.setAction("com.jd.jm.miniprogram:login");
            JmAppProxy.mInstance.getApplication().sendBroadcast(intent);
        } catch (Exception e) {
            Logger2.logDebug("JMP-TAG", e);
        }
    }

    @Override
    public void onLogout() {
        try {
            Intent intent = new Intent();
            intent.setAction("com.jd.jm.miniprogram:logout");
            JmAppProxy.mInstance.getApplication().sendBroadcast(intent);
        } catch (Exception e) {
            Logger2.logDebug("JMP-TAG", e);
        }
    }

    @Override
    public void onSwitchRoleSuccess() {
        try {
            Intent intent = new Intent();
            // A role switch sends the logout action, so receivers treat it the same as onLogout.
            intent.setAction("com.jd.jm.miniprogram:logout");
            JmAppProxy.mInstance.getApplication().sendBroadcast(intent);
        } catch (Exception e) {
            Logger2.logDebug("JMP-TAG", e);
        }
    }

}
